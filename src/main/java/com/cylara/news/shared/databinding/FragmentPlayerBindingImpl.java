package com.cylara.news.shared.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cylara.news.player.PlayerFragmentViewModel;
import com.cylara.news.player.view.EndVideoCardLayout;
import com.cylara.news.videoplayer.view.NbcPlayerView;

/**
 * Player fragment binding; nothing is bound to views, so h() only clears the dirty flags.
 */
public class FragmentPlayerBindingImpl
  extends FragmentPlayerBinding
{
  public static final SparseIntArray viewIds = new SparseIntArray();
  public long dirtyFlags;
  
  // Views without bindings, keyed by view id to their index in the mapped views
  static
  {
    // These four views have ids but no bindings; they are looked up by id into mapped slots 1 to
    // 4.
    viewIds.put(2131362823, 1);
    viewIds.put(2131362840, 2);
    viewIds.put(2131362241, 3);
    viewIds.put(2131362237, 4);
  }
  
  public FragmentPlayerBindingImpl(Object dataBindingComponent, View view, EndVideoCardLayout endCard, TextView title, FrameLayout playerFrame, NbcPlayerView playerView, ProgressBar progressBar)
  {
    super(dataBindingComponent, view, endCard, title, playerFrame, playerView, progressBar);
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
    // No observed objects, so a field change is never handled.
    return false;
  }
  
  @Override
  public final boolean u(int variableId, Object variable)
  {
    boolean result = false;
    if(23 == variableId)
    {
      // The view model is accepted under id 23 but not stored or bound anywhere.
      variable = (PlayerFragmentViewModel)variable;
      result = true;
    }
    return result;
  }
}
