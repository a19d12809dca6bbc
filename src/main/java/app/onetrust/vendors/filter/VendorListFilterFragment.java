/*
 * Builds a bottom-sheet dialog that lists consent groups as filter choices for a vendor list and
 * passes the user's choice to a FilterResultCallback. Creation runs a1 first, which may switch to
 * the SDK style based on a stored theme flag, and then onCreateView. onCreateView merges a
 * vendor-list theme config with preference-center colours and texts, picks the group source by
 * groupType, and binds a VendorListAdapter. The fields sdk, otConfig, groupType, selectedFilters,
 * defaultFilters and resultCallback are read but not assigned within this class, so the host fills
 * them before the view is built. Confirming through the apply button or through the adapter's
 * onFilterAction sends the adapter's selection to resultCallback.
 */
package app.onetrust.vendors.filter;

import callbacks.FilterResultCallback;
import consent.ComposeNodeHelper;
import consent.sdk.internal.core.common.JsonArrayUtils;
import consent.sdk.internal.core.common.StringUtils;
import consent.sdk.internal.core.common.data.CommonUtils;
import consent.sdk.internal.core.common.storage.MultiProfilePreferences;
import consent.sdk.internal.core.ui.BannerCallbacks;
import consent.adapter.VendorListAdapter;
import consent.sdk.internal.core.ui.helper.TextViewHelper;
import consent.model.ButtonConfig;
import consent.model.FontProperty;
import consent.model.TextProperty;
import consent.model.ThemeConfigLoader;
import consent.model.VendorListThemeConfig;
import consent.sdk.internal.core.ui.util.OtPreferenceChecker;
import listeners.DialogShowListener;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.onetrust.otpublishers.headless.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the apply button and the title, and as the adapter's
 * VendorSelectionListener, so every user action ends in onClick or onFilterAction.
 */
public class VendorListFilterFragment extends BottomSheetDialogFragment implements VendorListAdapter.VendorSelectionListener, View.OnClickListener, BannerCallbacks {

    public RecyclerView vendorsList;
    /**
     * Handed to the adapter when the view is built; onClick replaces it with defaultFilters when
     * the title is tapped.
     */
    public Map selectedFilters;
    public Map defaultFilters;
    public Button applyButton;
    public RelativeLayout buttonLayout;
    public RelativeLayout filterLayout;
    public View dividerView;
    public Context hostContext;
    /**
     * Stays null when the exception in onCreateView hits before loadThemeConfig returns, and every
     * styling block in onCreateView is then skipped.
     */
    public VendorListThemeConfig themeConfig;
    public VendorListAdapter vendorAdapter;
    public FilterResultCallback resultCallback;
    public TextView titleView;
    /**
     * Compared case-insensitively with "general": that value lists culture-domain groups that have
     * general vendors, and any other value, null included, lists preference-center groups.
     */
    public String groupType;
    public OTConfiguration otConfig;
    public OTPublishersHeadlessSDK sdk;
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Created in onCreateView; onConfigurationChanged relies on it already being set.
     */
    public OtPreferenceChecker themeHelper;

    public interface VendorFilterCallback{}

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The listener receives this fragment and the code 7, and runs once the dialog is shown.
        dialog.setOnShowListener(new DialogShowListener(this,7));
        return dialog;
    }

    @Override
    public final void a1(Bundle savedInstanceState) {
        super.a1(savedInstanceState);

        E1(true);

        // onCreateView reads its data through sdk, so a null sdk leads straight to I1; the theme
        // check below still runs afterwards.
        if (sdk == null) I1();

        Context self = F0();
        // N1 gets the SDK style only when the stored OT_UX_SDK_THEME flag is OT_SDK_UI_THEME or
        // the landscape full-screen value; a missing, empty or other flag becomes or stays
        // NO_SDK_THEME_OVERRIDE and returns early. For example, a stored OT_SDK_UI_THEME passes
        // the first test and goes straight to the log and N1.
        if (OtPreferenceChecker.shouldUseOtTheme(self, "OT_VENDOR_FILTER")) {
            String getSdkThemeFlag = self.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", Context.MODE_PRIVATE).getString("OT_UX_SDK_THEME", "NO_SDK_THEME_OVERRIDE");
            getSdkThemeFlag = StringUtils.isNullOrEmpty(getSdkThemeFlag) ? "NO_SDK_THEME_OVERRIDE" : getSdkThemeFlag;
            if (!getSdkThemeFlag.equals("OT_SDK_UI_THEME")) {
                // Reads the same key again, so the value matches the first read; only the second
                // accepted value can pass this branch.
                getSdkThemeFlag = self.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", Context.MODE_PRIVATE).getString("OT_UX_SDK_THEME", "NO_SDK_THEME_OVERRIDE");
                getSdkThemeFlag = !StringUtils.isNullOrEmpty(getSdkThemeFlag) ? getSdkThemeFlag : "NO_SDK_THEME_OVERRIDE";
                if (!getSdkThemeFlag.equals("OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR_LANDSCAPE_FULL_SCREEN")) {
                    return;
                }
            }

            OTLogger.a(3, "OneTrust", "set theme to OT defined theme ");
            N1(R.style.OTSDKTheme);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                      ViewGroup container,
                      Bundle savedInstanceState) {
        hostContext = H0();

        themeHelper = new OtPreferenceChecker();
        boolean isNonOTTheme = StringUtils.isNonOtTheme(hostContext);
        LayoutInflater themedInflater = inflater;
        // For a non-SDK host theme the layout is inflated through a wrapper carrying the SDK
        // vendor-list style, so the inflated views take that style.
        if (isNonOTTheme) themedInflater = inflater.cloneInContext(new ContextThemeWrapper(hostContext, R.style.OTSDKThemeVLD));
        View view = themedInflater.inflate(R.layout.ot_fragment_vendor_list_filter, container, false);

        // Selects which theme config to load and, when it equals 11, the darker set of hard-coded
        // fallback colours below.
        int vendorListUIProperty = TextViewHelper.getVendorListUiProperty(hostContext, otConfig);
        VendorListThemeConfig themeConfig = null;
        JSONObject pcData = null;
        try {
            pcData = sdk.getPreferenceCenterData();
            themeConfig =
                    new ThemeConfigLoader(hostContext).loadThemeConfig(vendorListUIProperty);
            // background
            String backgroundColor = themeConfig.backgroundColor;
            String pcBackgroundColor = pcData.optString("PcBackgroundColor");
            // Colour order is theme, then preference center, then a fixed default. An empty theme
            // colour and empty PcBackgroundColor give #2F2F2F for property 11 and #FFFFFF for any
            // other value, so the result is never empty when Color.parseColor reads it later.
            String backgroundColorFinal = StringUtils.isNullOrEmpty(backgroundColor) ? (!StringUtils.isNullOrEmpty(pcBackgroundColor) ? pcBackgroundColor : vendorListUIProperty == 11 ? "#2F2F2F" : "#FFFFFF") : backgroundColor;
            themeConfig.backgroundColor = backgroundColorFinal;

            // buttons
            String buttonColor = themeConfig.buttonColor;
            String pcButtonColor = pcData.optString("PcButtonColor");
            // Same order for the button colour, defaulting to #80BE5A for property 11 and #6CC04A
            // otherwise.
            String buttonColorFinal = StringUtils.isNullOrEmpty(buttonColor) ? (!StringUtils.isNullOrEmpty(pcButtonColor) ? pcButtonColor : vendorListUIProperty == 11 ? "#80BE5A" : "#6CC04A") : buttonColor;
            themeConfig.buttonColor = buttonColorFinal;

            // text
            TextProperty titleProperty = themeConfig.filterTextProperty;
            String titleColor = titleProperty.textColor;
            String pcTextColor = pcData.optString("PcTextColor");
            // The title colour follows the same order, defaulting to #FFFFFF for property 11 and
            // #696969 otherwise.
            String titleColorFinal = !StringUtils.isNullOrEmpty(titleColor) ? titleColor : (!StringUtils.isNullOrEmpty(pcTextColor) ? pcTextColor : vendorListUIProperty == 11 ? "#FFFFFF" : "#696969");
            titleProperty.textColor = titleColorFinal;

            // A colour the theme leaves empty falls back to the profile's colour.
            ButtonConfig applyFilter = themeConfig.applyFilterButton;
            // The apply text always comes from PCenterApplyFiltersText and replaces any theme
            // text; optString yields an empty string when the key is absent.
            applyFilter.text = pcData.optString("PCenterApplyFiltersText");
            if (StringUtils.isNullOrEmpty(applyFilter.getTextColor()))
                applyFilter.setTextColor(pcData.optString("PcButtonTextColor"));
            if (StringUtils.isNullOrEmpty(applyFilter.backgroundColor))
                applyFilter.backgroundColor = pcData.optString("PcButtonColor");

            TextProperty cancelFilter = themeConfig.cancelFilterProperty;
            // The cancel text is shown as the title later, so it is filled from the preference
            // center when the theme leaves it empty.
            if (StringUtils.isNullOrEmpty(cancelFilter.text))
                cancelFilter.text = pcData.optString("PCenterCancelFiltersText");
            if (StringUtils.isNullOrEmpty(cancelFilter.textColor))
                cancelFilter.textColor = pcData.optString("PcTextColor");

            TextProperty filterText = themeConfig.filterTextProperty;
            if (StringUtils.isNullOrEmpty(filterText.textColor)) filterText.text =
                    pcData.optString("PcTextColor");
        } catch (JSONException e) {
            // On failure the view is still built; themeConfig may be null, and pcData may be null
            // when it reaches the group lookup below.
            ComposeNodeHelper.logException("failed to initialize SDK list filter data, e: ", e, 6, "VendorListFilter");
        }

        vendorsList = (RecyclerView) view.findViewById(R.id.vendor_list);
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        vendorsList.setHasFixedSize(true);

        F0();
        vendorsList.setLayoutManager(new LinearLayoutManager(1));

        titleView = (TextView) view.findViewById(R.id.filter_title);
        buttonLayout = (RelativeLayout) view.findViewById(R.id.button_layout);
        applyButton = (Button) view.findViewById(R.id.apply_button);
        buttonLayout = (RelativeLayout) view.findViewById(R.id.button_layout);
        filterLayout = (RelativeLayout) view.findViewById(R.id.filter_layout);
        dividerView = view.findViewById(R.id.divider);


        // Both clicks route to onClick, which tells them apart by view id.
        applyButton.setOnClickListener(this);
        titleView.setOnClickListener(this);

        // Assigned only after the merge, so a failure before loadThemeConfig returns leaves the
        // field null and skips all styling.
        this.themeConfig = themeConfig;

        JSONArray vendorsFilterList;
        if ("general".equalsIgnoreCase(groupType)) {
            Context context = hostContext;
            vendorsFilterList = new JSONArray();
            SharedPreferences defaultUserPreferences = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
            SharedPreferences sdkPreferences = ComposeNodeHelper.getPreferences(context, 0);
            SharedPreferences activePreferences = defaultUserPreferences;
            // With multi-profile enabled, reads go through MultiProfilePreferences keyed by the
            // active profile id, which is empty if unset; otherwise the default-user store is read
            // directly.
            if (ComposeNodeHelper.readBoolean(Boolean.FALSE, sdkPreferences, "OT_ENABLE_MULTI_PROFILE")) {
                String activeProfileId = defaultUserPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                activePreferences = new MultiProfilePreferences(context, defaultUserPreferences, activeProfileId);
            }
            String cultureDomainString = activePreferences.getString("OTT_CULTURE_DOMAIN_DATA", "");
            JSONObject cultureDomainData = new JSONObject();
            // Missing or unparsable data leaves an empty object, so no groups are added and the
            // filter list stays empty.
            if (!StringUtils.isNullOrEmpty(cultureDomainString)) {
                try {
                    cultureDomainData = new JSONObject(cultureDomainString);
                } catch (JSONException e) {
                    ComposeNodeHelper.logWithMessage(e, new StringBuilder("error while returning culture domain data, err: "), 6, "OneTrust");
                }
            }
            // keep only the groups that link general vendors
            if (!JsonArrayUtils.isJsonObjectEmpty(cultureDomainData) && cultureDomainData.has("Groups")) {
                try {
                    JSONArray groups = cultureDomainData.getJSONArray("Groups");
                    for (int index = 0; index < groups.length(); index++) {
                        JSONObject group = groups.getJSONObject(index);
                        // getJSONArray throws when a group lacks GeneralVendorsIds, which ends the
                        // loop; groups kept before that point stay in the list.
                        if (!JsonArrayUtils.isJsonArrayEmpty(group.getJSONArray("GeneralVendorsIds"))) {
                            vendorsFilterList.put(group);
                        }
                    }
                } catch (JSONException e) {
                    ComposeNodeHelper.logException("error while filtering groups: ", e, 6, "GeneralVendors");
                }
            }
            OTLogger.a(4, "GeneralVendors", "General Vendor Linked Groups on Filter: " + vendorsFilterList);
        } else {
            // Any other group type uses the preference-center groups, narrowed by the helper.
            vendorsFilterList = TextViewHelper.getFilterGroups(CommonUtils.getGroups(pcData));
        }


        // The fragment is passed as the listener, so the adapter's actions come back through
        // onFilterAction.
        vendorAdapter = new VendorListAdapter(vendorsFilterList, this.selectedFilters, this.themeConfig, this.otConfig, this);


        vendorsList.setAdapter(vendorAdapter);

        if (this.themeConfig != null) {
            // Both layouts share the merged background colour.
            filterLayout.setBackgroundColor(Color.parseColor(this.themeConfig.backgroundColor));
            buttonLayout.setBackgroundColor(Color.parseColor(this.themeConfig.backgroundColor));
        }

        if (this.themeConfig != null) {
            TextProperty titleProperty = this.themeConfig.cancelFilterProperty;
            // The title shows the cancel-filter text, and tapping it resets the choice in onClick.
            titleView.setText(titleProperty.text);
            FontProperty titleFont = titleProperty.fontProperty;
            String titleFontName = titleFont.fontName;
            Typeface titleTypeface;
            // a configured custom typeface wins, else one is built from family and style
            if (!StringUtils.isNullOrEmpty(titleFontName) && otConfig != null && (titleTypeface = otConfig.getOtTypeFaceMap(titleFontName)) != null) {
                titleView.setTypeface(titleTypeface);
            } else {
                int titleStyle = titleFont.textStyle;
                // A textStyle of -1 means no style is configured, so the current typeface's style
                // is kept; for example, a title inflated bold stays bold.
                if (titleStyle == -1) {
                    Typeface currentTypeface = titleView.getTypeface();
                    if (currentTypeface != null) {
                        titleStyle = currentTypeface.getStyle();
                    }
                }
                titleView.setTypeface(!StringUtils.isNullOrEmpty(titleFont.fontFamily) ? Typeface.create(titleFont.fontFamily, titleStyle)
                        : Typeface.create(titleView.getTypeface(), titleStyle));
            }
            // Size, colour and alignment are applied only when configured, keeping the layout
            // defaults otherwise; size is parsed as a float and alignment as an integer code.
            if (!StringUtils.isNullOrEmpty(titleFont.textSize))
                titleView.setTextSize(Float.parseFloat(titleFont.textSize));
            if (!StringUtils.isNullOrEmpty(titleProperty.textColor))
                titleView.setTextColor(Color.parseColor(titleProperty.textColor));
            if (!StringUtils.isNullOrEmpty(titleProperty.textAlignment))
                TextViewHelper.setTextAlignment(titleView, Integer.parseInt(titleProperty.textAlignment));

            ButtonConfig applyFilters = this.themeConfig.applyFilterButton;
            // divider
            if (!StringUtils.isNullOrEmpty(this.themeConfig.dividerColor))
                dividerView.setBackgroundColor(Color.parseColor(this.themeConfig.dividerColor));

            applyButton.setText(applyFilters.getText());
            FontProperty buttonFont = applyFilters.fontProperty;
            String buttonFontName = buttonFont.fontName;
            Typeface buttonTypeface;
            // The same typeface rules as the title apply to the button.
            if (!StringUtils.isNullOrEmpty(buttonFontName) && otConfig != null && (buttonTypeface = otConfig.getOtTypeFaceMap(buttonFontName)) != null) {
                applyButton.setTypeface(buttonTypeface);
            } else {
                int buttonStyle = buttonFont.textStyle;
                if (buttonStyle == -1) {
                    Typeface currentTypeface = applyButton.getTypeface();
                    if (currentTypeface != null) {
                        buttonStyle = currentTypeface.getStyle();
                    }
                }
                applyButton.setTypeface(!StringUtils.isNullOrEmpty(buttonFont.fontFamily) ? Typeface.create(buttonFont.fontFamily, buttonStyle)
                        : Typeface.create(applyButton.getTypeface(), buttonStyle));
            }
            if (!StringUtils.isNullOrEmpty(buttonFont.textSize))
                applyButton.setTextSize(Float.parseFloat(buttonFont.textSize));
            if (!StringUtils.isNullOrEmpty(applyFilters.getTextColor()))
                applyButton.setTextColor(Color.parseColor(applyFilters.getTextColor()));
            // The helper receives the background colour and corner radius from the config and
            // styles the button with them.
            TextViewHelper.styleButton(hostContext, applyButton, applyFilters, applyFilters.backgroundColor, applyFilters.borderRadius);
        }

        return view;
    }

    @Override
    public final void onFilterAction(int type) {
        // Only type 1 applies the filters: the adapter's current selection goes to resultCallback
        // before I1 runs, and any other type is ignored.
        if (type == 1) {
            HashMap selectedFilters = (HashMap) vendorAdapter.getSelectedFilters();
            resultCallback.onFiltersApplied(selectedFilters);
            I1();
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // The apply button takes the same path as onFilterAction(1).
        if (id == R.id.apply_button) {
            HashMap selectedFilters = (HashMap) vendorAdapter.getSelectedFilters();
            resultCallback.onFiltersApplied(selectedFilters);
            I1();
        } else if (id == R.id.filter_title) {
            // The title tap swaps the field back to defaultFilters without calling resultCallback,
            // so the host receives no result.
            this.selectedFilters = this.defaultFilters;
            I1();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        this.y0 = true;

        // Relies on themeHelper and hostContext from onCreateView, so a change arriving before the
        // view exists would find themeHelper null.
        themeHelper.adjustDialog(hostContext, this.bottomSheetDialog);
    }
}
