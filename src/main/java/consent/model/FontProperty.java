package consent.model;

/** Font of a consent text; empty strings and a style of -1 keep the view's own. */
public class FontProperty {
    public String fontName;
    public String fontFamily;
    public String fontSize;
    public int fontStyle = -1;
}
