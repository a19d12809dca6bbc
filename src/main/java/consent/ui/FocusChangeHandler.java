/*
 * Styles views as they gain or lose focus, with kind choosing the adapter or view type, and
 * holder, extra and detail changing meaning per kind. Kinds 2, 4 and the default case recolor a
 * list row: on gain they clear a flag on the adapter's d, pass extra to it, apply colors d (text)
 * and c (background) from settings.k.B and record the row's position; on loss they apply colors b
 * and a. Kind 3 delegates both states to d_2.E, and kinds 0 and 1 tint a button or image from
 * extra's i and j strings, restoring through b_2 on loss.
 */
package consent.ui;

import a.a.a.a.b.d.a.f;
import app.consent.ui.j_2;
import app.consent.ui.n;
import consent.model.m;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import org.json.JSONObject;

public final class FocusChangeHandler implements View.OnFocusChangeListener 
{
    public final Object detail;
    public final Object extra;
    public final Object holder;
    public final int kind;

    public FocusChangeHandler(final int kind, final Object holder, final Object extra, final Object detail) {
        this.kind = kind;
        this.holder = holder;
        this.extra = extra;
        this.detail = detail;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        // Cases 0 and 1 sit after default, but a switch matches labels, so default only handles
        // kinds outside 0 to 4, such as 5 or -1.
        switch (this.kind) {
            case 4: {
                final f consentListAdapter = (f)this.holder;
                final a.a.a.a.b.d.b.c settings = consentListAdapter.f_2;
                final f.c itemHolder = (f.c)this.detail;
                // On gain the adapter's d is updated first, clearing v1 and passing extra as a
                // JSONObject to O1, before the row is recolored.
                if (hasFocus) {
                    ((j_2)consentListAdapter.d).v1 = false;
                    ((j_2)consentListAdapter.d).O1((JSONObject)this.extra);
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, which would stop the recolor partway.
                    itemHolder.Q.setTextColor(Color.parseColor(settings.k.B.d));
                    final int parseColor = Color.parseColor(settings.k.B.c);
                    itemHolder.S.setBackgroundColor(parseColor);
                    // A c() value of -1 is never stored; h changes only when the focused row's c()
                    // differs from it.
                    if (itemHolder.c() != -1 && itemHolder.c() != consentListAdapter.h) {
                        consentListAdapter.h = itemHolder.c();
                    }
                }
                else {
                    // Focus loss applies colors b (text) and a (background) without touching the
                    // adapter's d or h.
                    itemHolder.Q.setTextColor(Color.parseColor(settings.k.B.b));
                    final int parseColor = Color.parseColor(settings.k.B.a);
                    itemHolder.S.setBackgroundColor(parseColor);
                }
                return;
            }
            case 2: {
                final a.a.a.a.b.d.a.a_2 consentPurposeAdapter = (a.a.a.a.b.d.a.a_2)this.holder;
                final a.a.a.a.b.d.b.c settings = consentPurposeAdapter.g;
                final a.a.a.a.b.d.a.a_2.c purposeHolder = (a.a.a.a.b.d.a.a_2.c)this.detail;
                // Same steps as kind 4, but extra is a String passed to L1 after C1 is cleared on
                // d.
                if (hasFocus) {
                    ((n)consentPurposeAdapter.d).C1 = false;
                    ((n)consentPurposeAdapter.d).L1((String)this.extra);
                    purposeHolder.Q.setTextColor(Color.parseColor(settings.k.B.d));
                    final int parseColor = Color.parseColor(settings.k.B.c);
                    purposeHolder.S.setBackgroundColor(parseColor);
                    if (purposeHolder.c() != -1 && purposeHolder.c() != consentPurposeAdapter.h) {
                        consentPurposeAdapter.h = purposeHolder.c();
                    }
                }
                else {
                    purposeHolder.Q.setTextColor(Color.parseColor(settings.k.B.b));
                    final int parseColor = Color.parseColor(settings.k.B.a);
                    purposeHolder.S.setBackgroundColor(parseColor);
                }
                return;
            }
            case 3: {
                final a.a.a.a.b.d.b.c settings = ((a.a.a.a.b.d.a.d_2)this.holder).v;
                final a.a.a.a.b.d.a.d_2.b_2 detailHolder = (a.a.a.a.b.d.a.d_2.b_2)this.extra;
                if (hasFocus) {
                    final m palette = settings.k.B;
                    // Gain passes palette colors d and c to d_2.E; loss passes settings.m() and
                    // the detail string instead.
                    a.a.a.a.b.d.a.d_2.E(detailHolder, palette.d, palette.c);
                }
                else {
                    a.a.a.a.b.d.a.d_2.E(detailHolder, settings.m(), (String)this.detail);
                }
                return;
            }
            default: {
                final a.a.a.a.b.d.a.j_2 consentVendorAdapter = (a.a.a.a.b.d.a.j_2)this.holder;
                final a.a.a.a.b.d.b.c settings = consentVendorAdapter.g;
                final a.a.a.a.b.d.a.j_2.c vendorHolder = (a.a.a.a.b.d.a.j_2.c)this.detail;
                if (hasFocus) {
                    ((n)consentVendorAdapter.d).C1 = false;
                    ((n)consentVendorAdapter.d).L1((String)this.extra);
                    vendorHolder.Q.setTextColor(Color.parseColor(settings.k.B.d));
                    final int parseColor = Color.parseColor(settings.k.B.c);
                    vendorHolder.S.setBackgroundColor(parseColor);
                    // The default case records the position in v rather than h, under the same -1
                    // rule.
                    if (vendorHolder.c() != -1 && vendorHolder.c() != consentVendorAdapter.v) {
                        consentVendorAdapter.v = vendorHolder.c();
                    }
                }
                else {
                    vendorHolder.Q.setTextColor(Color.parseColor(settings.k.B.b));
                    final int parseColor = Color.parseColor(settings.k.B.a);
                    vendorHolder.S.setBackgroundColor(parseColor);
                }
                return;
            }
            case 0: {
                final Button button = (Button)this.holder;
                if (hasFocus) {
                    // Both branches log the focus state at level 3 under the same tag before
                    // restyling.
                    OTLogger.a(3, "SyncNotification", "focus: " + hasFocus);
                    button.getBackground().setTint(Color.parseColor(((a.a.a.a.b.e.c)this.extra).i));
                    button.setTextColor(Color.parseColor(((a.a.a.a.b.e.c)this.extra).j));
                }
                else {
                    OTLogger.a(3, "SyncNotification", "focus: " + hasFocus);
                    // Loss hands the button and detail's b to b_2.b instead of applying colors
                    // taken from extra.
                    a.a.a.a.a.j.b_2.b(button, ((a.a.a.a.a.j.c)this.detail).b);
                }
                return;
            }
            case 1: {
                final ImageView imageView = (ImageView)this.holder;
                if (hasFocus) {
                    imageView.getBackground().setTint(Color.parseColor(((a.a.a.a.b.e.c)this.extra).i));
                    imageView.getDrawable().setTint(Color.parseColor(((a.a.a.a.b.e.c)this.extra).j));
                }
                else {
                    a.a.a.a.a.j.b_2.a((a.a.a.a.a.j.c)this.detail, imageView);
                }
                return;
            }
        }
    }
}
