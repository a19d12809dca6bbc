package androidx.databinding;

import com.cylara.news.weather.databinding.FragmentPluginBindingImpl;
import android.view.View;

import com.cylara.news.home.R;
import com.cylara.news.home.databinding.ActivityDetailBindingImpl;
import com.cylara.news.home.databinding.ActivityGalleryBindingImpl;
import com.cylara.news.home.databinding.ActivityHomeBindingImpl;
import com.cylara.news.home.databinding.ActivityOnboardingBindingImpl;
import com.cylara.news.home.databinding.AlertCardBindingImpl;
import com.cylara.news.home.databinding.AlertCardHeaderBindingImpl;
import com.cylara.news.home.databinding.FragmentAlertInboxBindingImpl;
import com.cylara.news.home.databinding.FragmentAlertTagListBindingImpl;
import com.cylara.news.home.databinding.FragmentArticleDetailBindingImpl;
import com.cylara.news.home.databinding.FragmentDetailBindingImpl;
import com.cylara.news.home.databinding.FragmentGalleryBindingImpl;
import com.cylara.news.home.databinding.FragmentGalleryDetailBindingImpl;
import com.cylara.news.home.databinding.FragmentSplashBindingImpl;
import com.cylara.news.home.databinding.FragmentHomeBindingImpl;
import com.cylara.news.home.databinding.LayoutSearchBindingImpl;
import com.cylara.news.home.databinding.FragmentWatchBindingImpl;
import com.cylara.news.home.databinding.ShimmerFastBindingImpl;
import com.cylara.news.home.databinding.FragmentSearchNewsBindingImpl;
import com.cylara.news.home.databinding.FragmentSectionBindingImpl;
import com.cylara.news.home.databinding.FragmentTopNewsBindingImpl;
import com.cylara.news.home.databinding.LayoutSearchResultsHeaderBindingImpl;
import com.cylara.news.home.databinding.RecentSearchItemsBindingImpl;
import com.cylara.news.shared.databinding.LayoutSearchBarBindingImpl;
import com.cylara.news.home.databinding.FragmentVideoDetailBindingImpl;
import com.cylara.news.home.databinding.LayoutOnboardingAlertListItemBindingImpl;
import com.cylara.news.home.databinding.LayoutOnboardingAlertTagItemBindingImpl;
import com.cylara.news.home.databinding.ContentCardLargeBindingImpl;
import com.cylara.news.home.databinding.ContentCardSmallBindingImpl;
import com.cylara.news.home.databinding.ContentCardLatestSmallBindingImpl;
import com.cylara.news.home.databinding.ContentCardVideoLargeBindingImpl;
import com.cylara.news.home.databinding.ContentCardVideoLatestBindingImpl;
import com.cylara.news.home.databinding.SectionHeaderBindingImpl;
import com.cylara.news.home.databinding.LiveGameCardItemBindingImpl;
import com.cylara.news.home.databinding.FragmentVideoHubBindingImpl;
import com.cylara.news.home.databinding.LayoutInappMessagesBindingImpl;
import com.cylara.news.home.databinding.LayoutLiveEventsBindingImpl;
import com.cylara.news.home.databinding.LayoutLiveGameCardViewBindingImpl;
import com.cylara.news.home.databinding.LoadStateItemBindingImpl;
import com.cylara.news.home.databinding.FragmentLatestNewsBindingImpl;
import com.cylara.news.home.databinding.FragmentNewsBindingImpl;
import com.cylara.news.home.databinding.FragmentNewsBindingSw600dpImpl;
import com.cylara.news.home.databinding.HomeTabLayoutBindingImpl;
import com.cylara.news.home.databinding.HomeTabLayoutBindingSw600dpImpl;
import com.cylara.news.home.databinding.FragmentWarTopDialogBindingImpl;
import com.cylara.news.home.databinding.ShimmerHomeBindingImpl;
import com.cylara.news.home.databinding.ShimmerOnboardingBindingImpl;
import com.cylara.news.home.databinding.SettingsFragmentBindingImpl;
import com.cylara.news.shared.databinding.FragmentOnboardingBindingImpl;
import com.cylara.news.shared.databinding.FragmentPlayerBindingImpl;
import com.cylara.news.shared.databinding.LayoutNextVideoCardBindingImpl;
import com.cylara.news.shared.databinding.LayoutVideoEndCardBindingImpl;
import com.cylara.news.shared.databinding.LayoutBoxAdBindingImpl;

import androidx.fragment.app.FragmentContainerView;

import java.util.Collections;
import java.util.List;

/**
 * The phone layouts of the start (home host, splash with its shimmers, the home shell with its search sheet,
 * the watch page with its shimmer, the weather tab's page, onboarding and its pages
 * with the alert topic rows), the alerts inbox with its cards and ad,
 * a section's page, the news search with its bar, recent searches and results header,
 * the news tab with its tab row and its pages (top news with its in-app message row, latest, video hub) and their feed cards, the detail screens (article pager, article and video pages, gallery), the player with its end card,
 * bound the way the home module's mapper binds them. It stands in only while com.cylara.news.home.DataBinderMapperImpl
 * is not in the build (build/left-out.txt); once that mapper compiles, this class goes.
 */
class StartBinderMapper extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (layoutId == R.layout.activity_home && "layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_home && "layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
        }
        if (layoutId == R.layout.layout_search && "layout/layout_search_0".equals(tag)) {
            return new LayoutSearchBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_plugin && "layout/fragment_plugin_0".equals(tag)) {
            return new FragmentPluginBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_watch && "layout/fragment_watch_0".equals(tag)) {
            return new FragmentWatchBindingImpl(component, view);
        }
        if (layoutId == R.layout.shimmer_fast && "layout/shimmer_fast_0".equals(tag)) {
            return new ShimmerFastBindingImpl(component, view);
        }
        if (layoutId == R.layout.settings_fragment && "layout/settings_fragment_0".equals(tag)) {
            return new SettingsFragmentBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_splash && "layout/fragment_splash_0".equals(tag)) {
            return new FragmentSplashBindingImpl(component, view);
        }
        if (layoutId == R.layout.shimmer_home && "layout/shimmer_home_0".equals(tag)) {
            return new ShimmerHomeBindingImpl(component, view);
        }
        if (layoutId == R.layout.shimmer_onboarding && "layout/shimmer_onboarding_0".equals(tag)) {
            return new ShimmerOnboardingBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_news && "layout/fragment_news_0".equals(tag)) {
            return new FragmentNewsBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_news && "layout-sw600dp/fragment_news_0".equals(tag)) {
            return new FragmentNewsBindingSw600dpImpl(component, view);
        }
        if (layoutId == R.layout.home_tab_layout && "layout/home_tab_layout_0".equals(tag)) {
            return new HomeTabLayoutBindingImpl(component, view);
        }
        if (layoutId == R.layout.home_tab_layout && "layout-sw600dp/home_tab_layout_0".equals(tag)) {
            return new HomeTabLayoutBindingSw600dpImpl(component, view);
        }
        if (layoutId == R.layout.fragment_section && "layout/fragment_section_0".equals(tag)) {
            return new FragmentSectionBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_search_news && "layout/fragment_search_news_0".equals(tag)) {
            return new FragmentSearchNewsBindingImpl(component, view);
        }
        if (layoutId == R.layout.layout_search_bar && "layout/layout_search_bar_0".equals(tag)) {
            return new LayoutSearchBarBindingImpl(component, view);
        }
        if (layoutId == R.layout.recent_search_items && "layout/recent_search_items_0".equals(tag)) {
            return new RecentSearchItemsBindingImpl(component, view);
        }
        if (layoutId == R.layout.layout_search_results_header && "layout/layout_search_results_header_0".equals(tag)) {
            return new LayoutSearchResultsHeaderBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_top_news && "layout/fragment_top_news_0".equals(tag)) {
            return new FragmentTopNewsBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_onboarding && "layout/activity_onboarding_0".equals(tag)) {
            return new ActivityOnboardingBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_onboarding && "layout/fragment_onboarding_0".equals(tag)) {
            return new FragmentOnboardingBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_detail && "layout/activity_detail_0".equals(tag)) {
            return new ActivityDetailBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_detail && "layout/fragment_detail_0".equals(tag)) {
            return new FragmentDetailBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_article_detail && "layout/fragment_article_detail_0".equals(tag)) {
            return new FragmentArticleDetailBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_video_detail && "layout/fragment_video_detail_0".equals(tag)) {
            return new FragmentVideoDetailBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_gallery && "layout/activity_gallery_0".equals(tag)) {
            return new ActivityGalleryBindingImpl(component, view, (FragmentContainerView) view);
        }
        if (layoutId == R.layout.fragment_gallery && "layout/fragment_gallery_0".equals(tag)) {
            return new FragmentGalleryBindingImpl(component, view);
        }
        if (layoutId == R.layout.layout_onboarding_alert_list_item && "layout/layout_onboarding_alert_list_item_0".equals(tag)) {
            return new LayoutOnboardingAlertListItemBindingImpl(component, view);
        }
        if (layoutId == R.layout.layout_onboarding_alert_tag_item && "layout/layout_onboarding_alert_tag_item_0".equals(tag)) {
            return new LayoutOnboardingAlertTagItemBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_alert_tag_list && "layout/fragment_alert_tag_list_0".equals(tag)) {
            return new FragmentAlertTagListBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_alert_inbox && "layout/fragment_alert_inbox_0".equals(tag)) {
            return new FragmentAlertInboxBindingImpl(component, view);
        }
        if (layoutId == R.layout.layout_box_ad && "layout/layout_box_ad_0".equals(tag)) {
            return new LayoutBoxAdBindingImpl(component, view);
        }
        if (layoutId == R.layout.alert_card && "layout/alert_card_0".equals(tag)) {
            return new AlertCardBindingImpl(component, view);
        }
        if (layoutId == R.layout.alert_card_header && "layout/alert_card_header_0".equals(tag)) {
            return new AlertCardHeaderBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_gallery_detail && "layout/fragment_gallery_detail_0".equals(tag)) {
            return new FragmentGalleryDetailBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_player && "layout/fragment_player_0".equals(tag)) {
            return new FragmentPlayerBindingImpl(component, view);
        }
        if (layoutId == R.layout.layout_video_end_card && "layout/layout_video_end_card_0".equals(tag)) {
            return new LayoutVideoEndCardBindingImpl(component, view);
        }
        if (layoutId == R.layout.layout_next_video_card && "layout/layout_next_video_card_0".equals(tag)) {
            return new LayoutNextVideoCardBindingImpl(component, view);
        }
        if (layoutId == R.layout.layout_inapp_messages && "layout/layout_inapp_messages_0".equals(tag)) {
            return new LayoutInappMessagesBindingImpl(component, view);
        }
        if (layoutId == R.layout.layout_live_events && "layout/layout_live_events_0".equals(tag)) {
            return new LayoutLiveEventsBindingImpl(component, view);
        }
        if (layoutId == R.layout.layout_live_game_card_view && "layout/layout_live_game_card_view_0".equals(tag)) {
            return new LayoutLiveGameCardViewBindingImpl(component, view);
        }
        if (layoutId == R.layout.load_state_item && "layout/load_state_item_0".equals(tag)) {
            return new LoadStateItemBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_latest_news && "layout/fragment_latest_news_0".equals(tag)) {
            return new FragmentLatestNewsBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_war_top_dialog && "layout/fragment_war_top_dialog_0".equals(tag)) {
            return new FragmentWarTopDialogBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_video_hub && "layout/fragment_video_hub_0".equals(tag)) {
            return new FragmentVideoHubBindingImpl(component, view);
        }
        if (layoutId == R.layout.content_card_large && "layout/content_card_large_0".equals(tag)) {
            return new ContentCardLargeBindingImpl(component, view);
        }
        if (layoutId == R.layout.content_card_small && "layout/content_card_small_0".equals(tag)) {
            return new ContentCardSmallBindingImpl(component, view);
        }
        if (layoutId == R.layout.content_card_latest_small && "layout/content_card_latest_small_0".equals(tag)) {
            return new ContentCardLatestSmallBindingImpl(component, view);
        }
        if (layoutId == R.layout.content_card_video_large && "layout/content_card_video_large_0".equals(tag)) {
            return new ContentCardVideoLargeBindingImpl(component, view);
        }
        if (layoutId == R.layout.content_card_video_latest && "layout/content_card_video_latest_0".equals(tag)) {
            return new ContentCardVideoLatestBindingImpl(component, view);
        }
        if (layoutId == R.layout.section_header && "layout/section_header_0".equals(tag)) {
            return new SectionHeaderBindingImpl(component, view);
        }
        if (layoutId == R.layout.live_game_card_item && "layout/live_game_card_item_0".equals(tag)) {
            return new LiveGameCardItemBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
