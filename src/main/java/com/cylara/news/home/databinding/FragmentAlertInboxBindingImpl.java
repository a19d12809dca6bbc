/*
 * Wires the alert inbox layout to its base binding: a swipe-refresh root holding the list, the
 * empty-inbox icon and message, and a group. The layout binds no variables, so a binding pass only
 * clears the dirty flag.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylara.news.home.R;

public class FragmentAlertInboxBindingImpl extends FragmentAlertInboxBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, which
     * is found by its binding tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inbox_list, 1);
        sViewsWithIds.put(R.id.alert_inbox_icon, 2);
        sViewsWithIds.put(R.id.alert_inbox_message, 3);
        sViewsWithIds.put(R.id.alert_group, 4);
    }

    public long mDirtyFlags = -1L;

    public FragmentAlertInboxBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentAlertInboxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The empty-inbox icon and message are only located, so their casts check the layout.
        super(bindingComponent, root, (Group) bindings[4], (RecyclerView) bindings[1],
                (SwipeRefreshLayout) bindings[0]);
        ImageView icon = (ImageView) bindings[2];
        TextView message = (TextView) bindings[3];
        // Clears the layout's binding tag on the root once it has been mapped; setRootTag then
        // attaches this binding to the root.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because nothing is bound; hasPendingBindings reports true until
            // executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
