/*
 * Binds the gallery detail layout's views into the fields of its base binding but copies no data
 * into them. The public constructor asks mapBindings for a five-slot array, and the private one
 * casts each slot to its view type. The dirty-flag methods only track whether a rebind is due, and
 * executeBindings clears the flags without setting any view.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.cylara.frescoZoom.NbcZoomableDraweeView;
import com.cylara.news.core.ui.view.ExpandableTextView;
import com.cylara.news.network.model.Slide;

public class FragmentGalleryDetailBindingImpl extends FragmentGalleryDetailBinding  {

    // view ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Slots 1 to 4 come from these ids. Slot 0 is not listed here; the constructor reads it as
        // the root ConstraintLayout and clears its tag.
        sViewsWithIds.put(2131362450, 1);
        sViewsWithIds.put(2131363128, 2);
        sViewsWithIds.put(2131363122, 3);
        sViewsWithIds.put(2131363127, 4);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only bit this class sets. Any nonzero value makes hasPendingBindings
            // return true until executeBindings resets the flags to 0.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 17 is accepted. A non-null value that is not a Slide throws
        // ClassCastException on this cast, and any other id returns false.
        if (17 == variableId) {
            Slide slide = (Slide) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public FragmentGalleryDetailBindingImpl(Object bindingComponent, View root, ConstraintLayout layout,
            NbcZoomableDraweeView imageView, ExpandableTextView descriptionView, TextView firstTextView,
            TextView secondTextView) {
        super(bindingComponent, root, layout, imageView, descriptionView, firstTextView, secondTextView);
    }

    public FragmentGalleryDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has five slots: index 0 plus the four ids mapped above. The layout has no
        // included layouts, so null is passed for the includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentGalleryDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fields are not filled in slot order. Slot 3 becomes the description view, slot 4 the
        // first text view and slot 2 the second.
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (NbcZoomableDraweeView) bindings[1],
                (ExpandableTextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
        // This marks everything dirty while construction finishes. invalidateAll then replaces the
        // mask with 0x2 and schedules the first rebind.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
}
