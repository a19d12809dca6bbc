package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.cylara.news.ui.view.NbcMaterialToolbar;

/**
 * Settings layout without variables. The dirty flag only reports a pending rebind.
 */
public class SettingsFragmentBindingImpl extends SettingsFragmentBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Maps 32 view ids to slots 1 through 32. The slots must be distinct and stay in step with
        // the slot numbers used when the layout is bound.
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


    /**
     * Arguments are passed to the base class in the same positional order, so a reordered
     * parameter would quietly bind the wrong view.
     */
    public SettingsFragmentBindingImpl(Object component, View root, TextView firstText,
                                       LinearLayout firstLayout, TextView secondText,
                                       TextView thirdText, TextView fourthText, TextView fifthText,
                                       TextView sixthText, LinearLayout secondLayout,
                                       ImageView icon, TextView seventhText,
                                       TextView eighthText, TextView ninthText,
                                       SwitchCompat firstSwitch, TextView tenthText,
                                       TextView eleventhText, LinearLayout thirdLayout,
                                       TextView twelfthText, RadioGroup radioGroup,
                                       TextView thirteenthText, TextView fourteenthText,
                                       NbcMaterialToolbar toolbar, View divider,
                                       SwitchCompat secondSwitch, TextView fifteenthText) {
        super(component, root, firstText,
                firstLayout, secondText, thirdText, fourthText, fifthText, sixthText,
                secondLayout, icon, seventhText, eighthText, ninthText,
                firstSwitch, tenthText, eleventhText, thirdLayout, twelfthText,
                radioGroup, thirteenthText, fourteenthText, toolbar, divider,
                secondSwitch, fifteenthText);
    }

    @Override
    public final void h() {
        // There are no expressions to apply, so this only clears the flag.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean k() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void m() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        r();
    }

    @Override
    public final boolean p(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean u(int variableId, Object variable) {
        // Returns true for every id without storing anything.
        return true;
    }
}
