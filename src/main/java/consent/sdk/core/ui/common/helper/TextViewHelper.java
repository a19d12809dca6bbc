package consent.sdk.core.ui.common.helper;

import android.content.Context;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

/** Puts consent texts, which may carry HTML markup, into a text view. */
public final class TextViewHelper {
    private TextViewHelper() {
    }

    public static void applyText(Context context, TextView textView, String text) {
        textView.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }
}
