package com.cylara.news.weather;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.weather.databinding.FragmentPluginBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {


    public static final SparseIntArray layoutIds;

    static {
        // Maps the layout resource id to a local index; SparseIntArray returns 0 for unknown ids,
        // which the checks below treat as not handled.
        layoutIds = new SparseIntArray(1);
        layoutIds.put(com.cylara.news.weather.R.layout.fragment_plugin, 1);
    }

    @Override
    public final List collectDependencies() {
        // Dependent mappers are listed so bindings from other modules can be resolved as well.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.cylara.news.network.DataBinderMapperImpl());
        result.add(new com.cylara.news.shared.DataBinderMapperImpl());
        result.add(new com.cylara.news.videoplayer.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                // Generated layouts carry a tag; without one the layout cannot be matched to a
                // binding.
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // The tag names the layout variant; a mismatch means the inflated view does
                    // not fit this binding and is rejected.
                    if ("layout/fragment_plugin_0".equals(tag)) {
                        // Three views are collected: index 0 is the root, 1 the compose view, 2
                        // the frame layout.
                        Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, FragmentPluginBindingImpl.sViewsWithIds);
                        FragmentPluginBindingImpl binding = new FragmentPluginBindingImpl(component, view,
                                (ComposeView) bindings[1], (FrameLayout) bindings[2]);
                        // Setting every dirty bit makes the first binding pass refresh all values.
                        binding.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.m();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_plugin is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array has no root to inspect, so null is returned.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // This layout is never bound from several root views, so even a tagged array returns null.
        return null;
    }

    public static class InnerBrLookup {
        static {
            // The index of each name is its binding resource id; index 0 means all properties.
            SparseArray<String> sKeys = new SparseArray<String>(8);
            sKeys.put(0, "_all");
            sKeys.put(1, "ads");
            sKeys.put(2, "article");
            sKeys.put(3, "customHtml");
            sKeys.put(4, "listener");
            sKeys.put(5, "post");
            sKeys.put(6, "videoCarousel");
            sKeys.put(7, "viewModel");
        }
    }

    public static class InnerLayoutIdLookup {
        static {
            HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);
            sKeys.put("layout/fragment_plugin_0", com.cylara.news.weather.R.layout.fragment_plugin);
        }
    }
}
