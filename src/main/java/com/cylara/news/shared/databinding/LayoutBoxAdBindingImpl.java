package com.cylara.news.shared.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import com.cylara.news.ui.model.Ads;

/**
 * Box ad layout binding; nothing is bound, so a rebind only clears the flags.
 */
public class LayoutBoxAdBindingImpl
  extends LayoutBoxAdBinding
{
  public long dirtyFlags;
  
  public LayoutBoxAdBindingImpl(Object dataBindingComponent, View view, RelativeLayout adLayout)
  {
    super(dataBindingComponent, view, adLayout);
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
      this.dirtyFlags = 2L;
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
    boolean bool;
    // Variable id 1 takes an Ads value, which is accepted but never stored.
    if (1 == variableId)
    {
      variable = (Ads)variable;
      bool = true;
    }
    else
    {
      bool = false;
    }
    return bool;
  }
}
