/*
 * Base class for DetailActivity that connects it to Hilt. The constructor hands r a listener that
 * injects the activity, and the component comes from an ActivityComponentManager created lazily
 * under a lock. onCreate fetches a SavedStateHandleHolder from that manager when the application
 * is a GeneratedComponentManager, and onDestroy clears the holder's a field.
 */
package com.cylara.news.news.detail;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

import com.cylara.news.NbcActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_DetailActivity extends NbcActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager activityComponentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Read and set by Hilt_DetailActivity$1 so that injection runs only once.
     */
    public boolean injected = false;
  public SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_DetailActivity() {
    r(new Hilt_DetailActivity$1(this));
  }

  public final ActivityComponentManager getActivityComponentManager() {
    // Double-checked locking: the volatile field lets the outer check skip the lock, and the inner
    // check prevents a second manager.
    if (activityComponentManager == null) {
      synchronized (componentManagerLock) {
        if (activityComponentManager == null) {
          activityComponentManager = new ActivityComponentManager(this);
        }
      }
    }
    return activityComponentManager;
  }

  @Override
  public final Object generatedComponent() {
    return getActivityComponentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // If the application is not a GeneratedComponentManager, the holder lookup is skipped and
    // savedStateHandleHolder stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getActivityComponentManager().b();
      // Fills a from i0() only when it is empty, so an existing value is kept.
      if (savedStateHandleHolder.a == null) {
        savedStateHandleHolder.a = (MutableCreationExtras) i0();
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // The null check covers the case where onCreate skipped the lookup.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a = null;
    }
  }
}
