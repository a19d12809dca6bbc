/*
 * Binds the fullscreen end card layout. executeBindings writes the view model article's duration
 * text and visibility, title and thumbnail image value into titleText, subtitleText and thumbnail,
 * then runs the three included next-video card bindings. mDirtyFlags, guarded by
 * synchronized(this), collects bits: 0x1, 0x2 and 0x4 for the second, third and first card, 0x8
 * for the view model, and 0x10 from invalidateAll. setViewModel, reached only through setVariable,
 * registers the model as local field 3 and requests a rebind. executeBindings takes and clears the
 * flags and rebinds its own views only when 0x8 or 0x10 is set.
 */
package com.cylara.news.shared.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.model.Article;
import com.cylara.news.player.model.VideoEndCardViewModel;
import com.cylara.news.shared.databinding.LayoutNextVideoCardBinding;
import com.cylara.news.ui.view.ThumbnailView;

public class LayoutVideoEndCardFullscreenBindingImpl extends LayoutVideoEndCardFullscreenBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are 20 slots, the count passed to mapBindings. The view in slot 1 holds three
        // layout_next_video_card includes, which are bound into slots 5, 6 and 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1,
            new String[] {"layout_next_video_card", "layout_next_video_card", "layout_next_video_card"},
            new int[] {5, 6, 7},
            new int[] {com.cylara.news.shared.R.layout.layout_next_video_card, com.cylara.news.shared.R.layout.layout_next_video_card,
                com.cylara.news.shared.R.layout.layout_next_video_card});
        // View ids go to slots 8 to 19, but of these the constructor reads only slot 16, the
        // divider.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363050, 8);
        sViewsWithIds.put(2131363148, 9);
        sViewsWithIds.put(2131363300, 10);
        sViewsWithIds.put(2131363301, 11);
        sViewsWithIds.put(2131363138, 12);
        sViewsWithIds.put(2131362818, 13);
        sViewsWithIds.put(2131362044, 14);
        sViewsWithIds.put(2131363380, 15);
        sViewsWithIds.put(2131362198, 16);
        sViewsWithIds.put(2131363381, 17);
        sViewsWithIds.put(2131362336, 18);
        sViewsWithIds.put(2131362082, 19);
    }
    /**
     * -1L at construction sets every bit. The mask 0x18 in executeBindings covers the view model
     * bit and the invalidateAll bit.
     */
    public long mDirtyFlags;

    public LayoutVideoEndCardFullscreenBindingImpl(Object bindingComponent, View root, ConstraintLayout cardLayout,
            View divider, TextView titleText, TextView subtitleText, ConstraintLayout mainLayout,
            LayoutNextVideoCardBinding firstNextCard, LayoutNextVideoCardBinding secondNextCard,
            LayoutNextVideoCardBinding thirdNextCard, ThumbnailView thumbnail) {
        super(bindingComponent, root, cardLayout, divider, titleText, subtitleText, mainLayout, firstNextCard,
                secondNextCard, thirdNextCard, thumbnail);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 replaces any earlier bits and on its own passes the 0x18 test in
                // executeBindings.
                mDirtyFlags = 0x10L;
        }
        // Invalidating the cards before requestRebind makes the scheduled pass rebind them too.
        firstNextCard.invalidateAll();
        secondNextCard.invalidateAll();
        thirdNextCard.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstNextCard.hasPendingBindings()) {
            return true;
        }
        if (secondNextCard.hasPendingBindings()) {
            return true;
        }
        if (thirdNextCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 23 is the id of the viewModel variable
        if (23 == variableId) {
            setViewModel((com.cylara.news.player.model.VideoEndCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private void setViewModel(VideoEndCardViewModel ViewModel) {
        // This method is private, so setVariable is the only way in. updateRegistration ties local
        // field 3 to the new model so its notifications reach onFieldChange case 3. Bit 0x8 makes
        // the next pass reread the article, and notifyPropertyChanged(23) informs observers before
        // the rebind is scheduled.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        firstNextCard.setLifecycleOwner(lifecycleOwner);
        secondNextCard.setLifecycleOwner(lifecycleOwner);
        thirdNextCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids do not follow card order: 0 is the second card, 1 the third, 2 the
        // first and 3 the view model. Example: localFieldId 2 with fieldId 0 sets 0x4, which is
        // outside 0x18, so only the cards rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSecondNextCard((com.cylara.news.shared.databinding.LayoutNextVideoCardBinding) object, fieldId);
            case 1 :
                return onChangeThirdNextCard((com.cylara.news.shared.databinding.LayoutNextVideoCardBinding) object, fieldId);
            case 2 :
                return onChangeFirstNextCard((com.cylara.news.shared.databinding.LayoutNextVideoCardBinding) object, fieldId);
            case 3 :
                return onChangeViewModel((com.cylara.news.player.model.VideoEndCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSecondNextCard(com.cylara.news.shared.databinding.LayoutNextVideoCardBinding SecondNextCard, int fieldId) {
        // Only fieldId 0 marks the object dirty; every handler below returns false for other ids.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdNextCard(com.cylara.news.shared.databinding.LayoutNextVideoCardBinding ThirdNextCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstNextCard(com.cylara.news.shared.databinding.LayoutNextVideoCardBinding FirstNextCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.cylara.news.player.model.VideoEndCardViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a change during this pass sets bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model or its article is null: null
        // text, a null image value, and visibility 0, which is View.VISIBLE.
        java.lang.String viewModelVideoTitle = null;
        java.lang.String viewModelVideoTimeText = null;
        Article viewModelIsVideoEnd = null;
        com.cylara.news.player.model.VideoEndCardViewModel viewModel = mViewModel;
        int viewModelVideoIsDvrVideo = 0;
        java.lang.String viewModelVideoThumbnailImage = null;

        // Example: after setViewModel, dirtyFlags 0x8 & 0x18 = 0x8, so the article is read. A pass
        // after only onChangeThirdNextCard has 0x2 & 0x18 = 0 and skips the read.
        if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.video
                    viewModelIsVideoEnd = viewModel.article;
                }

                if (viewModelIsVideoEnd != null) {
                    // read viewModel.video.thumbnailImage
                    viewModelVideoThumbnailImage = viewModelIsVideoEnd.getThumbnailImage();
                    // read viewModel.video.title
                    viewModelVideoTitle = viewModelIsVideoEnd.getTitle();
                    // read viewModel.video.dvrVisibility
                    viewModelVideoIsDvrVideo = viewModelIsVideoEnd.getDurationVisibility();
                    // read viewModel.video.timeText
                    viewModelVideoTimeText = viewModelIsVideoEnd.getDurationText();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // titleText gets the duration text plus the visibility from getDurationVisibility,
            // while subtitleText gets the title. The thumbnail image value goes through
            // BindingAdapterKt.bindImageUrl.
            TextViewBindingAdapter.setText(this.titleText, viewModelVideoTimeText);
            this.titleText.setVisibility(viewModelVideoIsDvrVideo);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelVideoTitle);
            BindingAdapterKt.bindImageUrl(this.thumbnail, viewModelVideoThumbnailImage);
        }
        // The cards run on every pass, whatever the own bits were.
        executeBindingsOn(firstNextCard);
        executeBindingsOn(secondNextCard);
        executeBindingsOn(thirdNextCard);
    }

    public LayoutVideoEndCardFullscreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private LayoutVideoEndCardFullscreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout and slot 1 holds the includes. Slots 2 to 4, outside both
        // tables, are the thumbnail and two text views, and slots 5 to 7 are the card bindings.
        this(bindingComponent, root, (ConstraintLayout) bindings[1], (View) bindings[16], (TextView) bindings[3],
                (TextView) bindings[4], (ConstraintLayout) bindings[0], (LayoutNextVideoCardBinding) bindings[5],
                (LayoutNextVideoCardBinding) bindings[6], (LayoutNextVideoCardBinding) bindings[7],
                (ThumbnailView) bindings[2]);
        // -1L marks every bit. The setTag(null) calls that follow clear the tags mapBindings used
        // on slots 1, 3, 4 and 0.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[1]).setTag(null);
        ((TextView) bindings[3]).setTag(null);
        ((TextView) bindings[4]).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Each non-null card binding is linked to this parent with setContainedBinding.
        ViewDataBinding cardOne = (LayoutNextVideoCardBinding) bindings[5];
        if (cardOne != null) {
          setContainedBinding(cardOne);
        }
        ViewDataBinding cardTwo = (LayoutNextVideoCardBinding) bindings[6];
        if (cardTwo != null) {
          setContainedBinding(cardTwo);
        }
        ViewDataBinding cardThree = (LayoutNextVideoCardBinding) bindings[7];
        if (cardThree != null) {
          setContainedBinding(cardThree);
        }
        // this.thumbnail is the view from slot 2, so this clears its tag like the others.
        this.thumbnail.setTag(null);
        // The binding is stored on root, then the first pass is scheduled with every bit set.
        setRootTag(root);
        this.requestRebind();
    }
}
