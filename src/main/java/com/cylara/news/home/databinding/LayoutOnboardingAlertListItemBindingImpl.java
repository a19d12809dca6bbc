/*
 * Keeps a tag row's switch in step with a TagViewModel in both directions. setModel registers the
 * model in observable slot 0, so a change the model reports with field id 0 reaches onFieldChange,
 * sets bit 0 and leads to another pass. executeBindings sets the switch text, its enabled state
 * from the tag's selectable value, and its checked state from whether the UAirship channel's tags
 * contain the tag's name. Bit 1, set by invalidateAll, also installs the inverse listener, which
 * writes each change of the checked state back to the tag and passes the tag to the model's
 * listener.
 */
package com.cylara.news.home.databinding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.data.room.model.Tag;
import com.cylara.news.news.notifications.TagListener;
import com.cylara.news.news.notifications.TagViewModel;
import com.urbanairship.UAirship;

import kotlin.collections.CollectionsKt;

/**
 * Binds a tag's label, whether it can be switched (selectable) and its subscription state to a
 * switch, and writes user toggles back to the tag.
 */
public class LayoutOnboardingAlertListItemBindingImpl extends LayoutOnboardingAlertListItemBinding  {

    // Writes the switch state back into the bound tag and notifies the tag listener.
    public final InverseBindingListener switchViewandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            LayoutOnboardingAlertListItemBinding binding = LayoutOnboardingAlertListItemBindingImpl.this;
            boolean switchViewIsChecked = binding.switchView.isChecked();
            TagViewModel model = binding.model;
            // With no model bound, a toggle changes only the switch itself.
            if (model != null) {
                Tag tag = model.tag;
                if (tag != null) {
                    tag.enabled = switchViewIsChecked;
                }
                // The listener is called even when the tag is null, and it then receives null.
                TagListener listener = model.listener;
                if (listener != null) {
                    listener.onTagSelected(tag);
                }
            }
        }
    };

    /**
     * One slot is mapped with no key map; slot 0 is the root, which is the switch itself.
     */
    public LayoutOnboardingAlertListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private LayoutOnboardingAlertListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (SwitchCompat) bindings[0]
            );
        this.switchView.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit; invalidateAll narrows them to bit 1, so
        // the first pass also installs the switch listener.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 23 goes to setModel; every other id is refused with false.
        if (23 == variableId) {
            setModel((TagViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setModel(TagViewModel Model) {
        // Registering before storing links later property changes of this model to onFieldChange
        // and replaces the previous model's registration in slot 0.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Slot 0 is the only registration, so changes from any other slot are ignored.
        if (localFieldId != 0) {
            return false;
        }
        TagViewModel Model = (TagViewModel) object;
        // Only field id 0 marks the model dirty; other field ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TagViewModel model = this.model;

        Boolean tagEnabled = null;
        String modelTagText = null;
        boolean switchChecked = false;
        boolean switchEnabled = false;

        if ((dirtyFlags & 0x3L) != 0) {
            boolean subscribed;
            if (model != null) {
                Tag tag = model.tag;
                if (tag != null) {
                    modelTagText = tag.getDisplayName();
                } else {
                    modelTagText = null;
                }
                // A missing tag or missing display name becomes "", so the text set is empty
                // rather than null.
                if (modelTagText == null) {
                    modelTagText = "";
                }
                // The switch is on when the channel's tags contain this tag's key.
                Iterable channelTags = UAirship.shared().getChannel().getTags();
                Tag keyTag = model.tag;
                // Matching compares tag.name with the channel's tags; a null tag searches for
                // null. Example: channel tags {"a", "b"} and a tag named "b" make subscribed true,
                // so the switch is checked.
                subscribed = CollectionsKt.contains(channelTags, keyTag != null ? keyTag.name : null);
                Tag enabledTag = model.tag;
                if (enabledTag != null) {
                    tagEnabled = enabledTag.getSelectable();
                }
            } else {
                modelTagText = null;
                subscribed = false;
            }
            // A fixed topic (not selectable) or a null value leaves the switch disabled.
            if (tagEnabled != null) {
                switchEnabled = tagEnabled;
            }
            // With a null model, subscribed and switchEnabled both stay false, so the switch ends
            // up unchecked and disabled with null text.
            switchChecked = subscribed;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            SwitchCompat switchView = this.switchView;
            // setChecked is called only when the state really differs, so a rebind does not fire
            // the inverse listener or call the listener when nothing changed.
            if (switchView.isChecked() != switchChecked) {
                switchView.setChecked(switchChecked);
            }
            // Enabled state is applied on every pass with bit 0 or 1 set, independent of the
            // checked state.
            this.switchView.setEnabled(switchEnabled);
            TextViewBindingAdapter.setText(this.switchView, modelTagText);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // This runs only when bit 1 is set, which invalidateAll and construction set; setModel
            // alone sets bit 0 and never reattaches the listener.
            CompoundButtonBindingAdapter.setListeners(this.switchView, null, switchViewandroidCheckedAttrChanged);
        }
    }

    // Bit 0: the model changed; bit 1: a full rebind was requested, which also installs the listener.
    public long mDirtyFlags = 0xffffffffffffffffL;
}
