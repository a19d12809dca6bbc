/*
 * Binds the sw600dp variant of the video end card layout. Unlike the default and landscape
 * variants, it shows the view model's article: executeBindings copies the duration text and
 * visibility, the title and the thumbnail image value into views. setViewModel registers the model
 * as local field 4, sets bit 0x10 and requests a rebind. onFieldChange sets bits 0x1 to 0x10 for
 * the four card bindings and the model, and invalidateAll sets 0x20. executeBindings takes and
 * clears mDirtyFlags under synchronized(this) and updates its own views only when 0x10 or 0x20 is
 * set. It then always runs the three included card bindings.
 */
package com.cylara.news.shared.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.model.Article;
import com.cylara.news.player.model.VideoEndCardViewModel;
import com.cylara.news.shared.databinding.LayoutNextVideoCardBinding;
import com.cylara.news.ui.view.ThumbnailView;

public class LayoutVideoEndCardBindingSw600dpImpl extends LayoutVideoEndCardBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are 20 slots, the count passed to mapBindings. Here the includes in slot 1 fill
        // slots 5, 6 and 7, leaving 2, 3 and 4 for views the constructor reads directly.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1,
            new String[] {"layout_next_video_card", "layout_next_video_card", "layout_next_video_card"},
            new int[] {5, 6, 7},
            new int[] {com.cylara.news.shared.R.layout.layout_next_video_card, com.cylara.news.shared.R.layout.layout_next_video_card,
                com.cylara.news.shared.R.layout.layout_next_video_card});
        // View ids go to slots 8 to 19. Of these, slots 9, 13, 14, 16, 17, 18 and 19 reach the
        // constructor.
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
     * Bits 0x1 to 0x8 come from the card handlers, 0x10 from setViewModel or onChangeViewModel,
     * and 0x20 from invalidateAll; the constructor starts at -1L. Together, 0x30 is the mask that
     * makes executeBindings rebind its own views.
     */
    public long mDirtyFlags;

    public LayoutVideoEndCardBindingSw600dpImpl(Object bindingComponent, View root, TextView labelText,
            ImageView imageView, ConstraintLayout layout, View divider, TextView headerText,
            LayoutNextVideoCardBinding nextVideoItem, TextView timeText, TextView statusText,
            ConstraintLayout contentLayout, TextView captionText, LayoutNextVideoCardBinding nextVideoItem1,
            LayoutNextVideoCardBinding nextVideoItem2, LayoutNextVideoCardBinding nextVideoItem3,
            ThumbnailView cardThumbnail, TextView footerText, Group group) {
        super(bindingComponent, root, labelText, imageView, layout, divider, headerText, nextVideoItem, timeText,
                statusText, contentLayout, captionText, nextVideoItem1, nextVideoItem2, nextVideoItem3, cardThumbnail,
                footerText, group);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x20 is enough to force a full pass, since 0x20 lies
                // inside the 0x30 mask that executeBindings tests.
                mDirtyFlags = 0x20L;
        }
        // The three included cards are invalidated too, so the scheduled pass rebinds them as
        // well.
        contentCardThree.invalidateAll();
        contentCardTwo.invalidateAll();
        contentCardZero.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentCardThree.hasPendingBindings()) {
            return true;
        }
        if (contentCardTwo.hasPendingBindings()) {
            return true;
        }
        if (contentCardZero.hasPendingBindings()) {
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

    @Override
    public final void setViewModel(VideoEndCardViewModel ViewModel) {
        // updateRegistration ties local field 4 to the new model, so its change notifications
        // reach onFieldChange case 4. Bit 0x10 then makes the next pass read the model, and
        // notifyPropertyChanged(23) tells observers of this binding that the variable changed.
        updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentCardThree.setLifecycleOwner(lifecycleOwner);
        contentCardTwo.setLifecycleOwner(lifecycleOwner);
        contentCardZero.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: localFieldId 4 with fieldId 0 reaches onChangeViewModel and sets 0x10, so the
        // next pass rebinds the article views. localFieldId 0 sets only 0x1, which executeBindings
        // skips for its own views.
        switch (localFieldId) {
            case 0 :
                return onChangeNextVideoItem3((com.cylara.news.shared.databinding.LayoutNextVideoCardBinding) object, fieldId);
            case 1 :
                return onChangeNextVideoItem2((com.cylara.news.shared.databinding.LayoutNextVideoCardBinding) object, fieldId);
            case 2 :
                return onChangeNextVideoItem1((com.cylara.news.shared.databinding.LayoutNextVideoCardBinding) object, fieldId);
            case 3 :
                return onChangeNextVideoItem((com.cylara.news.shared.databinding.LayoutNextVideoCardBinding) object, fieldId);
            case 4 :
                return onChangeViewModel((com.cylara.news.player.model.VideoEndCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNextVideoItem3(com.cylara.news.shared.databinding.LayoutNextVideoCardBinding NextVideoItem3, int fieldId) {
        // Only fieldId 0 marks the object dirty; other ids return false, as in each handler below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNextVideoItem2(com.cylara.news.shared.databinding.LayoutNextVideoCardBinding NextVideoItem2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNextVideoItem1(com.cylara.news.shared.databinding.LayoutNextVideoCardBinding NextVideoItem1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNextVideoItem(com.cylara.news.shared.databinding.LayoutNextVideoCardBinding NextVideoItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.cylara.news.player.model.VideoEndCardViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a change that arrives during the
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These start as null or 0. If the model or article is null, the views get null text, a
        // null image value and visibility 0, which is View.VISIBLE.
        java.lang.String viewModelVideoTimeText = null;
        int viewModelVideoIsDvrVideo = 0;
        java.lang.String viewModelVideoTitle = null;
        com.cylara.news.player.model.VideoEndCardViewModel viewModel = this.viewModel;
        java.lang.String viewModelVideoThumbnailImage = null;
        Article viewModelIsVideoEnd = null;

        // Example: dirtyFlags 0x10 gives 0x10 & 0x30 = 0x10, so the article is read. dirtyFlags
        // 0x4 gives 0, so only the included cards run below.
        if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.video
                    viewModelIsVideoEnd = viewModel.article;
                }

                // A null model or a null article leaves all four values at their defaults instead
                // of throwing.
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
        // This is the same test as above, so views are written exactly when the values were just
        // read. The duration visibility int goes straight to setVisibility.
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.endVideoText, viewModelVideoTimeText);
            this.endVideoText.setVisibility(viewModelVideoIsDvrVideo);
            TextViewBindingAdapter.setText(this.footerText, viewModelVideoTitle);
            BindingAdapterKt.bindImageUrl(this.cardThumbnail, viewModelVideoThumbnailImage);
        }
        // The included cards run on every pass, whatever the own bits were.
        executeBindingsOn(contentCardThree);
        executeBindingsOn(contentCardTwo);
        executeBindingsOn(contentCardZero);
    }

    public LayoutVideoEndCardBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        // sIncludes names the included layouts. mapBindings inflates their bindings into the
        // array slots, which is why some entries are cast to LayoutNextVideoCardBinding and
        // not to a View.
        // Null arguments stand for fields that this resource variant has no view for. Code
        // that reads such a field on the shared base type has to allow for null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private LayoutVideoEndCardBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This variant passes null only for nextVideoItem. Slot 0 is the root layout, and slots 2,
        // 3 and 4, outside both tables, hold the thumbnail, timeText and statusText views.
        this(bindingComponent, root, (TextView) bindings[14], (ImageView) bindings[19],
                (ConstraintLayout) bindings[1], (View) bindings[16], (TextView) bindings[18], null,
                (TextView) bindings[3], (TextView) bindings[4], (ConstraintLayout) bindings[0],
                (TextView) bindings[13], (LayoutNextVideoCardBinding) bindings[5],
                (LayoutNextVideoCardBinding) bindings[6], (LayoutNextVideoCardBinding) bindings[7],
                (ThumbnailView) bindings[2], (TextView) bindings[9], (Group) bindings[17]);
        // After -1L marks every bit, setTag(null) clears the tags mapBindings used on slots 1, 3,
        // 4 and 0, and on slot 2 further down.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[1]).setTag(null);
        ((TextView) bindings[3]).setTag(null);
        ((TextView) bindings[4]).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Each non-null card binding from slots 5 to 7 is linked to this parent with
        // setContainedBinding.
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
        ((ThumbnailView) bindings[2]).setTag(null);
        // The binding is stored on root, then the first pass is scheduled with every bit set, so
        // it passes the 0x30 test.
        setRootTag(root);
        this.requestRebind();
    }
}
