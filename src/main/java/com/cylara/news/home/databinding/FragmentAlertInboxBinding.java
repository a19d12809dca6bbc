/*
 * Declares the alert inbox screen's views, a constraint Group, a RecyclerView list and a
 * SwipeRefreshLayout, and creates the binding by inflating the fragment_alert_inbox layout.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.cylara.news.home.R;

public abstract class FragmentAlertInboxBinding extends ViewDataBinding {
  public final Group alertGroup;

  public final RecyclerView inboxList;

  public final SwipeRefreshLayout refreshLayout;

  public final static int initialState = 0;

  public FragmentAlertInboxBinding(Object _bindingComponent, View _root,
      Group alertGroup, RecyclerView inboxList, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, 0);
    this.alertGroup = alertGroup;
    this.inboxList = inboxList;
    this.refreshLayout = refreshLayout;
  }

    /**
     * Inflates the layout with the default DataBindingComponent. When attachToRoot is true the new
     * views are added to root; otherwise root only supplies layout parameters, as with
     * LayoutInflater.
     */
    public static FragmentAlertInboxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentAlertInboxBinding>inflateInternal(inflater, R.layout.fragment_alert_inbox, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
