/*
 * Turns a view inflated from one of this module's layouts into its typed ViewDataBinding, and
 * answers name lookups for binding variables and layout tags. An R.layout value is first mapped to
 * a dense local id through resourceToLayoutId. getDataBinder then reads the view's tag, and the
 * exact tag string picks the binding class. Local ids 1 to 50 go through createBinding and ids 51
 * to 74 through getDataBinder's own switch. InnerLayoutIdLookup maps tag strings back to R.layout
 * values, InnerBrLookup maps variable ids to names, and collectDependencies lists five more
 * mappers from other modules.
 */
package com.cylara.news.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.cylara.frescoZoom.NbcZoomableDraweeView;
import com.cylara.news.core.ui.view.ExpandableTextView;
import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator;
import com.cylara.news.home.databinding.ActivityDetailBindingImpl;
import com.cylara.news.home.databinding.ActivityGalleryBindingImpl;
import com.cylara.news.home.databinding.ActivityHomeBindingImpl;
import com.cylara.news.home.databinding.ActivityOnboardingBindingImpl;
import com.cylara.news.home.databinding.ActivityOnboardingBindingSw600dpImpl;
import com.cylara.news.home.databinding.ActivityOnboardingBindingSw600dpLandImpl;
import com.cylara.news.home.databinding.AlertCardBindingImpl;
import com.cylara.news.home.databinding.AlertCardHeaderBindingImpl;
import com.cylara.news.home.databinding.ArticleNativeComponentsBindingImpl;
import com.cylara.news.home.databinding.ContentCardLargeBindingImpl;
import com.cylara.news.home.databinding.ContentCardLatestSmallBindingImpl;
import com.cylara.news.home.databinding.ContentCardLiveStreamItemBindingImpl;
import com.cylara.news.home.databinding.ContentCardMediumBindingImpl;
import com.cylara.news.home.databinding.ContentCardSmallBindingImpl;
import com.cylara.news.home.databinding.ContentCardVideoLargeBindingImpl;
import com.cylara.news.home.databinding.ContentCardVideoLatestBindingImpl;
import com.cylara.news.home.databinding.ContentCardVideoLatestBindingSw600dpImpl;
import com.cylara.news.home.databinding.ContentCardXlargeBindingImpl;
import com.cylara.news.home.databinding.ContinuingCoverageHeaderBindingImpl;
import com.cylara.news.home.databinding.FragmentAlertInboxBindingImpl;
import com.cylara.news.home.databinding.FragmentAlertTagListBindingImpl;
import com.cylara.news.home.databinding.FragmentArticleDetailBindingImpl;
import com.cylara.news.home.databinding.FragmentDebugSettingsBindingImpl;
import com.cylara.news.home.databinding.FragmentDetailBindingImpl;
import com.cylara.news.home.databinding.FragmentGalleryBindingImpl;
import com.cylara.news.home.databinding.FragmentGalleryDetailBindingImpl;
import com.cylara.news.home.databinding.FragmentHomeBindingImpl;
import com.cylara.news.home.databinding.FragmentLatestNewsBindingImpl;
import com.cylara.news.home.databinding.FragmentNewsBindingImpl;
import com.cylara.news.home.databinding.FragmentNewsBindingSw600dpImpl;
import com.cylara.news.home.databinding.FragmentSearchBindingImpl;
import com.cylara.news.home.databinding.FragmentSearchNewsBindingImpl;
import com.cylara.news.home.databinding.FragmentSectionBindingImpl;
import com.cylara.news.home.databinding.FragmentSplashBindingImpl;
import com.cylara.news.home.databinding.FragmentTopNewsBindingImpl;
import com.cylara.news.home.databinding.FragmentUnknownBindingImpl;
import com.cylara.news.home.databinding.FragmentVideoDetailBindingImpl;
import com.cylara.news.home.databinding.FragmentVideoDetailBindingSw600dpLandImpl;
import com.cylara.news.home.databinding.FragmentVideoHubBindingImpl;
import com.cylara.news.home.databinding.FragmentWarTopDialogBindingImpl;
import com.cylara.news.home.databinding.FragmentWarTopDialogBindingSw600dpImpl;
import com.cylara.news.home.databinding.FragmentWarTopDialogBindingSw600dpLandImpl;
import com.cylara.news.home.databinding.FragmentWatchBindingImpl;
import com.cylara.news.home.databinding.HomeTabLayoutBinding;
import com.cylara.news.home.databinding.HomeTabLayoutBindingImpl;
import com.cylara.news.home.databinding.HomeTabLayoutBindingSw600dpImpl;
import com.cylara.news.home.databinding.LatestHeaderBindingImpl;
import com.cylara.news.home.databinding.LayourTeamPickerViewBindingImpl;
import com.cylara.news.home.databinding.LayoutFirebaseInappCardBindingImpl;
import com.cylara.news.home.databinding.LayoutFirebaseInappCardBindingSw600dpImpl;
import com.cylara.news.home.databinding.LayoutInappMessageLcbCardViewBindingImpl;
import com.cylara.news.home.databinding.LayoutInappMessageViewBindingImpl;
import com.cylara.news.home.databinding.LayoutInappMessagesBindingImpl;
import com.cylara.news.home.databinding.LayoutLiveEventsBindingImpl;
import com.cylara.news.home.databinding.LayoutLiveGameCardViewBindingImpl;
import com.cylara.news.home.databinding.LayoutMenuItemBindingImpl;
import com.cylara.news.home.databinding.LayoutOnboardingAlertListItemBindingImpl;
import com.cylara.news.home.databinding.LayoutOnboardingAlertTagItemBindingImpl;
import com.cylara.news.home.databinding.LayoutSearchBinding;
import com.cylara.news.home.databinding.LayoutSearchBindingImpl;
import com.cylara.news.home.databinding.LayoutSearchBindingSw600dpImpl;
import com.cylara.news.home.databinding.LayoutSearchResultsHeaderBindingImpl;
import com.cylara.news.home.databinding.LayoutSubMenuItemBindingImpl;
import com.cylara.news.home.databinding.LayoutTeamHeaderBindingImpl;
import com.cylara.news.home.databinding.LayoutToolbarBindingImpl;
import com.cylara.news.home.databinding.LayoutUpNextAccordionViewBindingImpl;
import com.cylara.news.home.databinding.LiveGameCardItemBindingImpl;
import com.cylara.news.home.databinding.LoadStateItemBindingImpl;
import com.cylara.news.home.databinding.RecentSearchItemsBindingImpl;
import com.cylara.news.home.databinding.RecommendHeaderBindingImpl;
import com.cylara.news.home.databinding.RecommendationVideoCardBindingImpl;
import com.cylara.news.home.databinding.RecommendationVideoCardBindingSw600dpLandImpl;
import com.cylara.news.home.databinding.RetryViewBindingImpl;
import com.cylara.news.home.databinding.RsnActivityOnboardingBinding;
import com.cylara.news.home.databinding.RsnActivityOnboardingBindingImpl;
import com.cylara.news.home.databinding.RsnActivityOnboardingBindingSw600dpImpl;
import com.cylara.news.home.databinding.SectionHeaderBindingImpl;
import com.cylara.news.home.databinding.SeeMoreCtaBindingImpl;
import com.cylara.news.home.databinding.SettingsFragmentBindingImpl;
import com.cylara.news.home.databinding.ShimmerFastBinding;
import com.cylara.news.home.databinding.ShimmerFastBindingImpl;
import com.cylara.news.home.databinding.ShimmerHomeBinding;
import com.cylara.news.home.databinding.ShimmerHomeBindingImpl;
import com.cylara.news.home.databinding.ShimmerHomeBindingSw600dpImpl;
import com.cylara.news.home.databinding.ShimmerOnboardingBinding;
import com.cylara.news.home.databinding.ShimmerOnboardingBindingImpl;
import com.cylara.news.home.databinding.ShimmerOnboardingBindingSw600dpImpl;
import com.cylara.news.home.databinding.TeamPickerBindingImpl;
import com.cylara.news.home.databinding.TeamPickerListItemBindingImpl;
import com.cylara.news.home.databinding.TrendingCardItemBindingImpl;
import com.cylara.news.home.databinding.UnkownItemBindingImpl;
import com.cylara.news.home.databinding.UpNextVideoCardBindingImpl;
import com.cylara.news.home.databinding.VideoDetailLeadVideoTextBinding;
import com.cylara.news.home.databinding.VideoDetailLeadVideoTextBindingImpl;
import com.cylara.news.home.databinding.WatchReadFloatingLayoutBindingImpl;
import com.cylara.news.news.topnews.InAppMessageView;
import com.cylara.news.news.ui.atoms.LeadMediaLayout;
import com.cylara.news.news.ui.atoms.LiveGameCardView;
import com.cylara.news.player.view.EndVideoCardLayout;
import com.cylara.news.shared.databinding.LayoutSearchBarBinding;
import com.cylara.news.ui.view.NbcDrawerLayout;
import com.cylara.news.ui.view.NbcMaterialToolbar;
import com.cylara.news.ui.view.NbcShimmerView;
import com.cylara.news.ui.view.NestedScrollableHost;
import com.cylara.news.ui.view.ThumbnailView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances carry no fields of their own; all lookups run against static tables that are filled
 * once in static initializers and are only read by the code in this class afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids run from 1 to 74 with no gaps, and 0 is never used, because SparseIntArray.get
     * returns 0 for a missing key and getDataBinder reads 0 as an unknown layout. The value also
     * picks the dispatcher: (id - 1) / 50 is 0 for ids 1 to 50 and 1 for ids 51 to 74. Renumbering
     * a constant across that boundary therefore moves it to the other switch, and its case in the
     * old switch is never reached.
     */
    private static final int LAYOUT_ACTIVITYDETAIL = 1;
    private static final int LAYOUT_ACTIVITYGALLERY = 2;
    private static final int LAYOUT_ACTIVITYHOME = 3;
    private static final int LAYOUT_ACTIVITYONBOARDING = 4;
    private static final int LAYOUT_ALERTCARD = 5;
    private static final int LAYOUT_ALERTCARDHEADER = 6;
    private static final int LAYOUT_ARTICLENATIVECOMPONENTS = 7;
    private static final int LAYOUT_CONTENTCARDLARGE = 8;
    private static final int LAYOUT_CONTENTCARDLATESTSMALL = 9;
    private static final int LAYOUT_CONTENTCARDLIVESTREAMITEM = 10;
    private static final int LAYOUT_CONTENTCARDMEDIUM = 11;
    private static final int LAYOUT_CONTENTCARDSMALL = 12;
    private static final int LAYOUT_CONTENTCARDVIDEOLARGE = 13;
    private static final int LAYOUT_CONTENTCARDVIDEOLATEST = 14;
    private static final int LAYOUT_CONTENTCARDXLARGE = 15;
    private static final int LAYOUT_CONTINUINGCOVERAGEHEADER = 16;
    private static final int LAYOUT_FRAGMENTALERTINBOX = 17;
    private static final int LAYOUT_FRAGMENTALERTTAGLIST = 18;
    private static final int LAYOUT_FRAGMENTARTICLEDETAIL = 19;
    private static final int LAYOUT_FRAGMENTDEBUGSETTINGS = 20;
    private static final int LAYOUT_FRAGMENTDETAIL = 21;
    private static final int LAYOUT_FRAGMENTGALLERY = 22;
    private static final int LAYOUT_FRAGMENTGALLERYDETAIL = 23;
    private static final int LAYOUT_FRAGMENTHOME = 24;
    private static final int LAYOUT_FRAGMENTLATESTNEWS = 25;
    private static final int LAYOUT_FRAGMENTNEWS = 26;
    private static final int LAYOUT_FRAGMENTSEARCH = 27;
    private static final int LAYOUT_FRAGMENTSEARCHNEWS = 28;
    private static final int LAYOUT_FRAGMENTSECTION = 29;
    private static final int LAYOUT_FRAGMENTSPLASH = 30;
    private static final int LAYOUT_FRAGMENTTOPNEWS = 31;
    private static final int LAYOUT_FRAGMENTUNKNOWN = 32;
    private static final int LAYOUT_FRAGMENTVIDEODETAIL = 33;
    private static final int LAYOUT_FRAGMENTVIDEOHUB = 34;
    private static final int LAYOUT_FRAGMENTWARTOPDIALOG = 35;
    private static final int LAYOUT_FRAGMENTWATCH = 36;
    private static final int LAYOUT_HOMETABLAYOUT = 37;
    private static final int LAYOUT_LATESTHEADER = 38;
    private static final int LAYOUTTEAMPICKERVIEW = 39;
    private static final int LAYOUTFIREBASEINAPPCARD = 40;
    private static final int LAYOUTINAPPMESSAGELCBCARDVIEW = 41;
    private static final int LAYOUTINAPPMESSAGEVIEW = 42;
    private static final int LAYOUTINAPPMESSAGES = 43;
    private static final int LAYOUTLIVEEVENTS = 44;
    private static final int LAYOUTLIVEGAMECARDVIEW = 45;
    private static final int LAYOUTMENUITEM = 46;
    private static final int LAYOUTONBOARDINGALERTLISTITEM = 47;
    private static final int LAYOUTONBOARDINGALERTTAGITEM = 48;
    private static final int LAYOUTSEARCH = 49;
    /**
     * Value 50 is the highest id handled by createBinding, since (50 - 1) / 50 = 0.
     */
    private static final int LAYOUTSEARCHRESULTSHEADER = 50;
    /**
     * Value 51 is the lowest id handled by getDataBinder's own switch, since (51 - 1) / 50 = 1.
     */
    private static final int LAYOUTSUBMENUITEM = 51;
    private static final int LAYOUTTEAMHEADER = 52;
    private static final int LAYOUTTOOLBAR = 53;
    /**
     * The binding for this layout is built from a View array rather than a single view. It is the
     * only id that the View[] overload of getDataBinder recognizes.
     */
    private static final int LAYOUTUPNEXTACCORDIONVIEW = 54;
    private static final int LIVEGAMECARDITEM = 55;
    private static final int LOADSTATEITEM = 56;
    private static final int RECENTSEARCHITEMS = 57;
    private static final int RECOMMENDHEADER = 58;
    private static final int RECOMMENDATIONVIDEOCARD = 59;
    private static final int RETRYVIEW = 60;
    private static final int RSNACTIVITYONBOARDING = 61;
    private static final int SECTIONHEADER = 62;
    private static final int SEEMORECTA = 63;
    private static final int SETTINGSFRAGMENT = 64;
    private static final int SHIMMERFAST = 65;
    private static final int SHIMMERHOME = 66;
    private static final int SHIMMERONBOARDING = 67;
    private static final int TEAMPICKER = 68;
    private static final int TEAMPICKERLISTITEM = 69;
    private static final int TRENDINGCARDITEM = 70;
    private static final int UNKOWNITEM = 71;
    private static final int UPNEXTVIDEOCARD = 72;
    private static final int VIDEODETAILLEADVIDEOTEXT = 73;
    /**
     * Highest local id, 74. It matches the capacity given to resourceToLayoutId, and (74 - 1) / 50
     * = 1 keeps it in the second dispatcher's range.
     */
    private static final int WATCHREADFLOATINGLAYOUT = 74;

    /**
     * Maps each R.layout value registered here to its local id and holds 74 entries once the
     * static block has run. A lookup for any other key yields 0, which both getDataBinder
     * overloads answer with null. Being public and static, it can also be read without going
     * through getDataBinder.
     */
    public static final SparseIntArray resourceToLayoutId;

    static {
        // Capacity 74 equals the number of put calls below, so the array is sized for every entry
        // up front.
        resourceToLayoutId = new SparseIntArray(74);
        // Each layout appears once, in the same order as its constant. Adding a layout takes four
        // steps: a constant, a put here, a case in one of the dispatchers, and its tag strings in
        // InnerLayoutIdLookup. Without all four, getLayoutId and getDataBinder disagree about that
        // layout.
        resourceToLayoutId.put(R.layout.activity_detail, LAYOUT_ACTIVITYDETAIL);
        resourceToLayoutId.put(R.layout.activity_gallery, LAYOUT_ACTIVITYGALLERY);
        resourceToLayoutId.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
        resourceToLayoutId.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
        resourceToLayoutId.put(R.layout.alert_card, LAYOUT_ALERTCARD);
        resourceToLayoutId.put(R.layout.alert_card_header, LAYOUT_ALERTCARDHEADER);
        resourceToLayoutId.put(R.layout.article_native_components, LAYOUT_ARTICLENATIVECOMPONENTS);
        resourceToLayoutId.put(R.layout.content_card_large, LAYOUT_CONTENTCARDLARGE);
        resourceToLayoutId.put(R.layout.content_card_latest_small, LAYOUT_CONTENTCARDLATESTSMALL);
        resourceToLayoutId.put(R.layout.content_card_live_stream_item, LAYOUT_CONTENTCARDLIVESTREAMITEM);
        resourceToLayoutId.put(R.layout.content_card_medium, LAYOUT_CONTENTCARDMEDIUM);
        resourceToLayoutId.put(R.layout.content_card_small, LAYOUT_CONTENTCARDSMALL);
        resourceToLayoutId.put(R.layout.content_card_video_large, LAYOUT_CONTENTCARDVIDEOLARGE);
        resourceToLayoutId.put(R.layout.content_card_video_latest, LAYOUT_CONTENTCARDVIDEOLATEST);
        resourceToLayoutId.put(R.layout.content_card_xlarge, LAYOUT_CONTENTCARDXLARGE);
        resourceToLayoutId.put(R.layout.continuing_coverage_header, LAYOUT_CONTINUINGCOVERAGEHEADER);
        resourceToLayoutId.put(R.layout.fragment_alert_inbox, LAYOUT_FRAGMENTALERTINBOX);
        resourceToLayoutId.put(R.layout.fragment_alert_tag_list, LAYOUT_FRAGMENTALERTTAGLIST);
        resourceToLayoutId.put(R.layout.fragment_article_detail, LAYOUT_FRAGMENTARTICLEDETAIL);
        resourceToLayoutId.put(R.layout.fragment_debug_settings, LAYOUT_FRAGMENTDEBUGSETTINGS);
        resourceToLayoutId.put(R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
        resourceToLayoutId.put(R.layout.fragment_gallery, LAYOUT_FRAGMENTGALLERY);
        resourceToLayoutId.put(R.layout.fragment_gallery_detail, LAYOUT_FRAGMENTGALLERYDETAIL);
        resourceToLayoutId.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        resourceToLayoutId.put(R.layout.fragment_latest_news, LAYOUT_FRAGMENTLATESTNEWS);
        resourceToLayoutId.put(R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
        resourceToLayoutId.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
        resourceToLayoutId.put(R.layout.fragment_search_news, LAYOUT_FRAGMENTSEARCHNEWS);
        resourceToLayoutId.put(R.layout.fragment_section, LAYOUT_FRAGMENTSECTION);
        resourceToLayoutId.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
        resourceToLayoutId.put(R.layout.fragment_top_news, LAYOUT_FRAGMENTTOPNEWS);
        resourceToLayoutId.put(R.layout.fragment_unknown, LAYOUT_FRAGMENTUNKNOWN);
        resourceToLayoutId.put(R.layout.fragment_video_detail, LAYOUT_FRAGMENTVIDEODETAIL);
        resourceToLayoutId.put(R.layout.fragment_video_hub, LAYOUT_FRAGMENTVIDEOHUB);
        resourceToLayoutId.put(R.layout.fragment_war_top_dialog, LAYOUT_FRAGMENTWARTOPDIALOG);
        resourceToLayoutId.put(R.layout.fragment_watch, LAYOUT_FRAGMENTWATCH);
        resourceToLayoutId.put(R.layout.home_tab_layout, LAYOUT_HOMETABLAYOUT);
        resourceToLayoutId.put(R.layout.latest_header, LAYOUT_LATESTHEADER);
        // The resource name layour_team_picker_view and the constant LAYOUTTEAMPICKERVIEW are
        // spelled differently; this put alone ties them together.
        resourceToLayoutId.put(R.layout.layour_team_picker_view, LAYOUTTEAMPICKERVIEW);
        resourceToLayoutId.put(R.layout.layout_firebase_inapp_card, LAYOUTFIREBASEINAPPCARD);
        resourceToLayoutId.put(R.layout.layout_inapp_message_lcb_card_view, LAYOUTINAPPMESSAGELCBCARDVIEW);
        resourceToLayoutId.put(R.layout.layout_inapp_message_view, LAYOUTINAPPMESSAGEVIEW);
        resourceToLayoutId.put(R.layout.layout_inapp_messages, LAYOUTINAPPMESSAGES);
        resourceToLayoutId.put(R.layout.layout_live_events, LAYOUTLIVEEVENTS);
        resourceToLayoutId.put(R.layout.layout_live_game_card_view, LAYOUTLIVEGAMECARDVIEW);
        resourceToLayoutId.put(R.layout.layout_menu_item, LAYOUTMENUITEM);
        resourceToLayoutId.put(R.layout.layout_onboarding_alert_list_item, LAYOUTONBOARDINGALERTLISTITEM);
        resourceToLayoutId.put(R.layout.layout_onboarding_alert_tag_item, LAYOUTONBOARDINGALERTTAGITEM);
        resourceToLayoutId.put(R.layout.layout_search, LAYOUTSEARCH);
        resourceToLayoutId.put(R.layout.layout_search_results_header, LAYOUTSEARCHRESULTSHEADER);
        resourceToLayoutId.put(R.layout.layout_sub_menu_item, LAYOUTSUBMENUITEM);
        resourceToLayoutId.put(R.layout.layout_team_header, LAYOUTTEAMHEADER);
        resourceToLayoutId.put(R.layout.layout_toolbar, LAYOUTTOOLBAR);
        resourceToLayoutId.put(R.layout.layout_up_next_accordion_view, LAYOUTUPNEXTACCORDIONVIEW);
        resourceToLayoutId.put(R.layout.live_game_card_item, LIVEGAMECARDITEM);
        resourceToLayoutId.put(R.layout.load_state_item, LOADSTATEITEM);
        resourceToLayoutId.put(R.layout.recent_search_items, RECENTSEARCHITEMS);
        resourceToLayoutId.put(R.layout.recommend_header, RECOMMENDHEADER);
        resourceToLayoutId.put(R.layout.recommendation_video_card, RECOMMENDATIONVIDEOCARD);
        resourceToLayoutId.put(R.layout.retry_view, RETRYVIEW);
        resourceToLayoutId.put(R.layout.rsn_activity_onboarding, RSNACTIVITYONBOARDING);
        resourceToLayoutId.put(R.layout.section_header, SECTIONHEADER);
        resourceToLayoutId.put(R.layout.see_more_cta, SEEMORECTA);
        resourceToLayoutId.put(R.layout.settings_fragment, SETTINGSFRAGMENT);
        resourceToLayoutId.put(R.layout.shimmer_fast, SHIMMERFAST);
        resourceToLayoutId.put(R.layout.shimmer_home, SHIMMERHOME);
        resourceToLayoutId.put(R.layout.shimmer_onboarding, SHIMMERONBOARDING);
        resourceToLayoutId.put(R.layout.team_picker, TEAMPICKER);
        resourceToLayoutId.put(R.layout.team_picker_list_item, TEAMPICKERLISTITEM);
        resourceToLayoutId.put(R.layout.trending_card_item, TRENDINGCARDITEM);
        resourceToLayoutId.put(R.layout.unkown_item, UNKOWNITEM);
        resourceToLayoutId.put(R.layout.up_next_video_card, UPNEXTVIDEOCARD);
        resourceToLayoutId.put(R.layout.video_detail_lead_video_text, VIDEODETAILLEADVIDEOTEXT);
        // Last entry, local id 74; after this block the map holds one key for each constant above.
        resourceToLayoutId.put(R.layout.watch_read_floating_layout, WATCHREADFLOATINGLAYOUT);
    }

    /**
     * Builds the binding for local ids 1 to 50 and returns null for any other id, including 0 and
     * 51 to 74, which fall out of the switch. getDataBinder has already checked the tag for null
     * before calling. For a known id, the tag must equal one of that layout's exact strings, or
     * IllegalArgumentException names the layout and the tag received. Being public and static, it
     * skips the resourceToLayoutId step, so callers must pass a local id, not an R.layout value.
     */
    public static ViewDataBinding createBinding(DataBindingComponent component, View view, int layoutId, Object tag) {
        // Each case either returns a new binding or throws, so no case falls through into the
        // next.
        switch (layoutId) {
            // A single-variant layout accepts one tag only. A view tagged layout/activity_detail_0
            // yields ActivityDetailBindingImpl, while the same layout tagged
            // layout-sw600dp/activity_detail_0 reaches the throw below.
            case LAYOUT_ACTIVITYDETAIL: {
                if ("layout/activity_detail_0".equals(tag)) {
                    return new ActivityDetailBindingImpl(component, view);
                }
                // String.equals is false for a tag that is not a String, so a tag of any other
                // type also ends here, and the message shows its string form.
                throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYGALLERY: {
                if ("layout/activity_gallery_0".equals(tag)) {
                    return new ActivityGalleryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYHOME: {
                if ("layout/activity_home_0".equals(tag)) {
                    return new ActivityHomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
            }
            // One local id, three tag strings, three classes. Since every test is an exact equals,
            // the order of the tests does not change the result. For example,
            // layout-sw600dp-land/activity_onboarding_0 fails the layout-sw600dp/ test and matches
            // the second one, giving ActivityOnboardingBindingSw600dpLandImpl.
            case LAYOUT_ACTIVITYONBOARDING: {
                if ("layout-sw600dp/activity_onboarding_0".equals(tag)) {
                    return new ActivityOnboardingBindingSw600dpImpl(component, view);
                }
                if ("layout-sw600dp-land/activity_onboarding_0".equals(tag)) {
                    return new ActivityOnboardingBindingSw600dpLandImpl(component, view);
                }
                // The plain layout/ prefix picks the base ActivityOnboardingBindingImpl.
                if ("layout/activity_onboarding_0".equals(tag)) {
                    return new ActivityOnboardingBindingImpl(component, view);
                }
                // Reached only when none of the three strings match, for instance when the tag
                // names a different layout.
                throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
            }
            case LAYOUT_ALERTCARD: {
                if ("layout/alert_card_0".equals(tag)) {
                    return new AlertCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for alert_card is invalid. Received: " + tag);
            }
            case LAYOUT_ALERTCARDHEADER: {
                if ("layout/alert_card_header_0".equals(tag)) {
                    return new AlertCardHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for alert_card_header is invalid. Received: " + tag);
            }
            case LAYOUT_ARTICLENATIVECOMPONENTS: {
                if ("layout/article_native_components_0".equals(tag)) {
                    return new ArticleNativeComponentsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for article_native_components is invalid. Received: " + tag);
            }
            case LAYOUT_CONTENTCARDLARGE: {
                if ("layout/content_card_large_0".equals(tag)) {
                    return new ContentCardLargeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for content_card_large is invalid. Received: " + tag);
            }
            case LAYOUT_CONTENTCARDLATESTSMALL: {
                if ("layout/content_card_latest_small_0".equals(tag)) {
                    return new ContentCardLatestSmallBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for content_card_latest_small is invalid. Received: " + tag);
            }
            case LAYOUT_CONTENTCARDLIVESTREAMITEM: {
                if ("layout/content_card_live_stream_item_0".equals(tag)) {
                    return new ContentCardLiveStreamItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for content_card_live_stream_item is invalid. Received: " + tag);
            }
            case LAYOUT_CONTENTCARDMEDIUM: {
                if ("layout/content_card_medium_0".equals(tag)) {
                    return new ContentCardMediumBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for content_card_medium is invalid. Received: " + tag);
            }
            case LAYOUT_CONTENTCARDSMALL: {
                if ("layout/content_card_small_0".equals(tag)) {
                    return new ContentCardSmallBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for content_card_small is invalid. Received: " + tag);
            }
            case LAYOUT_CONTENTCARDVIDEOLARGE: {
                if ("layout/content_card_video_large_0".equals(tag)) {
                    return new ContentCardVideoLargeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for content_card_video_large is invalid. Received: " + tag);
            }
            // Two variants: a tag with the layout-sw600dp/ prefix builds
            // ContentCardVideoLatestBindingSw600dpImpl, and the plain layout/ prefix builds
            // ContentCardVideoLatestBindingImpl. A new variant tag has to be added both here and
            // in InnerLayoutIdLookup for getLayoutId to report it.
            case LAYOUT_CONTENTCARDVIDEOLATEST: {
                if ("layout-sw600dp/content_card_video_latest_0".equals(tag)) {
                    return new ContentCardVideoLatestBindingSw600dpImpl(component, view);
                }
                if ("layout/content_card_video_latest_0".equals(tag)) {
                    return new ContentCardVideoLatestBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for content_card_video_latest is invalid. Received: " + tag);
            }
            case LAYOUT_CONTENTCARDXLARGE: {
                if ("layout/content_card_xlarge_0".equals(tag)) {
                    return new ContentCardXlargeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for content_card_xlarge is invalid. Received: " + tag);
            }
            case LAYOUT_CONTINUINGCOVERAGEHEADER: {
                if ("layout/continuing_coverage_header_0".equals(tag)) {
                    return new ContinuingCoverageHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for continuing_coverage_header is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTALERTINBOX: {
                if ("layout/fragment_alert_inbox_0".equals(tag)) {
                    return new FragmentAlertInboxBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_alert_inbox is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTALERTTAGLIST: {
                if ("layout/fragment_alert_tag_list_0".equals(tag)) {
                    return new FragmentAlertTagListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_alert_tag_list is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTARTICLEDETAIL: {
                if ("layout/fragment_article_detail_0".equals(tag)) {
                    return new FragmentArticleDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_article_detail is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTDEBUGSETTINGS: {
                if ("layout/fragment_debug_settings_0".equals(tag)) {
                    return new FragmentDebugSettingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_debug_settings is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTDETAIL: {
                if ("layout/fragment_detail_0".equals(tag)) {
                    return new FragmentDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTGALLERY: {
                if ("layout/fragment_gallery_0".equals(tag)) {
                    return new FragmentGalleryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_gallery is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTGALLERYDETAIL: {
                if ("layout/fragment_gallery_detail_0".equals(tag)) {
                    return new FragmentGalleryDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_gallery_detail is invalid. Received: " + tag);
            }
            // fragment_home is local id 24. getDataBinder computes (24 - 1) / 50 = 0 and hands 24
            // to this method, which matches this case.
            case LAYOUT_FRAGMENTHOME: {
                if ("layout/fragment_home_0".equals(tag)) {
                    return new FragmentHomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTLATESTNEWS: {
                if ("layout/fragment_latest_news_0".equals(tag)) {
                    return new FragmentLatestNewsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_latest_news is invalid. Received: " + tag);
            }
            // Here the plain tag is tested before the layout-sw600dp/ one. The strings are
            // distinct, so this order differs from other cases without changing which class
            // results.
            case LAYOUT_FRAGMENTNEWS: {
                if ("layout/fragment_news_0".equals(tag)) {
                    return new FragmentNewsBindingImpl(component, view);
                }
                if ("layout-sw600dp/fragment_news_0".equals(tag)) {
                    return new FragmentNewsBindingSw600dpImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSEARCH: {
                if ("layout/fragment_search_0".equals(tag)) {
                    return new FragmentSearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSEARCHNEWS: {
                if ("layout/fragment_search_news_0".equals(tag)) {
                    return new FragmentSearchNewsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search_news is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSECTION: {
                if ("layout/fragment_section_0".equals(tag)) {
                    return new FragmentSectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_section is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSPLASH: {
                if ("layout/fragment_splash_0".equals(tag)) {
                    return new FragmentSplashBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTTOPNEWS: {
                if ("layout/fragment_top_news_0".equals(tag)) {
                    return new FragmentTopNewsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_top_news is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTUNKNOWN: {
                if ("layout/fragment_unknown_0".equals(tag)) {
                    return new FragmentUnknownBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_unknown is invalid. Received: " + tag);
            }
            // Besides the plain tag, only a layout-sw600dp-land/ variant is listed. A
            // layout-sw600dp/ tag for this layout matches neither test and throws.
            case LAYOUT_FRAGMENTVIDEODETAIL: {
                if ("layout-sw600dp-land/fragment_video_detail_0".equals(tag)) {
                    return new FragmentVideoDetailBindingSw600dpLandImpl(component, view);
                }
                if ("layout/fragment_video_detail_0".equals(tag)) {
                    return new FragmentVideoDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_video_detail is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTVIDEOHUB: {
                if ("layout/fragment_video_hub_0".equals(tag)) {
                    return new FragmentVideoHubBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_video_hub is invalid. Received: " + tag);
            }
            // Three variants, tested land first, then plain, then layout-sw600dp/. For example,
            // layout-sw600dp/fragment_war_top_dialog_0 fails the first two equals tests and
            // returns FragmentWarTopDialogBindingSw600dpImpl.
            case LAYOUT_FRAGMENTWARTOPDIALOG: {
                if ("layout-sw600dp-land/fragment_war_top_dialog_0".equals(tag)) {
                    return new FragmentWarTopDialogBindingSw600dpLandImpl(component, view);
                }
                if ("layout/fragment_war_top_dialog_0".equals(tag)) {
                    return new FragmentWarTopDialogBindingImpl(component, view);
                }
                if ("layout-sw600dp/fragment_war_top_dialog_0".equals(tag)) {
                    return new FragmentWarTopDialogBindingSw600dpImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_war_top_dialog is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTWATCH: {
                if ("layout/fragment_watch_0".equals(tag)) {
                    return new FragmentWatchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_watch is invalid. Received: " + tag);
            }
            case LAYOUT_HOMETABLAYOUT: {
                if ("layout-sw600dp/home_tab_layout_0".equals(tag)) {
                    return new HomeTabLayoutBindingSw600dpImpl(component, view);
                }
                if ("layout/home_tab_layout_0".equals(tag)) {
                    return new HomeTabLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for home_tab_layout is invalid. Received: " + tag);
            }
            case LAYOUT_LATESTHEADER: {
                if ("layout/latest_header_0".equals(tag)) {
                    return new LatestHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for latest_header is invalid. Received: " + tag);
            }
            // The label LAYOUTTEAMPICKERVIEW goes with a tag and a class spelled layour, and the
            // tag must match that spelling exactly.
            case LAYOUTTEAMPICKERVIEW: {
                if ("layout/layour_team_picker_view_0".equals(tag)) {
                    return new LayourTeamPickerViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layour_team_picker_view is invalid. Received: " + tag);
            }
            // The layout-sw600dp/ test comes first, but because each test is an exact match, its
            // position does not affect the outcome.
            case LAYOUTFIREBASEINAPPCARD: {
                if ("layout-sw600dp/layout_firebase_inapp_card_0".equals(tag)) {
                    return new LayoutFirebaseInappCardBindingSw600dpImpl(component, view);
                }
                if ("layout/layout_firebase_inapp_card_0".equals(tag)) {
                    return new LayoutFirebaseInappCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_firebase_inapp_card is invalid. Received: " + tag);
            }
            case LAYOUTINAPPMESSAGELCBCARDVIEW: {
                if ("layout/layout_inapp_message_lcb_card_view_0".equals(tag)) {
                    return new LayoutInappMessageLcbCardViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_inapp_message_lcb_card_view is invalid. Received: " + tag);
            }
            case LAYOUTINAPPMESSAGEVIEW: {
                if ("layout/layout_inapp_message_view_0".equals(tag)) {
                    return new LayoutInappMessageViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_inapp_message_view is invalid. Received: " + tag);
            }
            case LAYOUTINAPPMESSAGES: {
                if ("layout/layout_inapp_messages_0".equals(tag)) {
                    return new LayoutInappMessagesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_inapp_messages is invalid. Received: " + tag);
            }
            case LAYOUTLIVEEVENTS: {
                if ("layout/layout_live_events_0".equals(tag)) {
                    return new LayoutLiveEventsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_live_events is invalid. Received: " + tag);
            }
            case LAYOUTLIVEGAMECARDVIEW: {
                if ("layout/layout_live_game_card_view_0".equals(tag)) {
                    return new LayoutLiveGameCardViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_live_game_card_view is invalid. Received: " + tag);
            }
            case LAYOUTMENUITEM: {
                if ("layout/layout_menu_item_0".equals(tag)) {
                    return new LayoutMenuItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_menu_item is invalid. Received: " + tag);
            }
            case LAYOUTONBOARDINGALERTLISTITEM: {
                if ("layout/layout_onboarding_alert_list_item_0".equals(tag)) {
                    return new LayoutOnboardingAlertListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_onboarding_alert_list_item is invalid. Received: " + tag);
            }
            case LAYOUTONBOARDINGALERTTAGITEM: {
                if ("layout/layout_onboarding_alert_tag_item_0".equals(tag)) {
                    return new LayoutOnboardingAlertTagItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_onboarding_alert_tag_item is invalid. Received: " + tag);
            }
            // layout_search has a plain and a layout-sw600dp/ variant. Its id, 49, keeps both of
            // them in this method.
            case LAYOUTSEARCH: {
                if ("layout/layout_search_0".equals(tag)) {
                    return new LayoutSearchBindingImpl(component, view);
                }
                if ("layout-sw600dp/layout_search_0".equals(tag)) {
                    return new LayoutSearchBindingSw600dpImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_search is invalid. Received: " + tag);
            }
            // Id 50, the final case here; (50 - 1) / 50 = 0 is what routes it to this method from
            // getDataBinder.
            case LAYOUTSEARCHRESULTSHEADER: {
                if ("layout/layout_search_results_header_0".equals(tag)) {
                    return new LayoutSearchResultsHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_search_results_header is invalid. Received: " + tag);
            }
        }
        // Reached for local ids that have no case above, such as 0 or any value from 51 upward,
        // which getDataBinder handles on its own.
        return null;
    }

    /**
     * Resolves a single root view. The R.layout value is translated to a local id; a layout not
     * registered here gives 0, and the method returns null without reading the tag. For a known
     * layout the tag must be present, and then (localizedLayoutId - 1) / 50 picks the dispatcher.
     * For example, R.layout.see_more_cta maps to 63, and (63 - 1) / 50 = 1, so the switch below
     * builds SeeMoreCtaBindingImpl.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Stays null on every path. Each matching case returns directly, so reaching the final
        // return means nothing matched.
        ViewDataBinding result = null;
        // SparseIntArray.get returns 0 for a key that was never put, and the next test treats that
        // as not handled here.
        int localizedLayoutId = resourceToLayoutId.get(layoutId);
        // Local ids start at 1, so a positive value always means the layout is registered in
        // resourceToLayoutId.
        if (localizedLayoutId > 0) {
            // The tag is read only after the layout is known to belong to this mapper, so views
            // from other layouts are never checked for a tag.
            final Object tag = view.getTag();
            // A known layout without a tag cannot be matched to any variant, so this fails with a
            // RuntimeException instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Ids 1 to 50 give a quotient of 0 and are delegated. createBinding's result is
            // returned as it comes, null included.
            if ((localizedLayoutId - 1) / 50 == 0) {
                return createBinding(component, view, localizedLayoutId, tag);
            }
            // An id above 100 gives a quotient of 2 or more and would end here with null. The
            // table stops at 74, so every registered id from 51 on goes on to the switch.
            if ((localizedLayoutId - 1) / 50 != 1) {
                return null;
            }
            // Covers ids 51 to 74 with the same match-or-throw pattern as createBinding.
            switch (localizedLayoutId) {
                // LAYOUTSUBMENUITEM is 51, the first id past the boundary: (51 - 1) / 50 = 1.
                case  LAYOUTSUBMENUITEM: {
                    if ("layout/layout_sub_menu_item_0".equals(tag)) {
                        return new LayoutSubMenuItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_sub_menu_item is invalid. Received: " + tag);
                }
                case  LAYOUTTEAMHEADER: {
                    if ("layout/layout_team_header_0".equals(tag)) {
                        return new LayoutTeamHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_team_header is invalid. Received: " + tag);
                }
                case  LAYOUTTOOLBAR: {
                    if ("layout/layout_toolbar_0".equals(tag)) {
                        return new LayoutToolbarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
                }
                case  LAYOUTUPNEXTACCORDIONVIEW: {
                    if ("layout/layout_up_next_accordion_view_0".equals(tag)) {
                        // This binding's constructor takes a View array, so the single root view
                        // is wrapped in a one-element array. The View[] overload passes its whole
                        // array to the same constructor.
                        return new LayoutUpNextAccordionViewBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_up_next_accordion_view is invalid. Received: " + tag);
                }
                // LIVEGAMECARDITEM is 55, and (55 - 1) / 50 = 1, so this case lives here rather
                // than in createBinding.
                case  LIVEGAMECARDITEM: {
                    if ("layout/live_game_card_item_0".equals(tag)) {
                        return new LiveGameCardItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_game_card_item is invalid. Received: " + tag);
                }
                case  LOADSTATEITEM: {
                    if ("layout/load_state_item_0".equals(tag)) {
                        return new LoadStateItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for load_state_item is invalid. Received: " + tag);
                }
                case  RECENTSEARCHITEMS: {
                    if ("layout/recent_search_items_0".equals(tag)) {
                        return new RecentSearchItemsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for recent_search_items is invalid. Received: " + tag);
                }
                case  RECOMMENDHEADER: {
                    if ("layout/recommend_header_0".equals(tag)) {
                        return new RecommendHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for recommend_header is invalid. Received: " + tag);
                }
                // layout-sw600dp-land/recommendation_video_card_0 builds the land class and
                // layout/recommendation_video_card_0 the base one. No layout-sw600dp/ variant is
                // listed, so such a tag throws.
                case  RECOMMENDATIONVIDEOCARD: {
                    if ("layout-sw600dp-land/recommendation_video_card_0".equals(tag)) {
                        return new RecommendationVideoCardBindingSw600dpLandImpl(component, view);
                    }
                    if ("layout/recommendation_video_card_0".equals(tag)) {
                        return new RecommendationVideoCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for recommendation_video_card is invalid. Received: " + tag);
                }
                case  RETRYVIEW: {
                    if ("layout/retry_view_0".equals(tag)) {
                        return new RetryViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for retry_view is invalid. Received: " + tag);
                }
                // Plain tag first, layout-sw600dp/ second; any other prefix, such as
                // layout-sw600dp-land/, is rejected for this layout.
                case  RSNACTIVITYONBOARDING: {
                    if ("layout/rsn_activity_onboarding_0".equals(tag)) {
                        return new RsnActivityOnboardingBindingImpl(component, view);
                    }
                    if ("layout-sw600dp/rsn_activity_onboarding_0".equals(tag)) {
                        return new RsnActivityOnboardingBindingSw600dpImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for rsn_activity_onboarding is invalid. Received: " + tag);
                }
                case  SECTIONHEADER: {
                    if ("layout/section_header_0".equals(tag)) {
                        return new SectionHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for section_header is invalid. Received: " + tag);
                }
                case  SEEMORECTA: {
                    if ("layout/see_more_cta_0".equals(tag)) {
                        return new SeeMoreCtaBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for see_more_cta is invalid. Received: " + tag);
                }
                case  SETTINGSFRAGMENT: {
                    if ("layout/settings_fragment_0".equals(tag)) {
                        return new SettingsFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
                }
                case  SHIMMERFAST: {
                    if ("layout/shimmer_fast_0".equals(tag)) {
                        return new ShimmerFastBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for shimmer_fast is invalid. Received: " + tag);
                }
                // Two variants, plain and layout-sw600dp/, each matched by exact string.
                case  SHIMMERHOME: {
                    if ("layout/shimmer_home_0".equals(tag)) {
                        return new ShimmerHomeBindingImpl(component, view);
                    }
                    if ("layout-sw600dp/shimmer_home_0".equals(tag)) {
                        return new ShimmerHomeBindingSw600dpImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for shimmer_home is invalid. Received: " + tag);
                }
                // The same pair of variants as shimmer_home, tested in the opposite order. That is
                // harmless because at most one string can equal the tag.
                case  SHIMMERONBOARDING: {
                    if ("layout-sw600dp/shimmer_onboarding_0".equals(tag)) {
                        return new ShimmerOnboardingBindingSw600dpImpl(component, view);
                    }
                    if ("layout/shimmer_onboarding_0".equals(tag)) {
                        return new ShimmerOnboardingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for shimmer_onboarding is invalid. Received: " + tag);
                }
                case  TEAMPICKER: {
                    if ("layout/team_picker_0".equals(tag)) {
                        return new TeamPickerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for team_picker is invalid. Received: " + tag);
                }
                case  TEAMPICKERLISTITEM: {
                    if ("layout/team_picker_list_item_0".equals(tag)) {
                        return new TeamPickerListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for team_picker_list_item is invalid. Received: " + tag);
                }
                case  TRENDINGCARDITEM: {
                    if ("layout/trending_card_item_0".equals(tag)) {
                        return new TrendingCardItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for trending_card_item is invalid. Received: " + tag);
                }
                // The name unkown_item is spelled this way in the resource, the tag and the class
                // alike, and all three have to stay in step.
                case  UNKOWNITEM: {
                    if ("layout/unkown_item_0".equals(tag)) {
                        return new UnkownItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for unkown_item is invalid. Received: " + tag);
                }
                case  UPNEXTVIDEOCARD: {
                    if ("layout/up_next_video_card_0".equals(tag)) {
                        return new UpNextVideoCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for up_next_video_card is invalid. Received: " + tag);
                }
                case  VIDEODETAILLEADVIDEOTEXT: {
                    if ("layout/video_detail_lead_video_text_0".equals(tag)) {
                        return new VideoDetailLeadVideoTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for video_detail_lead_video_text is invalid. Received: " + tag);
                }
                // Id 74, the last case. A higher id reaches this switch only while (id - 1) / 50
                // is still 1, that is, up to 100.
                case  WATCHREADFLOATINGLAYOUT: {
                    if ("layout/watch_read_floating_layout_0".equals(tag)) {
                        return new WatchReadFloatingLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for watch_read_floating_layout is invalid. Received: " + tag);
                }
            }
        }
        // Only reached when the layout is not registered here, and result is still null at that
        // point.
        return result;
    }

    /**
     * Resolves a binding from several root views. Only the first view's tag is read, and only
     * layout_up_next_accordion_view is recognized. An empty array returns null before any lookup,
     * and every other layout, registered or not, also gives null.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Tested first so that views[0] below cannot go out of bounds; the array itself has to be
        // non-null for .length to be read.
        if (views.length == 0) {
            return null;
        }
        // Same translation as the single-view overload: 0 for layouts not registered here.
        int localizedLayoutId = resourceToLayoutId.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is consulted; tags on the other views are not compared.
            final Object tag = views[0].getTag();
            if (tag == null) {
                // As in the single-view overload, a registered layout whose first view lacks a tag
                // fails with a RuntimeException rather than returning null.
                throw new RuntimeException("view must have a tag");
            }
            // Every other local id, including all those the single-view overload handles, falls
            // out of this switch and leads to null.
            switch (localizedLayoutId) {
                case  LAYOUTUPNEXTACCORDIONVIEW: {
                    if ("layout/layout_up_next_accordion_view_0".equals(tag)) {
                        // The whole array is handed to the constructor, not just views[0].
                        return new LayoutUpNextAccordionViewBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_up_next_accordion_view is invalid. Received: " + tag);
                }
            }
        }
        // Null for an unregistered layout, or for any registered layout other than
        // layout_up_next_accordion_view.
        return null;
    }

    /**
     * Returns the mappers of five other modules, the androidx baseAdapters one among them, each as
     * a fresh instance. The data binding library consults mappers returned here in addition to
     * this one, so layouts registered in those modules can still be resolved.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 5 matches the five add calls that follow.
        ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(5);
        // Order is baseAdapters first, then the network, shared, videoplayer and weather modules
        // of this app.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.cylara.news.network.DataBinderMapperImpl());
        result.add(new com.cylara.news.shared.DataBinderMapperImpl());
        result.add(new com.cylara.news.videoplayer.DataBinderMapperImpl());
        result.add(new com.cylara.news.weather.DataBinderMapperImpl());
        // A new list is built on every call, so a caller that changes it does not affect later
        // results.
        return result;
    }


    /**
     * Turns a binding-variable id into its name through InnerBrLookup. Ids 0 to 23 are present,
     * and any other id gives null, because SparseArray.get returns null for a missing key. For
     * example, 11 gives listener and 23 gives viewModel.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Maps a tag string back to its R.layout value. All variant tags of one layout give the same
     * value, so the prefix before the slash is lost: both layout/shimmer_home_0 and
     * layout-sw600dp/shimmer_home_0 return R.layout.shimmer_home. getDataBinder later re-reads the
     * tag from the view to pick the variant class.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0, the same value used for unknown tags, so callers test for a single
        // sentinel.
        if (tag == null) {
            return 0;
        }
        // HashMap.get returns null for any tag not listed, including tags from other modules'
        // layouts.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check has to come before unboxing; returning tmpVal directly for a missing key
        // would throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Holds 24 variable names under consecutive ids 0 to 23. After _all at 0, the names are in
     * alphabetical order.
     */
    public static class InnerBrLookup {
        /**
         * Capacity 24 matches the 24 put calls. The field is package-private, so outside code
         * reaches it only through convertBrIdToString.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(24);

        static {
            // Id 0 maps to _all, so convertBrIdToString(0) returns that string rather than a
            // variable name.
            sKeys.put(0, "_all");
            sKeys.put(1, "ads");
            sKeys.put(2, "alertHeader");
            sKeys.put(3, "article");
            sKeys.put(4, "card");
            sKeys.put(5, "customHtml");
            sKeys.put(6, "deescalatingHeader");
            sKeys.put(7, "disclaimer");
            sKeys.put(8, "header");
            sKeys.put(9, "inAppArticle");
            sKeys.put(10, "inAppMessage");
            sKeys.put(11, "listener");
            sKeys.put(12, "liveEvents");
            sKeys.put(13, "liveGamesViewModel");
            sKeys.put(14, "message");
            sKeys.put(15, "post");
            sKeys.put(16, "sectionHeader");
            sKeys.put(17, "slide");
            sKeys.put(18, "team");
            sKeys.put(19, "teamPicker");
            sKeys.put(20, "videoArticle");
            sKeys.put(21, "videoCarousel");
            sKeys.put(22, "videoCarouselCta");
            // Highest id, 23; convertBrIdToString(24) returns null.
            sKeys.put(23, "viewModel");
        }
    }

    /**
     * Maps every accepted tag string, variants included, to its R.layout value for getLayoutId.
     * Its 88 entries are one for each of the 74 layouts plus 14 extra variant tags, such as two
     * extra each for activity_onboarding and fragment_war_top_dialog. Every key here also appears
     * as a tested string in one of the dispatchers.
     */
    public static class InnerLayoutIdLookup {
        /**
         * Capacity 88 equals the number of put calls below: 74 layouts plus their 14 extra variant
         * tags.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(88);

        static {
            // Each key is the exact string a root view's tag must hold for getDataBinder to accept
            // it, so a key and its dispatcher test have to change together.
            sKeys.put("layout/activity_detail_0", R.layout.activity_detail);
            sKeys.put("layout/activity_gallery_0", R.layout.activity_gallery);
            sKeys.put("layout/activity_home_0", R.layout.activity_home);
            // Three keys lead to R.layout.activity_onboarding; getLayoutId cannot tell them apart,
            // but getDataBinder can, because it compares the full tag.
            sKeys.put("layout-sw600dp/activity_onboarding_0", R.layout.activity_onboarding);
            sKeys.put("layout-sw600dp-land/activity_onboarding_0", R.layout.activity_onboarding);
            sKeys.put("layout/activity_onboarding_0", R.layout.activity_onboarding);
            sKeys.put("layout/alert_card_0", R.layout.alert_card);
            sKeys.put("layout/alert_card_header_0", R.layout.alert_card_header);
            sKeys.put("layout/article_native_components_0", R.layout.article_native_components);
            sKeys.put("layout/content_card_large_0", R.layout.content_card_large);
            sKeys.put("layout/content_card_latest_small_0", R.layout.content_card_latest_small);
            sKeys.put("layout/content_card_live_stream_item_0", R.layout.content_card_live_stream_item);
            sKeys.put("layout/content_card_medium_0", R.layout.content_card_medium);
            sKeys.put("layout/content_card_small_0", R.layout.content_card_small);
            sKeys.put("layout/content_card_video_large_0", R.layout.content_card_video_large);
            sKeys.put("layout-sw600dp/content_card_video_latest_0", R.layout.content_card_video_latest);
            sKeys.put("layout/content_card_video_latest_0", R.layout.content_card_video_latest);
            sKeys.put("layout/content_card_xlarge_0", R.layout.content_card_xlarge);
            sKeys.put("layout/continuing_coverage_header_0", R.layout.continuing_coverage_header);
            sKeys.put("layout/fragment_alert_inbox_0", R.layout.fragment_alert_inbox);
            sKeys.put("layout/fragment_alert_tag_list_0", R.layout.fragment_alert_tag_list);
            sKeys.put("layout/fragment_article_detail_0", R.layout.fragment_article_detail);
            sKeys.put("layout/fragment_debug_settings_0", R.layout.fragment_debug_settings);
            sKeys.put("layout/fragment_detail_0", R.layout.fragment_detail);
            sKeys.put("layout/fragment_gallery_0", R.layout.fragment_gallery);
            sKeys.put("layout/fragment_gallery_detail_0", R.layout.fragment_gallery_detail);
            sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
            sKeys.put("layout/fragment_latest_news_0", R.layout.fragment_latest_news);
            sKeys.put("layout/fragment_news_0", R.layout.fragment_news);
            sKeys.put("layout-sw600dp/fragment_news_0", R.layout.fragment_news);
            sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
            sKeys.put("layout/fragment_search_news_0", R.layout.fragment_search_news);
            sKeys.put("layout/fragment_section_0", R.layout.fragment_section);
            sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
            sKeys.put("layout/fragment_top_news_0", R.layout.fragment_top_news);
            sKeys.put("layout/fragment_unknown_0", R.layout.fragment_unknown);
            sKeys.put("layout-sw600dp-land/fragment_video_detail_0", R.layout.fragment_video_detail);
            sKeys.put("layout/fragment_video_detail_0", R.layout.fragment_video_detail);
            sKeys.put("layout/fragment_video_hub_0", R.layout.fragment_video_hub);
            sKeys.put("layout-sw600dp-land/fragment_war_top_dialog_0", R.layout.fragment_war_top_dialog);
            sKeys.put("layout/fragment_war_top_dialog_0", R.layout.fragment_war_top_dialog);
            sKeys.put("layout-sw600dp/fragment_war_top_dialog_0", R.layout.fragment_war_top_dialog);
            sKeys.put("layout/fragment_watch_0", R.layout.fragment_watch);
            sKeys.put("layout-sw600dp/home_tab_layout_0", R.layout.home_tab_layout);
            sKeys.put("layout/home_tab_layout_0", R.layout.home_tab_layout);
            sKeys.put("layout/latest_header_0", R.layout.latest_header);
            sKeys.put("layout/layour_team_picker_view_0", R.layout.layour_team_picker_view);
            sKeys.put("layout-sw600dp/layout_firebase_inapp_card_0", R.layout.layout_firebase_inapp_card);
            sKeys.put("layout/layout_firebase_inapp_card_0", R.layout.layout_firebase_inapp_card);
            sKeys.put("layout/layout_inapp_message_lcb_card_view_0", R.layout.layout_inapp_message_lcb_card_view);
            sKeys.put("layout/layout_inapp_message_view_0", R.layout.layout_inapp_message_view);
            sKeys.put("layout/layout_inapp_messages_0", R.layout.layout_inapp_messages);
            sKeys.put("layout/layout_live_events_0", R.layout.layout_live_events);
            sKeys.put("layout/layout_live_game_card_view_0", R.layout.layout_live_game_card_view);
            sKeys.put("layout/layout_menu_item_0", R.layout.layout_menu_item);
            sKeys.put("layout/layout_onboarding_alert_list_item_0", R.layout.layout_onboarding_alert_list_item);
            sKeys.put("layout/layout_onboarding_alert_tag_item_0", R.layout.layout_onboarding_alert_tag_item);
            sKeys.put("layout/layout_search_0", R.layout.layout_search);
            sKeys.put("layout-sw600dp/layout_search_0", R.layout.layout_search);
            sKeys.put("layout/layout_search_results_header_0", R.layout.layout_search_results_header);
            sKeys.put("layout/layout_sub_menu_item_0", R.layout.layout_sub_menu_item);
            sKeys.put("layout/layout_team_header_0", R.layout.layout_team_header);
            sKeys.put("layout/layout_toolbar_0", R.layout.layout_toolbar);
            sKeys.put("layout/layout_up_next_accordion_view_0", R.layout.layout_up_next_accordion_view);
            sKeys.put("layout/live_game_card_item_0", R.layout.live_game_card_item);
            sKeys.put("layout/load_state_item_0", R.layout.load_state_item);
            sKeys.put("layout/recent_search_items_0", R.layout.recent_search_items);
            sKeys.put("layout/recommend_header_0", R.layout.recommend_header);
            sKeys.put("layout-sw600dp-land/recommendation_video_card_0", R.layout.recommendation_video_card);
            sKeys.put("layout/recommendation_video_card_0", R.layout.recommendation_video_card);
            sKeys.put("layout/retry_view_0", R.layout.retry_view);
            sKeys.put("layout/rsn_activity_onboarding_0", R.layout.rsn_activity_onboarding);
            sKeys.put("layout-sw600dp/rsn_activity_onboarding_0", R.layout.rsn_activity_onboarding);
            sKeys.put("layout/section_header_0", R.layout.section_header);
            sKeys.put("layout/see_more_cta_0", R.layout.see_more_cta);
            sKeys.put("layout/settings_fragment_0", R.layout.settings_fragment);
            sKeys.put("layout/shimmer_fast_0", R.layout.shimmer_fast);
            sKeys.put("layout/shimmer_home_0", R.layout.shimmer_home);
            sKeys.put("layout-sw600dp/shimmer_home_0", R.layout.shimmer_home);
            sKeys.put("layout-sw600dp/shimmer_onboarding_0", R.layout.shimmer_onboarding);
            sKeys.put("layout/shimmer_onboarding_0", R.layout.shimmer_onboarding);
            sKeys.put("layout/team_picker_0", R.layout.team_picker);
            sKeys.put("layout/team_picker_list_item_0", R.layout.team_picker_list_item);
            sKeys.put("layout/trending_card_item_0", R.layout.trending_card_item);
            sKeys.put("layout/unkown_item_0", R.layout.unkown_item);
            sKeys.put("layout/up_next_video_card_0", R.layout.up_next_video_card);
            sKeys.put("layout/video_detail_lead_video_text_0", R.layout.video_detail_lead_video_text);
            // Last key; R.layout.watch_read_floating_layout maps to local id 74 in
            // resourceToLayoutId.
            sKeys.put("layout/watch_read_floating_layout_0", R.layout.watch_read_floating_layout);
        }
    }
}
