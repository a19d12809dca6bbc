package consent.sdk.core.ui.common.style;

import android.view.View;
import android.widget.TextView;

import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration;

/** Styles the shared rows of the consent lists. */
public class ViewStyler {
    /** Shows the logo row that closes a list. */
    public void setupLogo(TextView logoView, OTConfiguration otConfiguration) {
        logoView.setVisibility(View.VISIBLE);
    }
}
