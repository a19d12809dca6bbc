/*
 * Runs a deferred update on a fixed set of views captured at construction. When data.e is below 12
 * it only calls snackbar.b(3). Otherwise it calls snackbar.i() if the binder's a_4 flag is set,
 * passes every view together with data.b and the OTConfiguration to a_2.a, then sets a fixed image
 * resource on checkView.
 */
package consent.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.snackbar.Snackbar;
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration;

import a.a.a.a.a.j.a_2;
import a.a.a.a.a.j.c;

public final class ConsentBannerRunnable implements Runnable 
{
    public final CardView firstCard;
    public final CardView secondCard;
    public final TextView titleView;
    public final TextView bodyView;
    public final Button actionButton;
    public final ImageView iconView;
    public final ImageView checkView;
    public final a_2 binder;
    public final c data;
    public final Snackbar snackbar;
    public final OTConfiguration config;

    public ConsentBannerRunnable(final a_2 binder, final c data, final Snackbar snackbar, final CardView firstCard, final CardView secondCard, final TextView titleView, final TextView bodyView, final Button actionButton, final ImageView iconView, final ImageView checkView, final OTConfiguration config) {
        this.binder = binder;
        this.data = data;
        this.snackbar = snackbar;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.titleView = titleView;
        this.bodyView = bodyView;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.checkView = checkView;
        this.config = config;
    }

    @Override
    public final void run() {
        final a_2 binder = this.binder;
        // getClass throws NullPointerException for a null binder before any view is touched.
        binder.getClass();
        final c data = this.data;
        // Threshold check: e=11 takes the snackbar.b(3) branch, while e=12 runs the full update.
        if (data.e < 12) {
            this.snackbar.b(3);
        }
        else {
            if (binder.a_4) {
                this.snackbar.i();
            }
            a_2.a(this.firstCard, this.secondCard, this.titleView, this.bodyView, this.actionButton, this.iconView, this.checkView, data.b, this.config);
            // Runs after a_2.a, so checkView ends with this resource whatever that call set on it.
            this.checkView.setImageResource(2131231397);
        }
    }
}
