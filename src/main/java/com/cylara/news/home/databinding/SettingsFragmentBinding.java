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
 * Holds the settings screen views: its texts, layouts, icon, two switches, radio group, toolbar
 * and divider. The layout binds no variables, so all behaviour is set up by the code that uses
 * this binding.
 */
public abstract class SettingsFragmentBinding extends ViewDataBinding {
    /**
     * Zero means no observable fields are watched, so p() never gets a change to react to.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final TextView firstText;
    public final LinearLayout firstLayout;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    public final LinearLayout secondLayout;
    public final ImageView icon;
    public final TextView seventhText;
    public final TextView eighthText;
    public final TextView ninthText;
    public final SwitchCompat firstSwitch;
    public final TextView tenthText;
    public final TextView eleventhText;
    public final LinearLayout thirdLayout;
    public final TextView twelfthText;
    public final RadioGroup radioGroup;
    public final TextView thirteenthText;
    public final TextView fourteenthText;
    public final NbcMaterialToolbar toolbar;
    public final View divider;
    public final SwitchCompat secondSwitch;
    public final TextView fifteenthText;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Parameters are matched by position. Their order must match the order used by the
     * implementation's constructor.
     */
    public SettingsFragmentBinding(Object _bindingComponent, View _root,
                                   TextView firstText, LinearLayout firstLayout,
                                   TextView secondText, TextView thirdText,
                                   TextView fourthText, TextView fifthText,
                                   TextView sixthText, LinearLayout secondLayout,
                                   ImageView icon, TextView seventhText,
                                   TextView eighthText, TextView ninthText,
                                   SwitchCompat firstSwitch, TextView tenthText,
                                   TextView eleventhText, LinearLayout thirdLayout,
                                   TextView twelfthText, RadioGroup radioGroup,
                                   TextView thirteenthText, TextView fourteenthText,
                                   NbcMaterialToolbar toolbar, View divider,
                                   SwitchCompat secondSwitch, TextView fifteenthText) {
        super(_bindingComponent, _root, 0);
        this.firstText = firstText;
        this.firstLayout = firstLayout;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.secondLayout = secondLayout;
        this.icon = icon;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.firstSwitch = firstSwitch;
        this.tenthText = tenthText;
        this.eleventhText = eleventhText;
        this.thirdLayout = thirdLayout;
        this.twelfthText = twelfthText;
        this.radioGroup = radioGroup;
        this.thirteenthText = thirteenthText;
        this.fourteenthText = fourteenthText;
        this.toolbar = toolbar;
        this.divider = divider;
        this.secondSwitch = secondSwitch;
        this.fifteenthText = fifteenthText;
    }

    public static SettingsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SettingsFragmentBinding>inflateInternal(inflater, R.layout.settings_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
