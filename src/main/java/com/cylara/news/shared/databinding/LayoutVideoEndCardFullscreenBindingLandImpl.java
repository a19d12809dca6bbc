/*
 * Binds the landscape fullscreen video end card to a VideoEndCardViewModel and drives three
 * included next-video card bindings. State lives in the mDirtyFlags bit mask. Bits 0x1, 0x2 and
 * 0x4 stand for the three cards, 0x8 for the view model and 0x10 for a full invalidation.
 * setVariable and the onChange handlers set bits and request a rebind. executeBindings then
 * snapshots and clears the mask, refreshes this layout's own views from the article when 0x8 or
 * 0x10 is set, and runs each card's bindings. Invalidation, the lifecycle owner and
 * pending-binding checks are forwarded to all three cards.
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

public class LayoutVideoEndCardFullscreenBindingLandImpl extends LayoutVideoEndCardFullscreenBinding  {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Twenty binding slots, indexes 0 to 19, shared with mapBindings below. Three copies of
        // the next-video card layout are nested under the view at slot 1 and land in slots 5, 6
        // and 7. The last array holds their layout resource ids.
        sIncludes = new IncludedLayouts(20);
        sIncludes.setIncludes(1,
            new String[] {"layout_next_video_card", "layout_next_video_card", "layout_next_video_card"},
            new int[] {5, 6, 7},
            new int[] {2131558569, 2131558569, 2131558569});
        // Views that have an id but no binding expression; each id maps to its slot (8 to 19) so
        // mapBindings can place it by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cylara.news.R.id.space, 8);
        sViewsWithIds.put(com.cylara.news.R.id.iv_play, 9);
        sViewsWithIds.put(com.cylara.news.R.id.tv_title, 10);
        sViewsWithIds.put(com.cylara.news.R.id.tv_source, 11);
        sViewsWithIds.put(com.cylara.news.R.id.iv_source, 12);
        sViewsWithIds.put(com.cylara.news.R.id.back, 13);
        sViewsWithIds.put(com.cylara.news.R.id.container, 14);
        sViewsWithIds.put(com.cylara.news.R.id.title_top_space, 15);
        sViewsWithIds.put(com.cylara.news.R.id.cards_container, 16);
        sViewsWithIds.put(com.cylara.news.R.id.title_bottom_space, 17);
        sViewsWithIds.put(com.cylara.news.R.id.dialog_container, 18);
        sViewsWithIds.put(com.cylara.news.R.id.spinner, 19);
    }
    // dirty flags
    public long mDirtyFlags;

    /**
     * Receives the views and child bindings already located in the tree and hands them to the base
     * class, which exposes them as fields such as firstNextCard and thumbnail.
     */
    public LayoutVideoEndCardFullscreenBindingLandImpl(Object bindingComponent, View root, ConstraintLayout constraintLayout,
            View view, TextView textView, TextView secondTextView, ConstraintLayout innerLayout,
            LayoutNextVideoCardBinding firstCardBinding, LayoutNextVideoCardBinding secondCardBinding,
            LayoutNextVideoCardBinding thirdCardBinding, ThumbnailView thumbnailView) {
        super(bindingComponent, root, constraintLayout, view, textView, secondTextView, innerLayout,
            firstCardBinding, secondCardBinding, thirdCardBinding, thumbnailView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone is enough, because executeBindings treats it
                // like a view-model change through mask 0x18. The child cards are invalidated
                // separately just below.
                mDirtyFlags = 0x10L;
        }
        firstNextCard.invalidateAll();
        secondNextCard.invalidateAll();
        thirdNextCard.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked under the lock first. Any child card with
            // pending work also counts, and the checks stop at the first true.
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
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is pushed to each included card so their observers follow the same
        // lifecycle as this binding.
        firstNextCard.setLifecycleOwner(lifecycleOwner);
        secondNextCard.setLifecycleOwner(lifecycleOwner);
        thirdNextCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 23 is the only one this layout accepts; any other id returns false so the
        // caller knows it was not handled.
        if (23 == variableId) {
            VideoEndCardViewModel viewModel = (VideoEndCardViewModel) variable;
            // Observes the new model under local field id 3, which onFieldChange routes to
            // onChangeViewModel.
            updateRegistration(3, viewModel);
            this.mViewModel = viewModel;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(23);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id: 0, 1 and 2 for the three cards, 3 for the view model; an
        // unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstNextCard((LayoutNextVideoCardBinding) object, fieldId);
            case 1 :
                return onChangeSecondNextCard((LayoutNextVideoCardBinding) object, fieldId);
            case 2 :
                return onChangeThirdNextCard((LayoutNextVideoCardBinding) object, fieldId);
            case 3 :
                return onChangeViewModel((VideoEndCardViewModel) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observed object
    private boolean onChangeFirstNextCard(LayoutNextVideoCardBinding FirstNextCard, int fieldId) {
        // Only a whole-object change (field id 0) marks the card dirty; a change to any single
        // property returns false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondNextCard(LayoutNextVideoCardBinding SecondNextCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdNextCard(LayoutNextVideoCardBinding ThirdNextCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(VideoEndCardViewModel ViewModel, int fieldId) {
        // Sets the same bit as setVariable, so a whole-object change of the model re-reads the
        // article on the next pass.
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
        // Snapshot and clear under the lock, so a change that arrives while views are being
        // updated sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the model or its article is null: null strings and visibility 0,
        // which is View.VISIBLE.
        String videoEndCardViewModelArticleThumbnailImage = null;
        int videoEndCardViewModelArticleDurationVisibility = 0;
        String videoEndCardViewModelArticleDurationText = null;
        String videoEndCardViewModelArticleTitle = null;
        Article videoEndCardViewModelArticle = null;
        VideoEndCardViewModel viewModel = mViewModel;

        // 0x18 is 0x8 | 0x10. Example: after setVariable the mask is 0x8, and 0x8 & 0x18 = 0x8, so
        // the article is read. After only a card change the mask is 0x1, and 0x1 & 0x18 = 0, so
        // this layout's own views are left alone while the cards below still run.
        if ((dirtyFlags & 0x18L) != 0) {



                if (viewModel != null) {
                    // read viewModel.article
                    videoEndCardViewModelArticle = viewModel.article;
                }


                // A null article leaves all four values at their defaults, and those defaults are
                // still written to the views below because the same mask test guards both blocks.
                if (videoEndCardViewModelArticle != null) {
                    // read viewModel.article.thumbnailImage
                    videoEndCardViewModelArticleThumbnailImage = videoEndCardViewModelArticle.getThumbnailImage();
                    // read viewModel.article.title
                    videoEndCardViewModelArticleTitle = videoEndCardViewModelArticle.getTitle();
                    // read viewModel.article.getDurationVisibility()
                    videoEndCardViewModelArticleDurationVisibility = videoEndCardViewModelArticle.getDurationVisibility();
                    // read viewModel.article.getDurationText()
                    videoEndCardViewModelArticleDurationText = videoEndCardViewModelArticle.getDurationText();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, videoEndCardViewModelArticleDurationText);
            this.titleText.setVisibility(videoEndCardViewModelArticleDurationVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, videoEndCardViewModelArticleTitle);
            BindingAdapterKt.bindImageUrl(this.thumbnail, videoEndCardViewModelArticleThumbnailImage);
        }
        // The cards are handed to executeBindingsOn on every pass, whatever bits this binding had.
        executeBindingsOn(firstNextCard);
        executeBindingsOn(secondNextCard);
        executeBindingsOn(thirdNextCard);
    }

    public LayoutVideoEndCardFullscreenBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        // Locates the 20 binding slots in the inflated view tree using the include and id tables
        // above, then continues in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private LayoutVideoEndCardFullscreenBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to the innerLayout parameter and slot 1, which holds the three includes, to
        // constraintLayout. Slot 2 is the thumbnail, 3 and 4 are the text views, 5 to 7 are the
        // cards and 16 is the cards container.
        this(bindingComponent, root, (ConstraintLayout) bindings[1], (View) bindings[16], (TextView) bindings[3],
                (TextView) bindings[4], (ConstraintLayout) bindings[0], (LayoutNextVideoCardBinding) bindings[5],
                (LayoutNextVideoCardBinding) bindings[6], (LayoutNextVideoCardBinding) bindings[7],
                (ThumbnailView) bindings[2]);
        // All bits set, so the first executeBindings refreshes everything whichever mask it tests.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[1]).setTag(null);
        ((TextView) bindings[3]).setTag(null);
        ((TextView) bindings[4]).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Each included card is registered as a contained binding of this one; an empty slot is
        // skipped.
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
        // Like the views above, the thumbnail's tag is cleared once mapping is done. The root is
        // then tagged with this binding, and a first pass is scheduled.
        this.thumbnail.setTag(null);
        setRootTag(root);
        this.requestRebind();
    }
}
