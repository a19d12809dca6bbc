/*
 * Maps the search bar layout into four slots and passes the icon and input to
 * LayoutSearchBarBinding. There are no view expressions, so executeBindings only clears the
 * pending bits.
 */
package com.cylara.news.shared.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;

public class LayoutSearchBarBindingImpl
  extends LayoutSearchBarBinding
{
  public static final SparseIntArray viewIds = new SparseIntArray();
  public long dirtyFlags;
  
  // Views without bindings, keyed by view id to their index in the mapped views
  static
  {
    viewIds.put(2131362944, 1);
    viewIds.put(2131362948, 2);
    viewIds.put(2131362082, 3);
  }
  
  public LayoutSearchBarBindingImpl(Object dataBindingComponent, View view, ImageView icon, AppCompatEditText searchInput)
  {
    super(dataBindingComponent, view, icon, searchInput);
  }
  
  @Override
  public final void executeBindings()
  {
    synchronized(this)
    {
      this.dirtyFlags = 0L;
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized(this)
    {
      long l = this.dirtyFlags;
      return l != 0L;
    }
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized(this)
    {
      // Uses bit 0 here. Any nonzero value reads as pending in hasPendingBindings.
      this.dirtyFlags = 1L;
    }
    this.requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable)
  {
    return true;
  }

    public LayoutSearchBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root LinearLayout. Slots 1 to 3 come from the viewIds entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private LayoutSearchBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The icon comes from slot 3 and the input from slot 2.
        this(bindingComponent, root, (ImageView) bindings[3], (AppCompatEditText) bindings[2]);
        // -1 keeps the binding pending until the first executeBindings. Only the root's tag is
        // cleared because the other views were found by id.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        this.requestRebind();
    }
}
