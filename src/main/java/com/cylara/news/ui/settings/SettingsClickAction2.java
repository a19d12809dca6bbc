/*
 * Bundles three settings click actions chosen by classId, each casting target to the type its
 * branch needs: 0 sets a Compose MutableState to false, 1 asks the location tracker for a
 * location, and any other value opens a debug activity.
 */
package com.cylara.news.ui.settings;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import androidx.compose.runtime.MutableState;

import com.cylara.news.viewmodel.LocationViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsClickAction2 implements Function0 {
    public final int classId;
    /**
     * The target's type must match classId, or the cast in invoke throws ClassCastException.
     */
    public final Object target;

    public SettingsClickAction2(int i, Object obj) {
        this.classId = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                ((MutableState) this.target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                ((LocationViewModel) this.target).locationTracker.requestLocation();
                return Unit.INSTANCE;
            default:
                Activity activity = (Activity) this.target;
                // A null activity does nothing; the component is named by a string, so it is
                // resolved only when startActivity runs.
                if (activity != null) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(activity, "com.cylara.news.debug.ui.activity.DebugActivity"));
                    activity.startActivity(intent);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
