/*
 * Binds the article layout, which has one root view and no view expressions. The binding therefore
 * only tracks whether a rebind is pending and clears that state in executeBindings.
 */
package com.cylara.news.shared.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingComponent;

import com.cylara.news.model.Article;

public class LayoutArticleBindingImpl
  extends LayoutArticleBinding
{
  public long dirtyFlags;
  
  public LayoutArticleBindingImpl(Object dataBindingComponent, View view, RelativeLayout articleLayout)
  {
    super(dataBindingComponent, view, articleLayout);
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
      // Replaces any pending bits with bit 1. Any nonzero value counts as pending.
      this.dirtyFlags = 2L;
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
    boolean bool;
    // Id 3 is accepted and cast to Article, throwing ClassCastException for another type. Other
    // ids return false.
    if (3 == variableId)
    {
      variable = (Article)variable;
      bool = true;
    }
    else
    {
      bool = false;
    }
    return bool;
  }

    public LayoutArticleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot and neither includes nor id-mapped views, so bindings[0] is the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private LayoutArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (RelativeLayout) bindings[0]);
        // -1 sets every bit, so hasPendingBindings is true until the first executeBindings.
        this.dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        this.requestRebind();
    }
}
