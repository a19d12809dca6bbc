/*
 * Builds the search screen binding from a nineteen-slot array, with layout_search_bar included as
 * a child binding in slot 2. The constructor passes the cast slots straight to the base class,
 * attaches the child and requests the first bind. After that, the class only tracks dirty flags,
 * runs the child's bindings, and forwards invalidation, pending checks and the lifecycle owner to
 * the child.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.shared.databinding.LayoutSearchBarBinding;
import com.cylara.news.ui.view.NbcMaterialToolbar;

public class FragmentSearchBindingImpl extends FragmentSearchBinding  {

    /**
     * Nineteen entries, to match the bindings array size.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(19);
    public static final SparseIntArray sViewsWithIds;
    /* flag mapping
        flag 0 (0x1L): searchBarBinding
        flag 1 (0x2L): everything
    */
    public long mDirtyFlags = -1L;

    static {
        String[] includedLayouts = new String[] {"layout_search_bar"};
        // Under parent slot 1, layout_search_bar fills slot 2. Slots 0 and 1 themselves come from
        // binding tags.
        sIncludes.setIncludes(1, includedLayouts, new int[] {2}, new int[] {2131558573});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 18 come from these sixteen ids.
        sViewsWithIds.put(2131363165, 3);
        sViewsWithIds.put(2131362081, 4);
        sViewsWithIds.put(2131362401, 5);
        sViewsWithIds.put(2131362947, 6);
        sViewsWithIds.put(2131362649, 7);
        sViewsWithIds.put(2131362648, 8);
        sViewsWithIds.put(2131363183, 9);
        sViewsWithIds.put(2131363182, 10);
        sViewsWithIds.put(2131362974, 11);
        sViewsWithIds.put(2131362836, 12);
        sViewsWithIds.put(2131362656, 13);
        sViewsWithIds.put(2131362966, 14);
        sViewsWithIds.put(2131362001, 15);
        sViewsWithIds.put(2131362198, 16);
        sViewsWithIds.put(2131361940, 17);
        sViewsWithIds.put(2131362143, 18);
    }

    public FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 19 slots: the two tagged layouts, the include and the sixteen ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map by position: for example, title comes from slot 17, icon from 4 and toolbar
        // from 3, contentLayout is the root in slot 0, and the search bar binding is slot 2. The
        // field initializer that sets mDirtyFlags to -1 runs right after this super call, before
        // the rest of the body.
        super(bindingComponent, root
            , (TextView) bindings[17]
            , (ConstraintLayout) bindings[15]
            , (ImageView) bindings[4]
            , (TextView) bindings[18]
            , (View) bindings[16]
            , (View) bindings[5]
            , (View) bindings[13]
            , (NestedScrollView) bindings[7]
            , (RecyclerView) bindings[12]
            , (LayoutSearchBarBinding) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (FrameLayout) bindings[6]
            , (RecyclerView) bindings[14]
            , (NbcMaterialToolbar) bindings[3]
            , (RecyclerView) bindings[10]
            );
        LinearLayout linearLayout = (LinearLayout) bindings[8];
        TextView firstTextView = (TextView) bindings[11];
        TextView secondTextView = (TextView) bindings[9];
        ((ConstraintLayout) bindings[1]).setTag(null);
        // make this binding the parent of the included search bar
        if (this.searchBarBinding != null) {
            setContainedBinding(this.searchBarBinding);
        }
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Replaces the -1 mask with 0x2, invalidates the search bar and requests the first bind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // Runs the search bar's pending bindings; this layout has no expressions of its own.
        executeBindingsOn(this.searchBarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the search bar counts as pending here.
        if (searchBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        searchBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the search bar, is registered.
        if (localFieldId != 0) {
            return false;
        }
        LayoutSearchBarBinding changedSearchBar = (LayoutSearchBarBinding) object;
        // fieldId 0 means the whole observed object changed
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The search bar gets the same lifecycle owner.
        searchBarBinding.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // No variables are declared, so every id is reported as set.
        return variableSet;
    }
}
