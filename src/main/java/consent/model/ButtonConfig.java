package consent.model;

/** Style of a consent screen button. */
public class ButtonConfig {
    public String text;

    @Override
    public String toString() {
        return "ButtonConfig{text='" + text + "'}";
    }
}
