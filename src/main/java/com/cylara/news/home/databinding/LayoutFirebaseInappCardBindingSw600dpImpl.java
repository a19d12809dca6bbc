/*
 * Binds an in-app card model's title, body and two button labels onto a card layout, and hides
 * each of those views whose text is empty. setCard, or setVariable with id 4, stores the card,
 * sets dirty bit 0 and asks the library for a rebind. executeBindings later copies and clears the
 * flags under the object lock and writes text, then visibility, to the four views. The public
 * two-argument constructor finds the views through mapBindings and ends with invalidateAll, so a
 * first pass is scheduled before any card is set.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.cylara.news.firebase.inAppMessage.Card;

public class LayoutFirebaseInappCardBindingSw600dpImpl extends LayoutFirebaseInappCardBinding  {

    /**
     * Maps each listed view key to a slot in the array that mapBindings returns. Slots 5 to 7 come
     * from here, and of those the constructor reads only slot 7, as the close button.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131363050, 5);
        sViewsWithIds.put(2131362234, 6);
        sViewsWithIds.put(2131362082, 7);
    }

    public LayoutFirebaseInappCardBindingSw600dpImpl(Object bindingComponent, View root, ImageView button, View gradient,
            MaterialButton primaryButton, MaterialButton secondaryButton, TextView bodyText, TextView titleText) {
        super(bindingComponent, root, button, gradient, primaryButton, secondaryButton, bodyText, titleText);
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
        if (4 == variableId) {
            setCard((Card) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setCard(Card Card) {
        this.card = Card;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Card card = this.card;
        // These defaults are the values applied when the card is null.
        int primaryButtonVisibility = View.VISIBLE;
        int secondaryButtonVisibility = View.VISIBLE;
        int bodyVisibility = View.VISIBLE;
        int titleVisibility = View.VISIBLE;
        String primaryButtonText = null;
        String secondaryButtonText = null;
        String body = null;
        String title = null;

        // Mask 0x3 covers both the card bit and the full-rebind bit. Example: title "News", empty
        // body, primary text "Open" and empty secondary text give VISIBLE for the title and the
        // primary button, and GONE for the body and the secondary button.
        if ((dirtyFlags & 0x3L) != 0 && card != null) {
            title = card.title;
            primaryButtonText = card.primaryButtonText;
            primaryButtonVisibility = primaryButtonText.length() > 0 ? View.VISIBLE : View.GONE;
            bodyVisibility = card.body.length() > 0 ? View.VISIBLE : View.GONE;
            secondaryButtonVisibility = card.secondaryButtonText.length() > 0 ? View.VISIBLE : View.GONE;
            body = card.body;
            secondaryButtonText = card.secondaryButtonText;
            titleVisibility = card.title.length() > 0 ? View.VISIBLE : View.GONE;
        }
        // When no flag is set, the pass touches no view.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.primaryButton, primaryButtonText);
            this.primaryButton.setVisibility(primaryButtonVisibility);
            TextViewBindingAdapter.setText(this.secondaryButton, secondaryButtonText);
            this.secondaryButton.setVisibility(secondaryButtonVisibility);
            TextViewBindingAdapter.setText(this.bodyText, body);
            this.bodyText.setVisibility(bodyVisibility);
            TextViewBindingAdapter.setText(this.titleText, title);
            this.titleText.setVisibility(titleVisibility);
        }
    }

    // Bit 0: the card changed; bit 1: a full rebind was requested.
    public long mDirtyFlags;

    /**
     * mapBindings walks root and fills an array of 8 slots, using sViewsWithIds to place keyed
     * views. Slot 0 is the root ConstraintLayout.
     */
    public LayoutFirebaseInappCardBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private LayoutFirebaseInappCardBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 becomes the close button, slots 3 and 4 the primary and secondary buttons, slot 2
        // the body text and slot 1 the title text.
        this(bindingComponent, root, (ImageView) bindings[7], null, (MaterialButton) bindings[3],
                (MaterialButton) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        // Every bit is set while the views are prepared; invalidateAll below narrows them to bit
        // 1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((MaterialButton) bindings[3]).setTag(null);
        ((MaterialButton) bindings[4]).setTag(null);
        ((TextView) bindings[2]).setTag(null);
        ((TextView) bindings[1]).setTag(null);
        // With the layout tags cleared, tagging the root with this binding lets the library find
        // the binding again from the root view.
        setRootTag(root);
        this.invalidateAll();
    }
}
