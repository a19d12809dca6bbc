/*
 * Data binding mapper for the weather module. It turns the fragment_plugin layout into its
 * generated binding and lists the mappers of other modules as dependencies. It also translates
 * binding ids to names and layout tags to layout ids. A layout id is first turned into a local
 * index through layoutIds, then the view's tag is checked before a binding is built.
 */
package com.cylara.news.weather;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.weather.databinding.FragmentPluginBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {


    /**
     * Maps layout resource ids to local indexes starting at 1; get returns 0 for unknown ids,
     * which the checks below treat as not handled.
     */
    public static final SparseIntArray layoutIds;

    static {
        layoutIds = new SparseIntArray(1);
        layoutIds.put(com.cylara.news.weather.R.layout.fragment_plugin, 1);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity matches the four mappers added, so the list does not grow.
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
        // Example: fragment_plugin's id gives 1 and proceeds to the tag check; any other id gives
        // 0 and falls through to return null.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // The tag must equal this exact string; any other non-null tag throws instead
                    // of returning null.
                    if ("layout/fragment_plugin_0".equals(tag)) {
                        return new FragmentPluginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_plugin is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before views[0] would be indexed.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only the first view's tag is checked; even with a valid tag this overload returns null,
        // as no layout here is bound from a view array.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }


    @Override
    public String convertBrIdToString(int localId) {
        // Ids with no entry return null.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public int getLayoutId(String tag) {
        // Null or unrecognized tags both yield 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    public static class InnerBrLookup {
        /**
         * Ids 0 to 7 map to binding variable names, with 0 as _all.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(8);

        static {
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
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            // The key must match the tag string checked in getDataBinder, or getLayoutId returns 0
            // for that layout.
            sKeys.put("layout/fragment_plugin_0", com.cylara.news.weather.R.layout.fragment_plugin);
        }
    }
}
