package com.cylara.news.shared.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.OnBoardingViewModel;
import com.cylara.news.core.binding.BindingAdapterKt;

/**
 * Onboarding binding for the sw600dp layout, which wraps the content in a FrameLayout and builds
 * its own view lookups.
 */
public class FragmentOnboardingBindingSw600dpImpl extends FragmentOnboardingBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts fully dirty so that a rebind is pending even before invalidateAll sets its bit.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout frameLayout;

    static {
        // These ids fill slots 6 and 7, after the five tagged views and the frame at 0.
        viewIdMap.put(2131362699, 6);
        viewIdMap.put(2131362220, 7);
    }
}
