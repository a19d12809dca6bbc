/*
 * Fills the settings binding from a 33-slot mapBindings pass. Slot 0 is a ConstraintLayout, and
 * the 32 mapped view ids fill slots 1 to 32. Only 24 slots reach fields; slots 3, 4, 12, 17, 18,
 * 19, 21 and 29 are found but kept nowhere. There are no variables or observed fields, so
 * executeBindings only clears the dirty flag and setVariable accepts everything.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.cylara.news.ui.view.NbcMaterialToolbar;

public class SettingsFragmentBindingImpl extends SettingsFragmentBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Each entry ties a view resource id to its slot. Every slot number must stay below 33,
        // the count passed to mapBindings.
        sViewsWithIds.put(2131363165, 1);
        sViewsWithIds.put(2131363166, 2);
        sViewsWithIds.put(2131362913, 3);
        sViewsWithIds.put(2131363157, 4);
        sViewsWithIds.put(2131362667, 5);
        sViewsWithIds.put(2131363385, 6);
        sViewsWithIds.put(2131362704, 7);
        sViewsWithIds.put(2131362703, 8);
        sViewsWithIds.put(2131361914, 9);
        sViewsWithIds.put(2131361915, 10);
        sViewsWithIds.put(2131361916, 11);
        sViewsWithIds.put(2131361917, 12);
        sViewsWithIds.put(2131363162, 13);
        sViewsWithIds.put(2131363109, 14);
        sViewsWithIds.put(2131363110, 15);
        sViewsWithIds.put(2131363111, 16);
        sViewsWithIds.put(2131362063, 17);
        sViewsWithIds.put(2131362305, 18);
        sViewsWithIds.put(2131363161, 19);
        sViewsWithIds.put(2131363342, 20);
        sViewsWithIds.put(2131363159, 21);
        sViewsWithIds.put(2131361900, 22);
        sViewsWithIds.put(2131362839, 23);
        sViewsWithIds.put(2131362199, 24);
        sViewsWithIds.put(2131362200, 25);
        sViewsWithIds.put(2131362201, 26);
        sViewsWithIds.put(2131362041, 27);
        sViewsWithIds.put(2131363112, 28);
        sViewsWithIds.put(2131363078, 29);
        sViewsWithIds.put(2131362090, 30);
        sViewsWithIds.put(2131362353, 31);
        sViewsWithIds.put(2131361941, 32);
    }


    public SettingsFragmentBindingImpl(Object component, View root, TextView versionText,
                                       LinearLayout headerLayout, TextView subtitleText,
                                       TextView extraText, TextView labelText, TextView detailText,
                                       TextView summaryText, LinearLayout rowLayout,
                                       ImageView doNotSellMyPersonalInfoIcon, TextView optionOneText,
                                       TextView optionTwoText, TextView optionThreeText,
                                       SwitchCompat notificationSwitch, TextView valueText,
                                       TextView linkText, LinearLayout actionLayout,
                                       TextView hintText, RadioGroup choiceGroup,
                                       TextView titleText, TextView footerText,
                                       NbcMaterialToolbar toolbar, View divider,
                                       SwitchCompat darkModeSwitch, TextView closeText) {
        super(component, root, versionText,
                headerLayout, subtitleText, extraText, labelText, detailText, summaryText,
                rowLayout, doNotSellMyPersonalInfoIcon, optionOneText, optionTwoText, optionThreeText,
                notificationSwitch, valueText, linkText, actionLayout, hintText,
                choiceGroup, titleText, footerText, toolbar, divider,
                darkModeSwitch, closeText);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }

    public SettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // This layout requests 33 slots, indices 0 to 32. Every index read below
        // must stay under that count, or the array read throws.
        // The arguments are taken from the cast locals in a fixed order that must
        // match the constructor. Some cast views, such as radioButton17 and
        // textView12, are not passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
    }

    private SettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real view class at that slot, or construction throws
        // ClassCastException. For example, slot 22 becomes versionText and slot 1 becomes the
        // toolbar.
        this(bindingComponent, root, (TextView) bindings[22], (LinearLayout) bindings[10], (TextView) bindings[11],
                (TextView) bindings[9], (TextView) bindings[32], (TextView) bindings[27], (TextView) bindings[30],
                (LinearLayout) bindings[24], (ImageView) bindings[25], (TextView) bindings[26],
                (TextView) bindings[31], (TextView) bindings[5], (SwitchCompat) bindings[8], (TextView) bindings[7],
                (TextView) bindings[23], (LinearLayout) bindings[14], (TextView) bindings[15],
                (RadioGroup) bindings[16], (TextView) bindings[28], (TextView) bindings[13],
                (NbcMaterialToolbar) bindings[1], (View) bindings[2], (SwitchCompat) bindings[20],
                (TextView) bindings[6]);
        // This -1 lasts only until invalidateAll sets 1 just below.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind; the pass that follows only clears it.
        this.invalidateAll();
    }
}
