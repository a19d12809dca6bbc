/*
 * Abstract binding for the settings screen that stores 24 view references handed to its
 * constructor, each final and set once. It observes no fields and has no rebinding logic of its
 * own. inflate creates it from the settings_fragment layout.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cylara.news.home.R;

import com.cylara.news.ui.view.NbcMaterialToolbar;

/**
 * Holds the settings screen views: its texts, layouts, doNotSellMyPersonalInfoIcon, two switches, radio group, toolbar
 * and divider. The layout binds no variables, so all behaviour is set up by the code that uses
 * this binding.
 */
public abstract class SettingsFragmentBinding extends ViewDataBinding {
    /**
     * Zero, matching the 0 passed to the superclass constructor.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final TextView versionText;
    public final LinearLayout headerLayout;
    public final TextView subtitleText;
    public final TextView extraText;
    public final TextView labelText;
    public final TextView detailText;
    public final TextView summaryText;
    public final LinearLayout rowLayout;
    /**
     * SettingsFragmentBindingImpl fills this from slot 25.
     */
    public final ImageView doNotSellMyPersonalInfoIcon;
    public final TextView optionOneText;
    public final TextView optionTwoText;
    public final TextView optionThreeText;
    /**
     * The two switches come from slot 8 (this one) and slot 20 (darkModeSwitch).
     */
    public final SwitchCompat notificationSwitch;
    public final TextView valueText;
    public final TextView linkText;
    public final LinearLayout actionLayout;
    public final TextView hintText;
    /**
     * SettingsFragmentBindingImpl fills this from slot 16.
     */
    public final RadioGroup choiceGroup;
    public final TextView titleText;
    public final TextView footerText;
    /**
     * Filled from slot 1, the first entry in the slot map.
     */
    public final NbcMaterialToolbar toolbar;
    public final View divider;
    public final SwitchCompat darkModeSwitch;
    public final TextView closeText;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Views are passed by position. Reordering or adding a parameter must be matched at every call
     * site. Many parameters share the TextView type, so a swap between them compiles and puts a
     * view in the wrong field.
     */
    public SettingsFragmentBinding(Object _bindingComponent, View _root,
                                   TextView versionText, LinearLayout headerLayout,
                                   TextView subtitleText, TextView extraText,
                                   TextView labelText, TextView detailText,
                                   TextView summaryText, LinearLayout rowLayout,
                                   ImageView doNotSellMyPersonalInfoIcon, TextView optionOneText,
                                   TextView optionTwoText, TextView optionThreeText,
                                   SwitchCompat notificationSwitch, TextView valueText,
                                   TextView linkText, LinearLayout actionLayout,
                                   TextView hintText, RadioGroup choiceGroup,
                                   TextView titleText, TextView footerText,
                                   NbcMaterialToolbar toolbar, View divider,
                                   SwitchCompat darkModeSwitch, TextView closeText) {
        super(_bindingComponent, _root, 0);
        this.versionText = versionText;
        this.headerLayout = headerLayout;
        this.subtitleText = subtitleText;
        this.extraText = extraText;
        this.labelText = labelText;
        this.detailText = detailText;
        this.summaryText = summaryText;
        this.rowLayout = rowLayout;
        this.doNotSellMyPersonalInfoIcon = doNotSellMyPersonalInfoIcon;
        this.optionOneText = optionOneText;
        this.optionTwoText = optionTwoText;
        this.optionThreeText = optionThreeText;
        this.notificationSwitch = notificationSwitch;
        this.valueText = valueText;
        this.linkText = linkText;
        this.actionLayout = actionLayout;
        this.hintText = hintText;
        this.choiceGroup = choiceGroup;
        this.titleText = titleText;
        this.footerText = footerText;
        this.toolbar = toolbar;
        this.divider = divider;
        this.darkModeSwitch = darkModeSwitch;
        this.closeText = closeText;
    }

    /**
     * Inflates settings_fragment with the default binding component; attachToRoot decides whether
     * the inflated view is added to root.
     */
    public static SettingsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SettingsFragmentBinding>inflateInternal(inflater, R.layout.settings_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
