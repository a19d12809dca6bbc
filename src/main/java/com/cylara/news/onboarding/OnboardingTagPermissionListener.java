/*
 * Bridges tag-selection and permission-settings callbacks to an onboarding fragment: a chosen tag
 * is handed to updateTagSelection, and a settings result moves the fragment's pager forward one
 * page.
 */
package com.cylara.news.onboarding;

import androidx.viewpager2.widget.ViewPager2;

import com.cylara.news.NbcFragment;
import com.cylara.news.OnBoardingWeatherFragment;
import com.cylara.news.data.room.model.Tag;
import com.cylara.news.news.notifications.TagListener;

public final class OnboardingTagPermissionListener implements TagListener, OnBoardingWeatherFragment.PermissionListener {

    public final NbcFragment fragment;

    public OnboardingTagPermissionListener(NbcFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagSelected(Tag tag) {
        // A null tag is ignored; otherwise the fragment must be an OnBoardingAlertFragment or the
        // cast throws ClassCastException.
        if (tag != null) {
            // Stores the row and updates the channel tag on the fragment's lifecycle scope, so the
            // work is cancelled when that lifecycle is destroyed.
            TagSelectionUpdateKt.updateTagSelection((OnBoardingAlertFragment) fragment, tag, tag);
        }
    }

    @Override
    public void onSettingsResult() {
        OnBoardingFragment<?> fragment = (OnBoardingFragment<?>) this.fragment;
        // Nothing moves unless isReadyToUpdate is true; from page 2 the pager goes to page 3, and
        // ViewPager2 clamps an index past the last page.
        if (fragment.isReadyToUpdate()) {
            ViewPager2 pager = (fragment.getBindingFacade()).getViewPager();
            int currentItem = pager.getCurrentItem();
            pager.setCurrentItem(currentItem + 1);
        }
    }
}
