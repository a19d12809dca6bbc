/*
 * Binds the landscape variant of the video end card layout the same way the default variant does,
 * but from an 11-slot array. The constructors pick views and three included card bindings out of
 * that array. The other methods forward invalidation, pending checks, lifecycle owners and binding
 * passes to those cards. mDirtyFlags, guarded by synchronized(this), gets one bit per tracked
 * object from onFieldChange and 0x20 from invalidateAll. executeBindings clears it without binding
 * any view model values.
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
import androidx.lifecycle.LifecycleOwner;

import com.cylara.news.player.model.VideoEndCardViewModel;
import com.cylara.news.shared.databinding.LayoutNextVideoCardBinding;
import com.cylara.news.ui.view.ThumbnailView;

public class LayoutVideoEndCardBindingLandImpl extends LayoutVideoEndCardBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are 11 slots, matching the count passed to mapBindings below. Slot 1 holds three
        // layout_next_video_card includes, which are bound into slots 2, 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1,
            new String[] {"layout_next_video_card", "layout_next_video_card", "layout_next_video_card"},
            new int[] {2, 3, 4},
            new int[] {com.cylara.news.shared.R.layout.layout_next_video_card, com.cylara.news.shared.R.layout.layout_next_video_card,
                com.cylara.news.shared.R.layout.layout_next_video_card});
        // View ids go to slots 5 to 10, and the constructor passes every one of these slots on.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363148, 5);
        sViewsWithIds.put(2131363300, 6);
        sViewsWithIds.put(2131362082, 7);
        sViewsWithIds.put(2131362818, 8);
        sViewsWithIds.put(2131362044, 9);
        sViewsWithIds.put(2131362336, 10);
    }
    /**
     * The bit layout matches the default variant: 0x1 to 0x8 for the card handlers, 0x10 for the
     * view model, 0x20 from invalidateAll, and -1L at construction.
     */
    public long mDirtyFlags;

    public LayoutVideoEndCardBindingLandImpl(Object bindingComponent, View root, TextView labelText, ImageView imageView,
            ConstraintLayout layout, View divider, TextView headerText, LayoutNextVideoCardBinding nextVideoItem,
            TextView timeText, TextView statusText, ConstraintLayout contentLayout, TextView captionText,
            LayoutNextVideoCardBinding nextVideoItem1, LayoutNextVideoCardBinding nextVideoItem2,
            LayoutNextVideoCardBinding nextVideoItem3, ThumbnailView cardThumbnail, TextView footerText, Group group) {
        super(bindingComponent, root, labelText, imageView, layout, divider, headerText, nextVideoItem, timeText,
                statusText, contentLayout, captionText, nextVideoItem1, nextVideoItem2, nextVideoItem3, cardThumbnail,
                footerText, group);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 replaces any bits already set. Since only a nonzero value is ever
                // tested, nothing is lost.
                mDirtyFlags = 0x20L;
        }
        // Invalidating the cards before requestRebind means the scheduled pass rebinds them too.
        contentCardOne.invalidateAll();
        contentCardThree.invalidateAll();
        contentCardTwo.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked in the same order they are invalidated and executed, and the first
        // one with work pending returns true.
        if (contentCardOne.hasPendingBindings()) {
            return true;
        }
        if (contentCardThree.hasPendingBindings()) {
            return true;
        }
        if (contentCardTwo.hasPendingBindings()) {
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
        // Only the field is assigned. Nothing is registered or marked dirty, and no view here
        // reads it.
        this.viewModel = ViewModel;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The base receives the owner first, then each included card gets the same one.
        super.setLifecycleOwner(lifecycleOwner);
        contentCardOne.setLifecycleOwner(lifecycleOwner);
        contentCardThree.setLifecycleOwner(lifecycleOwner);
        contentCardTwo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: localFieldId 0 with fieldId 0 reaches onChangeNextVideoItem3 and sets 0x1.
        // localFieldId 5 matches no case and returns false.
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
        // A fieldId other than 0 is ignored and returns false, as in each handler below.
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
        synchronized(this) {
            // Clearing without reading is enough here because no view in this variant is bound
            // from the flags.
            mDirtyFlags = 0;
        }
        // Each included card then runs its own pending bindings.
        executeBindingsOn(contentCardOne);
        executeBindingsOn(contentCardThree);
        executeBindingsOn(contentCardTwo);
    }

    public LayoutVideoEndCardBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the tree under root and fills 11 slots, using sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LayoutVideoEndCardBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout, slot 1 holds the includes, and slots 5 to 10 are the
        // id-mapped views. Divider, timeText, statusText, nextVideoItem3, cardThumbnail and group
        // get null.
        this(bindingComponent, root, (TextView) bindings[9], (ImageView) bindings[7], (ConstraintLayout) bindings[1],
                null, (TextView) bindings[10], (LayoutNextVideoCardBinding) bindings[2], null, null,
                (ConstraintLayout) bindings[0], (TextView) bindings[8], (LayoutNextVideoCardBinding) bindings[3],
                (LayoutNextVideoCardBinding) bindings[4], null, null, (TextView) bindings[5], null);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[1]).setTag(null);
        // The setTag(null) calls around these blocks clear the tags mapBindings used. Each
        // non-null card binding is linked as a child with setContainedBinding.
        ViewDataBinding card = (LayoutNextVideoCardBinding) bindings[2];
        if (card != null) {
          setContainedBinding(card);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ViewDataBinding cardOne = (LayoutNextVideoCardBinding) bindings[3];
        if (cardOne != null) {
          setContainedBinding(cardOne);
        }
        ViewDataBinding cardTwo = (LayoutNextVideoCardBinding) bindings[4];
        if (cardTwo != null) {
          setContainedBinding(cardTwo);
        }
        // The binding is stored on the root view, and requestRebind schedules the first pass with
        // all bits still set from -1L.
        setRootTag(root);
        this.requestRebind();
    }
}
