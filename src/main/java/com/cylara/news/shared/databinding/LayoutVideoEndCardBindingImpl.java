/*
 * Binds the default variant of the video end card layout. The constructors turn the slot array
 * from mapBindings into the base type's views and child bindings. The other methods pass
 * invalidation, pending checks, lifecycle owners and binding passes on to three included
 * next-video card bindings. mDirtyFlags, read and written under synchronized(this), records
 * changes: onFieldChange sets one bit per tracked object, invalidateAll sets 0x20 and
 * executeBindings clears it. This variant binds no view model values itself.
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

public class LayoutVideoEndCardBindingImpl extends LayoutVideoEndCardBinding {

    /**
     * Both tables are built once when the class loads and are shared by all instances. sIncludes
     * has 23 slots, the count the public constructor passes to mapBindings. setIncludes(1, ...)
     * says the view in slot 1 holds three layout_next_video_card includes whose bindings go into
     * slots 2, 3 and 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1,
            new String[] {"layout_next_video_card", "layout_next_video_card", "layout_next_video_card"},
            new int[] {2, 3, 4},
            new int[] {com.cylara.news.shared.R.layout.layout_next_video_card, com.cylara.news.shared.R.layout.layout_next_video_card,
                com.cylara.news.shared.R.layout.layout_next_video_card});
        // Keys are view ids and values are slots 5 to 22; of these, only slots 17, 19, 20, 21 and
        // 22 are passed on to the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363050, 5);
        sViewsWithIds.put(2131362234, 6);
        sViewsWithIds.put(2131363167, 7);
        sViewsWithIds.put(2131362000, 8);
        sViewsWithIds.put(2131363074, 9);
        sViewsWithIds.put(2131363075, 10);
        sViewsWithIds.put(2131362670, 11);
        sViewsWithIds.put(2131362671, 12);
        sViewsWithIds.put(2131362046, 13);
        sViewsWithIds.put(2131362819, 14);
        sViewsWithIds.put(2131362820, 15);
        sViewsWithIds.put(2131362045, 16);
        sViewsWithIds.put(2131363148, 17);
        sViewsWithIds.put(2131363300, 18);
        sViewsWithIds.put(2131362082, 19);
        sViewsWithIds.put(2131362818, 20);
        sViewsWithIds.put(2131362044, 21);
        sViewsWithIds.put(2131362336, 22);
    }
    /**
     * Bits 0x1 to 0x8 come from the four card handlers, 0x10 from onChangeViewModel and 0x20 from
     * invalidateAll. Starting at -1L sets every bit before the first pass.
     */
    public long mDirtyFlags;

    public LayoutVideoEndCardBindingImpl(Object bindingComponent, View root, TextView labelText, ImageView imageView,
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
                mDirtyFlags = 0x20L;
        }
        // The children are invalidated before requestRebind, so the scheduled pass finds work
        // pending in each of them when it calls executeBindingsOn.
        contentCardOne.invalidateAll();
        contentCardThree.invalidateAll();
        contentCardTwo.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The own flags are checked first, under the lock, and any nonzero bit counts,
            // whichever it is.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
        // Only id 23 is accepted, and its value is cast to VideoEndCardViewModel, so a value of
        // another type throws ClassCastException. Any other id returns false and changes nothing.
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
        // No registration, dirty bit or rebind happens here, and executeBindings in this variant
        // never reads viewModel.
        this.viewModel = ViewModel;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentCardOne.setLifecycleOwner(lifecycleOwner);
        contentCardThree.setLifecycleOwner(lifecycleOwner);
        contentCardTwo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 3 are the card bindings and 4 is the view model; any other id returns false.
        // Example: localFieldId 2 with fieldId 0 reaches onChangeNextVideoItem1, which sets 0x4
        // and returns true.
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
        // Only fieldId 0 marks the object dirty. Each handler below follows the same pattern with
        // its own bit.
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
            // The flags are cleared without being read because no view in this variant depends on
            // them.
            mDirtyFlags = 0;
        }
        executeBindingsOn(contentCardOne);
        executeBindingsOn(contentCardThree);
        executeBindingsOn(contentCardTwo);
    }

    public LayoutVideoEndCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private LayoutVideoEndCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout and slot 1 holds the includes. Null goes to divider, timeText,
        // statusText, nextVideoItem3, cardThumbnail and group, which this variant has no view for.
        this(bindingComponent, root, (TextView) bindings[21], (ImageView) bindings[19],
                (ConstraintLayout) bindings[1], null, (TextView) bindings[22],
                (LayoutNextVideoCardBinding) bindings[2], null, null, (ConstraintLayout) bindings[0],
                (TextView) bindings[20], (LayoutNextVideoCardBinding) bindings[3],
                (LayoutNextVideoCardBinding) bindings[4], null, null, (TextView) bindings[17], null);
        // The setTag(null) calls that follow clear the tags mapBindings used to find slots 1 and
        // 0.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[1]).setTag(null);
        // setContainedBinding links each included binding to this parent; the null check covers a
        // slot that mapBindings left empty.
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
        // The binding is stored on the root view, then the first pass is scheduled while every bit
        // is still set.
        setRootTag(root);
        this.requestRebind();
    }
}
