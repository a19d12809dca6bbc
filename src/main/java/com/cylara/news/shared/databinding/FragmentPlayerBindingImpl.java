/*
 * Maps the player layout's views into five slots and passes them to FragmentPlayerBinding. No view
 * expressions exist here, so executeBindings only clears the pending bits. Building from a root
 * view marks everything dirty and requests a rebind.
 */
package com.cylara.news.shared.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.cylara.news.player.PlayerFragmentViewModel;
import com.cylara.news.player.view.EndVideoCardLayout;
import com.cylara.news.videoplayer.view.NbcPlayerView;

public class FragmentPlayerBindingImpl
  extends FragmentPlayerBinding
{
  public static final SparseIntArray viewIds = new SparseIntArray();
  /**
   * Nonzero while a rebind is pending. It is -1 after construction from a root view and 0 after
   * executeBindings.
   */
  public long dirtyFlags;
  
  // Views without bindings, keyed by view id to their index in the mapped views
  static
  {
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
      // Replaces pending bits with bit 1, which hasPendingBindings reports until the next
      // executeBindings.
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
    boolean result = false;
    // Id 23 is accepted and cast to PlayerFragmentViewModel, throwing ClassCastException for
    // another type. Other ids return false.
    if(23 == variableId)
    {
      variable = (PlayerFragmentViewModel)variable;
      result = true;
    }
    return result;
  }

    public FragmentPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root frame. Slots 1 to 4 are filled through the viewIds entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private FragmentPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots differ from parameter order: end card is slot 4, title 3, frame 0, player view 1
        // and progress bar 2.
        this(bindingComponent, root, (EndVideoCardLayout) bindings[4], (TextView) bindings[3],
                (FrameLayout) bindings[0], (NbcPlayerView) bindings[1], (ProgressBar) bindings[2]);
        this.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        this.requestRebind();
    }
}
