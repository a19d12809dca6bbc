/*
 * Maps layout ids and view tags to the data binding objects for this module's layouts.
 * getDataBinder first turns a layout id into a small switch code through layoutIdToCode. It then
 * compares the root view's tag with each configuration variant's tag string to pick the matching
 * binding class. InnerLayoutIdLookup runs the other way, from tag to layout id, and InnerBrLookup
 * turns binding variable ids into names. The static tables are filled once when the class loads
 * and are only read afterwards.
 */
package com.cylara.news.shared;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.player.view.EndVideoCardLayout;
import com.cylara.news.shared.databinding.ComposeBasicViewBindingImpl;
import com.cylara.news.shared.databinding.ComposeViewBindingImpl;
import com.cylara.news.shared.databinding.ContentCardVideoCarouselBindingImpl;
import com.cylara.news.shared.databinding.ContentCardVideoCarouselItemBindingImpl;
import com.cylara.news.shared.databinding.FragmentBrowserBindingImpl;
import com.cylara.news.shared.databinding.FragmentOnboardingBindingImpl;
import com.cylara.news.shared.databinding.FragmentOnboardingBindingSw600dpImpl;
import com.cylara.news.shared.databinding.FragmentOnboardingBindingSw600dpLandImpl;
import com.cylara.news.shared.databinding.FragmentPlayerBindingImpl;
import com.cylara.news.shared.databinding.LayoutArticleBindingImpl;
import com.cylara.news.shared.databinding.LayoutBoxAdBindingImpl;
import com.cylara.news.shared.databinding.LayoutNextVideoCardBinding;
import com.cylara.news.shared.databinding.LayoutNextVideoCardBindingImpl;
import com.cylara.news.shared.databinding.LayoutNextVideoCardBindingSw600dpImpl;
import com.cylara.news.shared.databinding.LayoutSearchBarBindingImpl;
import com.cylara.news.shared.databinding.LayoutVideoEndCardBindingImpl;
import com.cylara.news.shared.databinding.LayoutVideoEndCardBindingLandImpl;
import com.cylara.news.shared.databinding.LayoutVideoEndCardBindingSw600dpImpl;
import com.cylara.news.shared.databinding.LayoutVideoEndCardFullscreenBindingImpl;
import com.cylara.news.shared.databinding.LayoutVideoEndCardFullscreenBindingLandImpl;
import com.cylara.news.shared.databinding.LayoutWebviewBindingImpl;
import com.cylara.news.ui.view.NbcMaterialToolbar;
import com.cylara.news.ui.view.NbcWebView;
import com.cylara.news.ui.view.NestedScrollableHost;
import com.cylara.news.ui.view.ThumbnailView;
import com.cylara.news.videoplayer.view.NbcPlayerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout ids and values are the switch codes 1 to 14 used in getDataBinder. Code 0 is
   * left unused because SparseIntArray.get returns 0 for a missing key, and callers read 0 as "not
   * one of this module's layouts".
   */
  public static final SparseIntArray layoutIdToCode;
  static {
    // The capacity of 14 matches the fourteen entries put below. Every id stored as a value in
    // InnerLayoutIdLookup appears here, so an id returned by getLayoutId always finds a code.
    layoutIdToCode = new SparseIntArray(14);
    layoutIdToCode.put(2131558446, 1);
    layoutIdToCode.put(2131558447, 2);
    layoutIdToCode.put(2131558453, 3);
    layoutIdToCode.put(2131558454, 4);
    layoutIdToCode.put(2131558499, 5);
    layoutIdToCode.put(2131558507, 6);
    layoutIdToCode.put(2131558517, 7);
    layoutIdToCode.put(2131558559, 8);
    layoutIdToCode.put(2131558560, 9);
    layoutIdToCode.put(2131558569, 10);
    layoutIdToCode.put(2131558573, 11);
    layoutIdToCode.put(2131558579, 12);
    layoutIdToCode.put(2131558580, 13);
    layoutIdToCode.put(2131558581, 14);
  }

  // Each binding is built inline from the views mapped for its layout variant.
  @Override
  public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View view, final int layoutId) {
    // An unknown layout id yields 0, which skips the whole switch and reaches the final return
    // null.
    int code = layoutIdToCode.get(layoutId);
    if (code > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails here, before any variant comparison is
      // tried.
      if (tag == null) { throw new RuntimeException("view must have a tag"); }
      // Each case compares its tags with "constant".equals(tag). A tag that is not a matching
      // String fails every comparison and reaches that case's IllegalArgumentException, whose
      // message includes the tag that was received.
      switch(code) {
          case 1: {
            if ("layout/compose_basic_view_0".equals(tag)) {
              return new ComposeBasicViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for compose_basic_view is invalid. Received: " + tag);
          }
          case 2: {
            if ("layout/compose_view_0".equals(tag)) {
              return new ComposeViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for compose_view is invalid. Received: " + tag);
          }
          case 3: {
            if ("layout/content_card_video_carousel_0".equals(tag)) {
              return new ContentCardVideoCarouselBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for content_card_video_carousel is invalid. Received: " + tag);
          }
          case 4: {
            if ("layout/content_card_video_carousel_item_0".equals(tag)) {
              return new ContentCardVideoCarouselItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for content_card_video_carousel_item is invalid. Received: " + tag);
          }
          case 5: {
            if ("layout/fragment_browser_0".equals(tag)) {
              return new FragmentBrowserBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_browser is invalid. Received: " + tag);
          }
          // Example: layoutIdToCode.get(2131558507) gives 6. A root tagged
          // "layout-sw600dp-land/fragment_onboarding_0" misses the first two checks and returns
          // FragmentOnboardingBindingSw600dpLandImpl. Tags are exact matches, so the order of the
          // three checks does not change the result.
          case 6: {
            if ("layout-sw600dp/fragment_onboarding_0".equals(tag)) {
              return new FragmentOnboardingBindingSw600dpImpl(component, view);
            }
            if ("layout/fragment_onboarding_0".equals(tag)) {
              return new FragmentOnboardingBindingImpl(component, view);
            }
            if ("layout-sw600dp-land/fragment_onboarding_0".equals(tag)) {
              return new FragmentOnboardingBindingSw600dpLandImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
          }
          case 7: {
            if ("layout/fragment_player_0".equals(tag)) {
              return new FragmentPlayerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
          }
          case 8: {
            if ("layout/layout_article_0".equals(tag)) {
              return new LayoutArticleBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_article is invalid. Received: " + tag);
          }
          case 9: {
            if ("layout/layout_box_ad_0".equals(tag)) {
              return new LayoutBoxAdBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_box_ad is invalid. Received: " + tag);
          }
          // Only the sw600dp and default variants are accepted here. Any other tag for this
          // layout, such as a land variant, ends in the exception below.
          case 10: {
            if ("layout-sw600dp/layout_next_video_card_0".equals(tag)) {
              return new LayoutNextVideoCardBindingSw600dpImpl(component, view);
            }
            if ("layout/layout_next_video_card_0".equals(tag)) {
              return new LayoutNextVideoCardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_next_video_card is invalid. Received: " + tag);
          }
          case 11: {
            if ("layout/layout_search_bar_0".equals(tag)) {
              return new LayoutSearchBarBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_search_bar is invalid. Received: " + tag);
          }
          // Three variants are accepted: sw600dp, default and land. Each must match
          // InnerLayoutIdLookup, where all three tags map to the same id.
          case 12: {
            if ("layout-sw600dp/layout_video_end_card_0".equals(tag)) {
              return new LayoutVideoEndCardBindingSw600dpImpl(component, view);
            }
            if ("layout/layout_video_end_card_0".equals(tag)) {
              return new LayoutVideoEndCardBindingImpl(component, view);
            }
            if ("layout-land/layout_video_end_card_0".equals(tag)) {
              return new LayoutVideoEndCardBindingLandImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_video_end_card is invalid. Received: " + tag);
          }
          // The land variant is checked before the default one. Both tags resolve to id 2131558580
          // in InnerLayoutIdLookup.
          case 13: {
            if ("layout-land/layout_video_end_card_fullscreen_0".equals(tag)) {
              return new LayoutVideoEndCardFullscreenBindingLandImpl(component, view);
            }
            if ("layout/layout_video_end_card_fullscreen_0".equals(tag)) {
              return new LayoutVideoEndCardFullscreenBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_video_end_card_fullscreen is invalid. Received: " + tag);
          }
          case 14: {
            if ("layout/layout_webview_0".equals(tag)) {
              return new LayoutWebviewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_webview is invalid. Received: " + tag);
          }
          // Codes 1 to 14 all return or throw inside their case. This branch is reached only if
          // layoutIdToCode gains a code with no case, and the method then returns null.
          default:
            break;
      }
    }
    return null;
  }

  /**
   * Returns null on every path. An empty array returns before any lookup. Otherwise the only
   * effect is a RuntimeException when layoutId is known and the first view has no tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] views, final int layoutId) {
    if(views.length == 0) {
      return null;
    }
    if (layoutIdToCode.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Each call builds a new list holding three new mapper instances: the base adapters mapper and
   * the network and videoplayer mappers.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    final ArrayList derived = new ArrayList(3);
    derived.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    derived.add(new com.cylara.news.network.DataBinderMapperImpl());
    derived.add(new com.cylara.news.videoplayer.DataBinderMapperImpl());
    return derived;
  }


    /**
     * Looks up the name of a binding variable id in InnerBrLookup. For example, 7 gives
     * "viewModel", and an id outside 0 to 7 gives null, as SparseArray.get does for missing keys.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Reverse of the tag checks in getDataBinder: it returns the layout id for a root view tag. A
     * null or unregistered tag returns 0, which can never be a key in layoutIdToCode. Example:
     * "layout-land/layout_video_end_card_0" gives 2131558579, which layoutIdToCode maps to code
     * 12.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check comes before unboxing; returning tmpVal directly for an unknown tag would
        // throw a NullPointerException instead of giving 0.
        return tmpVal == null ? 0 : tmpVal;
    }

/**
 * Holds binding variable names by id. Id 0 is "_all", and ids 1 to 7 follow in alphabetical order
 * of name. The capacity of 8 matches the entries.
 */
public static class InnerBrLookup {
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

  /**
   * Holds the tag-to-id table read by getLayoutId. Several variant tags share one id: three for
   * fragment_onboarding, two for layout_next_video_card, three for layout_video_end_card and two
   * for its fullscreen form. So the 20 tags collapse onto the 14 ids in layoutIdToCode. Keys must
   * match the tag strings checked in getDataBinder exactly, or a view resolves here but its
   * binding fails there.
   */
  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      sKeys.put("layout/compose_basic_view_0", 2131558446);
      sKeys.put("layout/compose_view_0", 2131558447);
      sKeys.put("layout/content_card_video_carousel_0", 2131558453);
      sKeys.put("layout/content_card_video_carousel_item_0", 2131558454);
      sKeys.put("layout/fragment_browser_0", 2131558499);
      sKeys.put("layout-sw600dp/fragment_onboarding_0", 2131558507);
      sKeys.put("layout/fragment_onboarding_0", 2131558507);
      sKeys.put("layout-sw600dp-land/fragment_onboarding_0", 2131558507);
      sKeys.put("layout/fragment_player_0", 2131558517);
      sKeys.put("layout/layout_article_0", 2131558559);
      sKeys.put("layout/layout_box_ad_0", 2131558560);
      sKeys.put("layout-sw600dp/layout_next_video_card_0", 2131558569);
      sKeys.put("layout/layout_next_video_card_0", 2131558569);
      sKeys.put("layout/layout_search_bar_0", 2131558573);
      sKeys.put("layout-sw600dp/layout_video_end_card_0", 2131558579);
      sKeys.put("layout/layout_video_end_card_0", 2131558579);
      sKeys.put("layout-land/layout_video_end_card_0", 2131558579);
      sKeys.put("layout-land/layout_video_end_card_fullscreen_0", 2131558580);
      sKeys.put("layout/layout_video_end_card_fullscreen_0", 2131558580);
      sKeys.put("layout/layout_webview_0", 2131558581);
    }
  }
}
