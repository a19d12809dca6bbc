package consent.model;

/** Text styles of a consent list: its item rows and its description row. */
public class ListItemProperty {
    public TextProperty itemProperties = new TextProperty();
    public TextProperty descriptionTextProperty = new TextProperty();
}
