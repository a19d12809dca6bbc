/*
 * Follows the same flow as ConsentBannerRunnable without a configuration. Below an e value of 12
 * it only calls snackbar.b(3); otherwise it may call snackbar.i() on the updater's a_4 flag,
 * passes the views and data.b to b_2.c, sets a fixed image on checkView and finally hands data and
 * iconView to b_2.a.
 */
package consent.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.snackbar.Snackbar;

import a.a.a.a.a.j.b_2;
import a.a.a.a.a.j.c;

public final class ConsentBannerUpdateTask implements Runnable 
{
    public final CardView firstCard;
    public final CardView secondCard;
    public final TextView titleView;
    public final TextView bodyView;
    public final Button actionButton;
    public final ImageView iconView;
    public final ImageView checkView;
    public final b_2 updater;
    public final c data;
    public final Snackbar snackbar;

    public ConsentBannerUpdateTask(final b_2 updater, final c data, final Snackbar snackbar, final CardView firstCard, final CardView secondCard, final TextView titleView, final TextView bodyView, final Button actionButton, final ImageView iconView, final ImageView checkView) {
        this.updater = updater;
        this.data = data;
        this.snackbar = snackbar;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.titleView = titleView;
        this.bodyView = bodyView;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.checkView = checkView;
    }

    @Override
    public final void run() {
        final b_2 updater = this.updater;
        // getClass makes a null updater throw NullPointerException before any view changes.
        updater.getClass();
        final c data = this.data;
        if (data.e < 12) {
            this.snackbar.b(3);
        }
        else {
            if (updater.a_4) {
                this.snackbar.i();
            }
            b_2.c(this.firstCard, this.secondCard, this.titleView, this.bodyView, this.actionButton, this.iconView, this.checkView, data.b);
            this.checkView.setImageResource(2131231397);
            // Called last, after checkView's image is set and b_2.c has run.
            b_2.a(data, this.iconView);
        }
    }
}
