/*
 * A no-argument callback bound to a DetailFragment, whose behavior is chosen by the kind fixed at
 * construction. Its result is either the view model's state or Unit.
 */
package com.cylara.news.news.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DetailFragmentAction implements Function0 {
    public final int kind;
    public final DetailFragment fragment;

    public DetailFragmentAction(DetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    // Kind 0 supplies the view model's state; any other kind reloads the current content.
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return fragment.getViewModel().state;
            default:
                // Nothing is loaded while contentId is empty, but the call still returns Unit.
                if (fragment.contentId.length() > 0) {
                    fragment.getViewModel().loadContent(fragment.contentId);
                }
                return Unit.INSTANCE;
        }
    }
}
