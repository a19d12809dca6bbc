package com.cylara.news.shared.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import com.cylara.news.model.Article;

/**
 * Article layout binding; nothing is bound, so a rebind only clears the flags.
 */
public class LayoutArticleBindingImpl
  extends LayoutArticleBinding
{
  public long dirtyFlags;
  
  public LayoutArticleBindingImpl(Object dataBindingComponent, View view, RelativeLayout articleLayout)
  {
    super(dataBindingComponent, view, articleLayout);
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
    // Variable id 3 takes an Article, which is accepted but never stored.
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
}
