package consent.model;

/** Alignment (a View text-alignment value as a string) and font of a consent text. */
public class TextProperty {
    public String textAlignment;
    public FontProperty fontProperty = new FontProperty();

    @Override
    public String toString() {
        return "TextProperty{textAlignment='" + textAlignment + "', font=" + fontProperty.fontName + "}";
    }
}
