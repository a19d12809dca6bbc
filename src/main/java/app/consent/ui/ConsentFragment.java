/*
 * Builds a consent screen: a title, a policy link and a card holding a checkbox and description,
 * all colored from the shared ConsentSettings. onCreateView loads the view model from consentJson,
 * sets the checkbox from its "consent" value and applies the unfocused colors. Focus changes on
 * the card and the link swap between the focused item's colors and the unfocused colors. Key
 * events on those two views toggle the checkbox, open the policy link or hand navigation codes to
 * the navigator. consentJson must be set before the view is created, and navigator before any key
 * event arrives.
 */
package app.consent.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.chip.a_2;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.json.JSONObject;

import app.consent.sdk.core.util.StringUtils;
import app.consent.sdk.core.util.links.ConsentLinkBuilder;
import app.consent.sdk.core.ui.helper.ConsentUtils;
import app.consent.sdk.core.ui.screens.model.ConsentFactory;
import app.consent.sdk.core.ui.screens.model.ConsentSettings;
import consent.model.ButtonConfig;

public class ConsentFragment extends Fragment implements View.OnKeyListener, View.OnFocusChangeListener {
    public ScrollView scrollView;
    public TextView titleView;
    public TextView descriptionView;
    public TextView policyLinkView;
    public RelativeLayout contentLayout;
    public CardView consentCard;
    public CheckBox consentCheckbox;
    public LinearLayout buttonLayout;
    public LinearLayout colorLayout;

    public Context context;
    public ConsentFactory uiModel;
    public ConsentSettings settings;
    public OTPublishersHeadlessSDK sdk;
    public JSONObject consentJson;
    public ConsentLinkBuilder linkHandler;
    /**
     * Computed once in onCreateView from the settings background color; each blur handler restores
     * this value, so it must exist before either view can lose focus.
     */
    public String unfocusedColor;
    /**
     * Set to false just before the initial setChecked in onCreateView and to true just before a
     * key-driven toggle in onKey.
     */
    public boolean suppressToggle = true;

    public interface Listener {}

    /**
     * Dereferenced without a null check in onKey, so it must be assigned before key events reach
     * the card or the link.
     */
    public ConsentNavigator navigator;

    /**
     * Keeps the context that onCreateView later uses for the theme check and the theme wrapper.
     */
    @Override
    public final void a1(final Bundle bundle) {
        super.a1(bundle);
        this.context = this.H0();
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final Context context = this.context;
        LayoutInflater fixedInflater = layoutInflater;
        // When StringUtils.shouldApplyTheme is true, the inflater is cloned with a
        // ContextThemeWrapper so that the inflated views pick up that theme.
        if (StringUtils.shouldApplyTheme(context)) {
            fixedInflater = layoutInflater.cloneInContext(new ContextThemeWrapper(context, 2132083437));
        }
        final View view = fixedInflater.inflate(2131558700, viewGroup, false);
        this.uiModel = ConsentFactory.create();

        // Find all views
        this.titleView = (TextView)view.findViewById(2131363323);
        this.policyLinkView = (TextView)view.findViewById(2131363334);
        this.contentLayout = (RelativeLayout)view.findViewById(2131363314);
        this.consentCard = (CardView)view.findViewById(2131363264);
        this.colorLayout = (LinearLayout)view.findViewById(2131363307);
        this.buttonLayout = (LinearLayout)view.findViewById(2131363312);
        this.descriptionView = (TextView)view.findViewById(2131363306);
        this.consentCheckbox = (CheckBox)view.findViewById(2131363267);
        this.scrollView = (ScrollView)view.findViewById(2131361996);

        consentCheckbox.setOnCheckedChangeListener(new a_2(2, this));

        this.consentCard.setOnKeyListener(this);
        this.consentCard.setOnFocusChangeListener(this);
        this.policyLinkView.setOnKeyListener(this);
        this.policyLinkView.setOnFocusChangeListener(this);

        this.buttonLayout.setVisibility(View.GONE);

        // Fills the model's title, policy link text and policy URL from consentJson; a null
        // consentJson would fail here or at optInt below.
        this.uiModel.load("google", this.consentJson);
        this.settings = ConsentSettings.getInstance();
        this.scrollView.setSmoothScrollingEnabled(true);

        this.titleView.setText(this.uiModel.title);
        this.policyLinkView.setText(this.uiModel.policyLinkText);
        this.descriptionView.setText(this.settings.descriptionText);
        this.consentCard.setVisibility(View.VISIBLE);

        // optInt returns 0 when "consent" is missing, so the box starts checked only for exactly
        // 1; for example 0, 2 or a missing key all leave it unchecked.
        this.suppressToggle = false;
        final int consentValue = this.consentJson.optInt("consent");
        final boolean checkedValue = true;
        final CheckBox consentCheckbox = this.consentCheckbox;
        boolean checked = checkedValue;
        if (consentValue != 1) {
            checked = false;
        }
        consentCheckbox.setChecked(checked);
        // Both the initial theme and every blur handler use this derived shade rather than the raw
        // background color.
        this.unfocusedColor = ConsentUtils.getUnfocusedBackgroundColor(this.settings.getBackgroundColor());
        final String textColor = this.settings.getTextColor();
        this.titleView.setTextColor(Color.parseColor(textColor));
        this.policyLinkView.setTextColor(Color.parseColor(textColor));
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
        // color string from settings must be a valid color.
        this.contentLayout.setBackgroundColor(Color.parseColor(this.settings.getBackgroundColor()));
        this.consentCard.setCardElevation(1.0f);
        // Starts the card in its unfocused look, matching the elevation of 1 set just above.
        this.applyTheme(textColor, this.unfocusedColor);
        return view;
    }

    /**
     * Shared by onCreateView and the card's focus handler, so the checkbox tint, the description
     * text and colorLayout always change together.
     */
    public final void applyTheme(final String textColor, final String backgroundColor) {
        // Both state entries carry the same color, and the empty second state set matches any
        // state, so the tint is textColor whether or not the box is checked.
        this.consentCheckbox.setButtonTintList(new ColorStateList(new int[][] { { 16842912 }, new int[0] }, new int[] { Color.parseColor(textColor), Color.parseColor(textColor) }));
        this.descriptionView.setTextColor(Color.parseColor(textColor));
        this.colorLayout.setBackgroundColor(Color.parseColor(backgroundColor));
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        // Focusing the card switches to the focused item's colors and raises the elevation from 1
        // to 6; losing focus restores the settings text color, unfocusedColor and elevation 1.
        if (view.getId() == 2131363264) {
            if (hasFocus) {
                final ButtonConfig focusedItem = this.settings.uiConfig.focusedItem;
                this.applyTheme(focusedItem.textColor, focusedItem.backgroundColor);
                this.consentCard.setCardElevation(6.0f);
            }
            else {
                this.applyTheme(this.settings.getTextColor(), this.unfocusedColor);
                this.consentCard.setCardElevation(1.0f);
            }
        }
        // The link is recolored directly rather than through applyTheme, so the checkbox and
        // description keep their current colors.
        if (view.getId() == 2131363334) {
            if (hasFocus) {
                this.policyLinkView.setBackgroundColor(Color.parseColor(this.settings.uiConfig.focusedItem.backgroundColor));
                this.policyLinkView.setTextColor(Color.parseColor(this.settings.uiConfig.focusedItem.textColor));
            }
            else {
                this.policyLinkView.setBackgroundColor(Color.parseColor(this.unfocusedColor));
                this.policyLinkView.setTextColor(Color.parseColor(this.settings.getTextColor()));
            }
        }
    }

    @Override
    public final boolean onKey(final View view, final int keyCode, final KeyEvent keyEvent) {
        final boolean consumed = true;
        boolean result = false;
        // resolveKeyAction may be called up to three times per event; only a result of 24 makes
        // the method return true, so the other branches act but still let the event propagate.
        if (view.getId() == 2131363264 && ConsentUtils.resolveKeyAction(keyCode, keyEvent) == 21) {
            this.suppressToggle = true;
            // The flag is raised before the toggle so that it is already set when the
            // checked-change listener fires.
            this.consentCheckbox.setChecked(this.consentCheckbox.isChecked() ^ true);
        }
        if (view.getId() == 2131363334 && ConsentUtils.resolveKeyAction(keyCode, keyEvent) == 21) {
            final FragmentActivity activity = this.F0();
            final ConsentFactory uiModel = this.uiModel;
            ConsentUtils.openLink(activity, uiModel.policyUrl, uiModel.policyLinkText, this.settings.uiConfig.focusedItem);
        }
        // Runs for any view this listener is attached to, with no view-id check.
        if (keyCode == 4 && keyEvent.getAction() == 1) {
            this.navigator.onNavigate(23);
        }
        if (ConsentUtils.resolveKeyAction(keyCode, keyEvent) == 24) {
            this.navigator.onNavigate(24);
            result = consumed;
        }
        return result;
    }

    /**
     * Null checks allow a call before the views are inflated; in that case nothing is focused.
     */
    public final void requestInitialFocus() {
        TextView textView = this.policyLinkView;
        // Focus the policy link when it has text, otherwise the consent card
        if (textView != null && !StringUtils.isNullOrEmpty(textView.getText().toString())) {
            this.policyLinkView.requestFocus();
            return;
        }
        View card = this.consentCard;
        if (card != null) {
            card.requestFocus();
        }
    }
}
