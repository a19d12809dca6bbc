/*
 * Carries the settings for a consent preferences screen in public mutable fields, among them title
 * and description text styles, a save button config, a logo flag and a raw list of purpose models.
 */
package consent.model;

import java.util.ArrayList;

public class ConsentPreferencesUIProperty {
    public String show;
    public String backgroundColor;
    public String title;
    public boolean showOTLogo;
    public TextProperty titleTextProperty;
    public TextProperty descriptionTextProperty;
    public ButtonConfig saveChoicesButtonProperty;
    public ArrayList purposeModels;

    @Override
    public final String toString() {
        // saveChoicesButtonProperty must be non-null here, as its toString is called directly.
        return "OTConsentPreferencesUIProperty{show='" + this.show + "', backgroundColor='null', titleTextProperty=" + this.titleTextProperty + ", descriptionTextProperty=" + this.descriptionTextProperty + ", showOTLogo=" + this.showOTLogo + ", saveChoicesButtonProperty=" + this.saveChoicesButtonProperty.toString() + ", otConsentPreferencesPurposeModelHashSet=" + this.purposeModels + '}';
    }
}
