/*
 * Callback that clears the requested flag and then starts a runtime permission request through the
 * captured launcher. Kind 0 asks for coarse and fine location together, and any other kind asks
 * for background location.
 */
package com.cylara.news.ui.locations;

import android.os.Build;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionLauncherAction implements Function0 {
    public final ManagedActivityResultLauncher permissionLauncher;
    public final MutableState requested;
    public final int kind;

    public PermissionLauncherAction(ManagedActivityResultLauncher permissionLauncher, MutableState requested, int kind) {
        this.kind = kind;
        this.permissionLauncher = permissionLauncher;
        this.requested = requested;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                this.requested.setValue(false);
                // Background location became a separate permission only at API level 29. On older
                // releases this branch only clears the flag and starts no request.
                if (Build.VERSION.SDK_INT >= 29) {
                    this.permissionLauncher.launch("android.permission.ACCESS_BACKGROUND_LOCATION");
                }
                return Unit.INSTANCE;
            }
            case 0:
        }
        this.requested.setValue(false);
        // Kind 0 launches with a String array while other kinds launch with a single String, so
        // the launcher passed in must match the kind.
        String[] permissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        this.permissionLauncher.launch(permissions);
        return Unit.INSTANCE;
    }
}
