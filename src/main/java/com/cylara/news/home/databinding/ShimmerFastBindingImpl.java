package com.cylara.news.home.databinding;

import android.view.View;

import com.cylara.news.ui.view.NbcShimmerView;

/**
 * Holds no variables. The dirty flag only marks that a rebind was requested.
 */
public class ShimmerFastBindingImpl extends ShimmerFastBinding {

    public long mDirtyFlags;


    public ShimmerFastBindingImpl(Object target, View root, NbcShimmerView shimmerView) {
        super(target, root, shimmerView);
    }

    @Override
    public final void h() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean k() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void m() {
        synchronized (this) {
            // The first bind sets flag 1, and h() clears it without changing any view.
            mDirtyFlags = 1;
        }
        r();
    }

    @Override
    public final boolean p(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean u(int variableId, Object variable) {
        return true;
    }
}
