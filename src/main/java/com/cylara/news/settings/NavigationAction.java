/*
 * Zero-argument callback that moves back through a NavController according to mode. Mode 0 calls
 * navigateUp, and any other value calls popBackStack. The boolean result of either call is
 * discarded, and Unit is returned.
 */
package com.cylara.news.settings;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0<Unit> {
    public final int mode;
    public final NavController controller;

    public NavigationAction(NavController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final Unit invoke() {
        switch (mode) {
            case 0:
                controller.navigateUp();
                return Unit.INSTANCE;
            default:
                controller.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
