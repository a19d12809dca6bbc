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
  public static final SparseIntArray layoutIdToCode;
  static {
    // The codes 1 to 14 pick the switch case in getDataBinder. Code 0 is never stored, because the
    // lookup uses 0 to mean "not a layout of this module".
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
    // SparseIntArray.get returns 0 for an id it does not hold, so layouts that this module does
    // not own fall through to the null return. The caller can then try the mappers from
    // collectDependencies.
    int code = layoutIdToCode.get(layoutId);
    if (code > 0) {
      // The tag is the layout tag that the data binding build writes into the root element, in the
      // form "layout/<name>_0" or "layout-<qualifier>/<name>_0". It tells apart resource variants
      // that share one layout id.
      final Object tag = view.getTag();
      // A root without a tag was inflated from something other than a data binding layout, so no
      // binding class can be chosen and the call fails at once instead of building the wrong one.
      if (tag == null) { throw new RuntimeException("view must have a tag"); }
      // Each case tries the tag strings of its layout's resource variants and throws if none
      // match. A new qualifier folder for one of these layouts needs its own branch here and its
      // own key in InnerLayoutIdLookup.
      switch(code) {
          case 1: {
            if ("layout/compose_basic_view_0".equals(tag)) {
              // The count given to mapBindings is the size of the returned array. Index 0 is the
              // root, and the other indices are the tagged or id-bearing views of that layout, so
              // each cast has to agree with the view type at that position.
              ComposeView composeView = (ComposeView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
              ComposeBasicViewBindingImpl binding = new ComposeBasicViewBindingImpl(component, view, composeView);
              // Every bit of the dirty mask is set, so the first executePendingBindings evaluates
              // every binding expression instead of only the changed ones.
              binding.mDirtyFlags = -1L;
              // Clearing the view tag after mapping frees the tag slot for app code. The binding
              // tag used here is only needed while mapBindings locates the views.
              binding.composeView.setTag(null);
              // The binding is stored under a fixed tag key on the single root view so that
              // DataBindingUtil.getBinding can find it later. The roots that use setRootTag do the
              // same job through the base class.
              view.setTag(2131362147, binding);
              // This schedules the first evaluation on the next frame instead of running it inside
              // inflation. Because every dirty bit is set just above, that first pass rebinds
              // every expression.
              binding.requestRebind();
              return binding;
            }
            throw new IllegalArgumentException("The tag for compose_basic_view is invalid. Received: " + tag);
          }
          case 2: {
            if ("layout/compose_view_0".equals(tag)) {
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, null);
              ComposeView composeView = (ComposeView) bindings[1];
              ComposeViewBindingImpl binding = new ComposeViewBindingImpl(component, view, composeView);
              binding.mDirtyFlags = -1L;
              binding.composeView.setTag(null);
              ((NestedScrollableHost) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.requestRebind();
              return binding;
            }
            throw new IllegalArgumentException("The tag for compose_view is invalid. Received: " + tag);
          }
          case 3: {
            if ("layout/content_card_video_carousel_0".equals(tag)) {
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, null);
              RecyclerView recyclerView = (RecyclerView) bindings[1];
              ContentCardVideoCarouselBindingImpl binding = new ContentCardVideoCarouselBindingImpl(component, view, recyclerView);
              binding.mDirtyFlags = -1L;
              binding.recyclerView.setTag(null);
              ((NestedScrollableHost) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.requestRebind();
              return binding;
            }
            throw new IllegalArgumentException("The tag for content_card_video_carousel is invalid. Received: " + tag);
          }
          case 4: {
            if ("layout/content_card_video_carousel_item_0".equals(tag)) {
              // This variant builds its binding without the inline mapping step, so no dirty flags
              // or tags are set here.
              return new ContentCardVideoCarouselItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for content_card_video_carousel_item is invalid. Received: " + tag);
          }
          case 5: {
            if ("layout/fragment_browser_0".equals(tag)) {
              // The sViewsWithIds table lets mapBindings also collect views that have only an
              // android:id and no binding expression. Those views land in the higher indices of
              // the array.
              Object viewsWithIds = FragmentBrowserBindingImpl.sViewsWithIds;
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, FragmentBrowserBindingImpl.sViewsWithIds);
              NbcMaterialToolbar toolbar = (NbcMaterialToolbar) bindings[1];
              View boundView2 = (View) bindings[2];
              NbcWebView webView = (NbcWebView) bindings[3];
              FragmentBrowserBindingImpl binding = new FragmentBrowserBindingImpl(component, view, toolbar, boundView2, webView);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.requestRebind();
              return binding;
            }
            throw new IllegalArgumentException("The tag for fragment_browser is invalid. Received: " + tag);
          }
          case 6: {
            // The sw600dp and sw600dp-land variants use their own constructors. Only the default
            // fragment_onboarding variant is mapped inline; its second constructor argument is
            // null because that layout has no view in that slot.
            if ("layout-sw600dp/fragment_onboarding_0".equals(tag)) {
              return new FragmentOnboardingBindingSw600dpImpl(component, view);
            }
            if ("layout/fragment_onboarding_0".equals(tag)) {
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, null);
              TextView textView2 = (TextView) bindings[2];
              AppCompatImageView imageView5 = (AppCompatImageView) bindings[5];
              RecyclerView recyclerView4 = (RecyclerView) bindings[4];
              ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
              TextView textView3 = (TextView) bindings[3];
              TextView textView1 = (TextView) bindings[1];
              FragmentOnboardingBindingImpl binding = new FragmentOnboardingBindingImpl(component, view, textView2,
                  null, imageView5, recyclerView4, layout0, textView3, textView1);
              binding.mDirtyFlags = -1L;
              binding.secondTextView.setTag(null);
              binding.imageView.setTag(null);
              binding.recyclerView.setTag(null);
              binding.rootLayout.setTag(null);
              binding.thirdTextView.setTag(null);
              binding.firstTextView.setTag(null);
              view.setTag(2131362147, binding);
              binding.requestRebind();
              return binding;
            }
            if ("layout-sw600dp-land/fragment_onboarding_0".equals(tag)) {
              return new FragmentOnboardingBindingSw600dpLandImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
          }
          case 7: {
            if ("layout/fragment_player_0".equals(tag)) {
              Object viewsWithIds = FragmentPlayerBindingImpl.sViewsWithIds;
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, FragmentPlayerBindingImpl.sViewsWithIds);
              EndVideoCardLayout endCard4 = (EndVideoCardLayout) bindings[4];
              TextView textView3 = (TextView) bindings[3];
              FrameLayout layout0 = (FrameLayout) bindings[0];
              NbcPlayerView playerView1 = (NbcPlayerView) bindings[1];
              ProgressBar progressBar2 = (ProgressBar) bindings[2];
              FragmentPlayerBindingImpl binding = new FragmentPlayerBindingImpl(component, view, endCard4, textView3,
                  layout0, playerView1, progressBar2);
              binding.mDirtyFlags = -1L;
              binding.container.setTag(null);
              view.setTag(2131362147, binding);
              binding.requestRebind();
              return binding;
            }
            throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
          }
          case 8: {
            if ("layout/layout_article_0".equals(tag)) {
              RelativeLayout layout0 = (RelativeLayout) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
              LayoutArticleBindingImpl binding = new LayoutArticleBindingImpl(component, view, layout0);
              binding.mDirtyFlags = -1L;
              binding.container.setTag(null);
              view.setTag(2131362147, binding);
              binding.requestRebind();
              return binding;
            }
            throw new IllegalArgumentException("The tag for layout_article is invalid. Received: " + tag);
          }
          case 9: {
            if ("layout/layout_box_ad_0".equals(tag)) {
              RelativeLayout layout0 = (RelativeLayout) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
              LayoutBoxAdBindingImpl binding = new LayoutBoxAdBindingImpl(component, view, layout0);
              binding.mDirtyFlags = -1L;
              binding.container.setTag(null);
              view.setTag(2131362147, binding);
              binding.requestRebind();
              return binding;
            }
            throw new IllegalArgumentException("The tag for layout_box_ad is invalid. Received: " + tag);
          }
          case 10: {
            // Both next video card variants map the same five slots and clear the same tags. Only
            // the binding class differs, so a change to one layout's views has to be made to both
            // branches.
            if ("layout-sw600dp/layout_next_video_card_0".equals(tag)) {
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, null);
              TextView textView4 = (TextView) bindings[4];
              ImageView imageView3 = (ImageView) bindings[3];
              ThumbnailView thumbnail1 = (ThumbnailView) bindings[1];
              TextView textView2 = (TextView) bindings[2];
              LayoutNextVideoCardBindingSw600dpImpl binding = new LayoutNextVideoCardBindingSw600dpImpl(component,
                  view, textView4, imageView3, thumbnail1, textView2);
              binding.mDirtyFlags = -1L;
              binding.secondTextView.setTag(null);
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.imageView.setTag(null);
              binding.thumbnail.setTag(null);
              binding.firstTextView.setTag(null);
              binding.setRootTag(view);
              binding.requestRebind();
              return binding;
            }
            if ("layout/layout_next_video_card_0".equals(tag)) {
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, null);
              TextView textView4 = (TextView) bindings[4];
              ImageView imageView3 = (ImageView) bindings[3];
              ThumbnailView thumbnail1 = (ThumbnailView) bindings[1];
              TextView textView2 = (TextView) bindings[2];
              LayoutNextVideoCardBindingImpl binding = new LayoutNextVideoCardBindingImpl(component, view, textView4,
                  imageView3, thumbnail1, textView2);
              binding.mDirtyFlags = -1L;
              binding.secondTextView.setTag(null);
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.imageView.setTag(null);
              binding.thumbnail.setTag(null);
              binding.firstTextView.setTag(null);
              binding.setRootTag(view);
              binding.requestRebind();
              return binding;
            }
            throw new IllegalArgumentException("The tag for layout_next_video_card is invalid. Received: " + tag);
          }
          case 11: {
            if ("layout/layout_search_bar_0".equals(tag)) {
              Object viewsWithIds = LayoutSearchBarBindingImpl.sViewsWithIds;
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, LayoutSearchBarBindingImpl.sViewsWithIds);
              ImageView imageView3 = (ImageView) bindings[3];
              ImageView imageView1 = (ImageView) bindings[1];
              AppCompatEditText editText2 = (AppCompatEditText) bindings[2];
              // The view at index 1 is mapped and cast but is not passed to the binding, so a
              // change in its type would still break the cast.
              LayoutSearchBarBindingImpl binding = new LayoutSearchBarBindingImpl(component, view, imageView3, editText2);
              binding.mDirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.requestRebind();
              return binding;
            }
            throw new IllegalArgumentException("The tag for layout_search_bar is invalid. Received: " + tag);
          }
          case 12: {
            if ("layout-sw600dp/layout_video_end_card_0".equals(tag)) {
              // sIncludes names the included layouts. mapBindings inflates their bindings into the
              // array slots, which is why some entries are cast to LayoutNextVideoCardBinding and
              // not to a View.
              Object includes = LayoutVideoEndCardBindingSw600dpImpl.sIncludes;
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 20,
                  LayoutVideoEndCardBindingSw600dpImpl.sIncludes, LayoutVideoEndCardBindingSw600dpImpl.sViewsWithIds);
              TextView textView14 = (TextView) bindings[14];
              ImageView imageView19 = (ImageView) bindings[19];
              ConstraintLayout layout1 = (ConstraintLayout) bindings[1];
              View boundView16 = (View) bindings[16];
              TextView textView18 = (TextView) bindings[18];
              TextView textView3 = (TextView) bindings[3];
              TextView textView4 = (TextView) bindings[4];
              ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
              TextView textView13 = (TextView) bindings[13];
              Guideline guideline8 = (Guideline) bindings[8];
              LayoutNextVideoCardBinding nextVideoCard5 = (LayoutNextVideoCardBinding) bindings[5];
              LayoutNextVideoCardBinding nextVideoCard6 = (LayoutNextVideoCardBinding) bindings[6];
              LayoutNextVideoCardBinding nextVideoCard7 = (LayoutNextVideoCardBinding) bindings[7];
              ThumbnailView thumbnail2 = (ThumbnailView) bindings[2];
              Guideline guideline12 = (Guideline) bindings[12];
              TextView textView9 = (TextView) bindings[9];
              TextView textView10 = (TextView) bindings[10];
              Guideline guideline11 = (Guideline) bindings[11];
              TextView textView15 = (TextView) bindings[15];
              Group group17 = (Group) bindings[17];
              // Null arguments stand for fields that this resource variant has no view for. Code
              // that reads such a field on the shared base type has to allow for null.
              LayoutVideoEndCardBindingSw600dpImpl binding = new LayoutVideoEndCardBindingSw600dpImpl(component,
                  view, textView14, imageView19, layout1, boundView16, textView18, null, textView3, textView4, layout0,
                  textView13, nextVideoCard5, nextVideoCard6, nextVideoCard7, thumbnail2, textView9, group17);
              binding.mDirtyFlags = -1L;
              binding.contentLayout.setTag(null);
              binding.firstLabel.setTag(null);
              binding.secondLabel.setTag(null);
              binding.rootLayout.setTag(null);
              // Each included card binding is linked to this parent so that it can propagate
              // invalidation and lifecycle through the containing binding. The null checks cover
              // variants whose constructor left that include slot empty.
              ViewDataBinding cardOne = binding.nextVideoOne;
              if (cardOne != null) {
                cardOne.mContainingBinding = binding;
              }
              ViewDataBinding cardTwo = binding.nextVideoTwo;
              if (cardTwo != null) {
                cardTwo.mContainingBinding = binding;
              }
              ViewDataBinding cardThree = binding.nextVideoThree;
              if (cardThree != null) {
                cardThree.mContainingBinding = binding;
              }
              binding.thumbnail.setTag(null);
              view.setTag(2131362147, binding);
              binding.requestRebind();
              return binding;
            }
            // The default and land end card variants leave nextVideoThree unset and set a
            // nextVideo include instead. Their linking steps therefore differ from the sw600dp
            // branch.
            if ("layout/layout_video_end_card_0".equals(tag)) {
              Object includes = LayoutVideoEndCardBindingImpl.sIncludes;
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 23, LayoutVideoEndCardBindingImpl.sIncludes,
                  LayoutVideoEndCardBindingImpl.sViewsWithIds);
              Guideline guideline8 = (Guideline) bindings[8];
              TextView textView21 = (TextView) bindings[21];
              Guideline guideline16 = (Guideline) bindings[16];
              Guideline guideline13 = (Guideline) bindings[13];
              ImageView imageView19 = (ImageView) bindings[19];
              ConstraintLayout layout1 = (ConstraintLayout) bindings[1];
              Guideline guideline6 = (Guideline) bindings[6];
              TextView textView22 = (TextView) bindings[22];
              LayoutNextVideoCardBinding nextVideoCard2 = (LayoutNextVideoCardBinding) bindings[2];
              Guideline guideline11 = (Guideline) bindings[11];
              Guideline guideline12 = (Guideline) bindings[12];
              ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
              TextView textView20 = (TextView) bindings[20];
              Guideline guideline14 = (Guideline) bindings[14];
              Guideline guideline15 = (Guideline) bindings[15];
              Guideline guideline5 = (Guideline) bindings[5];
              LayoutNextVideoCardBinding nextVideoCard3 = (LayoutNextVideoCardBinding) bindings[3];
              LayoutNextVideoCardBinding nextVideoCard4 = (LayoutNextVideoCardBinding) bindings[4];
              Guideline guideline9 = (Guideline) bindings[9];
              Guideline guideline10 = (Guideline) bindings[10];
              TextView textView17 = (TextView) bindings[17];
              Guideline guideline7 = (Guideline) bindings[7];
              TextView textView18 = (TextView) bindings[18];
              LayoutVideoEndCardBindingImpl binding = new LayoutVideoEndCardBindingImpl(component, view,
                  textView21, imageView19, layout1, null, textView22, nextVideoCard2, null, null, layout0, textView20,
                  nextVideoCard3, nextVideoCard4, null, null, textView17, null);
              binding.mDirtyFlags = -1L;
              binding.contentLayout.setTag(null);
              ViewDataBinding card = binding.nextVideo;
              if (card != null) {
                card.mContainingBinding = binding;
              }
              binding.rootLayout.setTag(null);
              ViewDataBinding cardOne = binding.nextVideoOne;
              if (cardOne != null) {
                cardOne.mContainingBinding = binding;
              }
              ViewDataBinding cardTwo = binding.nextVideoTwo;
              if (cardTwo != null) {
                cardTwo.mContainingBinding = binding;
              }
              view.setTag(2131362147, binding);
              binding.requestRebind();
              return binding;
            }
            if ("layout-land/layout_video_end_card_0".equals(tag)) {
              Object includes = LayoutVideoEndCardBindingLandImpl.sIncludes;
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 11, LayoutVideoEndCardBindingLandImpl.sIncludes,
                  LayoutVideoEndCardBindingLandImpl.sViewsWithIds);
              TextView textView9 = (TextView) bindings[9];
              ImageView imageView7 = (ImageView) bindings[7];
              ConstraintLayout layout1 = (ConstraintLayout) bindings[1];
              TextView textView10 = (TextView) bindings[10];
              LayoutNextVideoCardBinding nextVideoCard2 = (LayoutNextVideoCardBinding) bindings[2];
              ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
              TextView textView8 = (TextView) bindings[8];
              LayoutNextVideoCardBinding nextVideoCard3 = (LayoutNextVideoCardBinding) bindings[3];
              LayoutNextVideoCardBinding nextVideoCard4 = (LayoutNextVideoCardBinding) bindings[4];
              TextView textView5 = (TextView) bindings[5];
              TextView textView6 = (TextView) bindings[6];
              LayoutVideoEndCardBindingLandImpl binding = new LayoutVideoEndCardBindingLandImpl(component, view,
                  textView9, imageView7, layout1, null, textView10, nextVideoCard2, null, null, layout0, textView8,
                  nextVideoCard3, nextVideoCard4, null, null, textView5, null);
              binding.mDirtyFlags = -1L;
              binding.contentLayout.setTag(null);
              ViewDataBinding card = binding.nextVideo;
              if (card != null) {
                card.mContainingBinding = binding;
              }
              binding.rootLayout.setTag(null);
              ViewDataBinding cardOne = binding.nextVideoOne;
              if (cardOne != null) {
                cardOne.mContainingBinding = binding;
              }
              ViewDataBinding cardTwo = binding.nextVideoTwo;
              if (cardTwo != null) {
                cardTwo.mContainingBinding = binding;
              }
              view.setTag(2131362147, binding);
              binding.requestRebind();
              return binding;
            }
            throw new IllegalArgumentException("The tag for layout_video_end_card is invalid. Received: " + tag);
          }
          case 13: {
            if ("layout-land/layout_video_end_card_fullscreen_0".equals(tag)) {
              Object includes = LayoutVideoEndCardFullscreenBindingLandImpl.sIncludes;
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 20,
                  LayoutVideoEndCardFullscreenBindingLandImpl.sIncludes,
                  LayoutVideoEndCardFullscreenBindingLandImpl.sViewsWithIds);
              TextView textView14 = (TextView) bindings[14];
              ImageView imageView19 = (ImageView) bindings[19];
              ConstraintLayout layout1 = (ConstraintLayout) bindings[1];
              View boundView16 = (View) bindings[16];
              TextView textView18 = (TextView) bindings[18];
              TextView textView3 = (TextView) bindings[3];
              TextView textView4 = (TextView) bindings[4];
              ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
              TextView textView13 = (TextView) bindings[13];
              Guideline guideline8 = (Guideline) bindings[8];
              LayoutNextVideoCardBinding nextVideoCard5 = (LayoutNextVideoCardBinding) bindings[5];
              LayoutNextVideoCardBinding nextVideoCard6 = (LayoutNextVideoCardBinding) bindings[6];
              LayoutNextVideoCardBinding nextVideoCard7 = (LayoutNextVideoCardBinding) bindings[7];
              ThumbnailView thumbnail2 = (ThumbnailView) bindings[2];
              Guideline guideline12 = (Guideline) bindings[12];
              TextView textView9 = (TextView) bindings[9];
              TextView textView10 = (TextView) bindings[10];
              Guideline guideline11 = (Guideline) bindings[11];
              TextView textView15 = (TextView) bindings[15];
              Group group17 = (Group) bindings[17];
              // Several views mapped above, such as the guidelines and the group, are not passed
              // to this constructor. They are read only to keep the casts in step with the array
              // layout.
              LayoutVideoEndCardFullscreenBindingLandImpl binding = new LayoutVideoEndCardFullscreenBindingLandImpl(component,
                  view, layout1, boundView16, textView3, textView4, layout0, nextVideoCard5, nextVideoCard6,
                  nextVideoCard7, thumbnail2);
              binding.mDirtyFlags = -1L;
              binding.contentLayout.setTag(null);
              binding.firstLabel.setTag(null);
              binding.secondLabel.setTag(null);
              binding.rootLayout.setTag(null);
              ViewDataBinding cardOne = binding.nextVideoOne;
              if (cardOne != null) {
                cardOne.mContainingBinding = binding;
              }
              ViewDataBinding cardTwo = binding.nextVideoTwo;
              if (cardTwo != null) {
                cardTwo.mContainingBinding = binding;
              }
              ViewDataBinding cardThree = binding.nextVideoThree;
              if (cardThree != null) {
                cardThree.mContainingBinding = binding;
              }
              binding.thumbnail.setTag(null);
              view.setTag(2131362147, binding);
              binding.requestRebind();
              return binding;
            }
            if ("layout/layout_video_end_card_fullscreen_0".equals(tag)) {
              Object includes = LayoutVideoEndCardFullscreenBindingImpl.sIncludes;
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 20, LayoutVideoEndCardFullscreenBindingImpl.sIncludes,
                  LayoutVideoEndCardFullscreenBindingImpl.sViewsWithIds);
              TextView textView14 = (TextView) bindings[14];
              ImageView imageView19 = (ImageView) bindings[19];
              ConstraintLayout layout1 = (ConstraintLayout) bindings[1];
              View boundView16 = (View) bindings[16];
              TextView textView18 = (TextView) bindings[18];
              TextView textView3 = (TextView) bindings[3];
              TextView textView4 = (TextView) bindings[4];
              ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
              TextView textView13 = (TextView) bindings[13];
              Guideline guideline8 = (Guideline) bindings[8];
              LayoutNextVideoCardBinding nextVideoCard5 = (LayoutNextVideoCardBinding) bindings[5];
              LayoutNextVideoCardBinding nextVideoCard6 = (LayoutNextVideoCardBinding) bindings[6];
              LayoutNextVideoCardBinding nextVideoCard7 = (LayoutNextVideoCardBinding) bindings[7];
              ThumbnailView thumbnail2 = (ThumbnailView) bindings[2];
              Guideline guideline12 = (Guideline) bindings[12];
              TextView textView9 = (TextView) bindings[9];
              TextView textView10 = (TextView) bindings[10];
              Guideline guideline11 = (Guideline) bindings[11];
              TextView textView15 = (TextView) bindings[15];
              Group group17 = (Group) bindings[17];
              LayoutVideoEndCardFullscreenBindingImpl binding = new LayoutVideoEndCardFullscreenBindingImpl(component,
                  view, layout1, boundView16, textView3, textView4, layout0, nextVideoCard5, nextVideoCard6,
                  nextVideoCard7, thumbnail2);
              binding.mDirtyFlags = -1L;
              binding.contentLayout.setTag(null);
              binding.firstLabel.setTag(null);
              binding.secondLabel.setTag(null);
              binding.rootLayout.setTag(null);
              ViewDataBinding cardOne = binding.nextVideoOne;
              if (cardOne != null) {
                cardOne.mContainingBinding = binding;
              }
              ViewDataBinding cardTwo = binding.nextVideoTwo;
              if (cardTwo != null) {
                cardTwo.mContainingBinding = binding;
              }
              ViewDataBinding cardThree = binding.nextVideoThree;
              if (cardThree != null) {
                cardThree.mContainingBinding = binding;
              }
              binding.thumbnail.setTag(null);
              view.setTag(2131362147, binding);
              binding.requestRebind();
              return binding;
            }
            throw new IllegalArgumentException("The tag for layout_video_end_card_fullscreen is invalid. Received: " + tag);
          }
          case 14: {
            if ("layout/layout_webview_0".equals(tag)) {
              FrameLayout layout0 = (FrameLayout) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
              LayoutWebviewBindingImpl binding = new LayoutWebviewBindingImpl(component, view, layout0);
              binding.mDirtyFlags = -1L;
              binding.container.setTag(null);
              view.setTag(2131362147, binding);
              binding.requestRebind();
              return binding;
            }
            throw new IllegalArgumentException("The tag for layout_webview is invalid. Received: " + tag);
          }
          default:
            break;
      }
    }
    // A null result means that this mapper does not own the layout id, not that an error happened.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] views, final int layoutId) {
    // An empty array carries no root to check, so the method returns null without looking up the
    // layout.
    if(views.length == 0) {
      return null;
    }
    // No layout in this module is merge-rooted, so this overload never builds a binding. It only
    // enforces the tag rule on the first root view of a known layout.
    if (layoutIdToCode.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public final List collectDependencies() {
    final ArrayList derived = new ArrayList(3);
    derived.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    derived.add(new com.cylara.news.network.DataBinderMapperImpl());
    derived.add(new com.cylara.news.videoplayer.DataBinderMapperImpl());
    return derived;
  }

public static class InnerBrLookup {
  static {
    // Index 0 "_all" is the id that data binding uses to mean every bindable property. The other
    // entries are the variable names declared in this module's layouts.
    final SparseArray br = new SparseArray(8);
    br.put(0, "_all");
    br.put(1, "ads");
    br.put(2, "article");
    br.put(3, "customHtml");
    br.put(4, "listener");
    br.put(5, "post");
    br.put(6, "videoCarousel");
    br.put(7, "viewModel");

  }
}

  public static class InnerLayoutIdLookup {
    static {
      // Several tag keys map to one layout id, one key per resource variant. For example
      // fragment_onboarding has three keys that all resolve to 2131558507, and these keys must
      // match the tag strings compared in getDataBinder.
      final HashMap sKeys = new HashMap(20);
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
