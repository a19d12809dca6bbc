package com.cylara.news.shared.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Search bar binding; nothing is bound to views, so a rebind only clears the flags.
 */
public class LayoutSearchBarBindingImpl
  extends LayoutSearchBarBinding
{
  public static final SparseIntArray viewIds = new SparseIntArray();
  public long dirtyFlags;
  
  // Views without bindings, keyed by view id to their index in the mapped views
  static
  {
    // Views looked up by id into mapped slots 1 to 3.
    viewIds.put(2131362944, 1);
    viewIds.put(2131362948, 2);
    viewIds.put(2131362082, 3);
  }
  
  public LayoutSearchBarBindingImpl(Object dataBindingComponent, View view, ImageView icon, AppCompatEditText searchInput)
  {
    super(dataBindingComponent, view, icon, searchInput);
  }
  
  @Override
  public final void h()
  {
    synchronized(this)
    {
      this.dirtyFlags = 0L;
    }
  }
  
  @Override
  public final boolean k()
  {
    synchronized(this)
    {
      long l = this.dirtyFlags;
      return l != 0L;
    }
  }
  
  @Override
  public final void m()
  {
    synchronized(this)
    {
      // Only bit 1 exists here because this binding has no variables.
      this.dirtyFlags = 1L;
    }
    this.r();
  }
  
  @Override
  public final boolean p(int localFieldId, int fieldId, Object object)
  {
    return false;
  }
  
  @Override
  public final boolean u(int variableId, Object variable)
  {
    // Every variable id is accepted, though nothing is stored.
    return true;
  }
}
