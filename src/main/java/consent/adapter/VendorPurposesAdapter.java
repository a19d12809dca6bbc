/*
 * Feeds a RecyclerView with one row for each vendor purpose, a JSON object whose name field is
 * shown, between a header row, a description row and a closing logo row. All rows share one
 * layout. onBindViewHolder picks by position which text view to fill and style, and tints the
 * name's compound drawables with the text color. Purpose names are styled by applyTextStyle from
 * itemProperty; the header and description are styled inline from itemProperties, with the
 * OTConfiguration typeface map tried before fontFamily and fontStyle. The caller supplies the
 * header and description text, so those rows show whenever StringUtils.isEmpty rejects it.
 */
package consent.adapter;

import com.cylara.news.R;
import consent.LogHelper;
import consent.sdk.core.ui.util.StringUtils;
import consent.sdk.core.ui.common.helper.TextViewHelper;
import consent.model.FontProperty;
import consent.model.ListItemProperty;
import consent.model.TextProperty;
import consent.sdk.core.ui.common.style.ViewStyler;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration;

import org.json.JSONArray;

public class VendorPurposesAdapter extends RecyclerView.Adapter {
    /**
     * Fixed to "general" by the constructor, which makes the purpose rows read the "Name" key.
     */
    public final String category;
    public final Context context;
    public final String descriptionText;
    /**
     * A packed color int given straight to setTextColor, unlike textColor, which is parsed from
     * text.
     */
    public final int descriptionTextColor;
    public final String headerText;
    /**
     * Styles rows 0 and 1: its itemProperties styles the header and its descriptionTextProperty
     * the description; it is read only when that row's text is present.
     */
    public final ListItemProperty itemProperties;
    /**
     * Styles the purpose names; when null, names keep the layout's own size, alignment and font.
     */
    public final ListItemProperty itemProperty;
    public final OTConfiguration otConfiguration;
    /**
     * Each entry must be a JSON object holding the name key; row p shows entry p - 2.
     */
    public final JSONArray purposes;
    /**
     * A color string such as "#FF0000", parsed on each bind for the name, its drawables and the
     * header; a malformed value throws into the catch block.
     */
    public final String textColor;
    public final ViewStyler viewStyler;

    /**
     * Keeps the given references as they are, so the row count and the bound names follow the
     * current contents of purposes.
     */
    public VendorPurposesAdapter(Context context, JSONArray purposes, String textColor, ListItemProperty itemProperty, OTConfiguration otConfiguration, String descriptionText, int descriptionTextColor, ListItemProperty itemProperties, String headerText, ViewStyler viewStyler) {
        this.context = context;
        this.purposes = purposes;
        this.textColor = textColor;
        this.itemProperty = itemProperty;
        this.otConfiguration = otConfiguration;
        this.category = "general";
        this.descriptionText = descriptionText;
        this.descriptionTextColor = descriptionTextColor;
        this.itemProperties = itemProperties;
        this.headerText = headerText;
        this.viewStyler = viewStyler;
    }

    /**
     * Requires itemProperty and its nested text and font properties to be non-null; the caller
     * checks only itemProperty. Size and alignment come first, so they survive the early return
     * when a mapped typeface is found.
     */
    public final void applyTextStyle(VendorPurposeViewHolder vendorPurposeViewHolder) {
        ListItemProperty listItemProperty = this.itemProperty;
        TextProperty textProperty = listItemProperty.itemProperties;
        boolean isEmpty = StringUtils.isEmpty(textProperty.fontProperty.fontSize);
        TextView textView = vendorPurposeViewHolder.nameText;
        if (!isEmpty) {
            // fontSize is text such as "14", taken by setTextSize in scaled pixels; non-numeric
            // text throws NumberFormatException into the bind's catch.
            textView.setTextSize(Float.parseFloat(textProperty.fontProperty.fontSize));
        }
        if (!StringUtils.isEmpty(listItemProperty.itemProperties.textAlignment)) {
            // The text must parse to one of the View text alignment int constants.
            textView.setTextAlignment(Integer.parseInt(listItemProperty.itemProperties.textAlignment));
        }
        FontProperty fontProperty = listItemProperty.itemProperties.fontProperty;
        String fontName = fontProperty.fontName;
        if (!StringUtils.isEmpty(fontName)) {
            OTConfiguration otConfiguration = this.otConfiguration;
            if (otConfiguration != null) {
                // A typeface registered under fontName wins; a null result, or no name or
                // configuration, falls through to fontFamily and fontStyle.
                Typeface otTypeFaceMap = otConfiguration.getOtTypeFaceMap(fontName);
                if (otTypeFaceMap != null) {
                    textView.setTypeface(otTypeFaceMap);
                    return;
                }
            }
        }
        int style = fontProperty.fontStyle;
        // -1 means keep the current style: a bold typeface gives Typeface.BOLD (1), and with no
        // typeface the value stays -1.
        if (style == -1) {
            Typeface typeface = textView.getTypeface();
            style = typeface != null ? typeface.getStyle() : style;
        }
        // A non-empty fontFamily selects a new family; otherwise the current typeface is
        // re-created with the chosen style.
        textView.setTypeface(!StringUtils.isEmpty(fontProperty.fontFamily) ? Typeface.create(fontProperty.fontFamily, style) : Typeface.create(textView.getTypeface(), style));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Header, description and logo add three rows: 2 purposes give 5 rows, with the purposes
        // at 2 and 3 and the logo at 4.
        return this.purposes.length() + 3;
    }

    // Position 0 is the header, 1 the description, the last one the logo and the rest the purposes.
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Typeface typeface;
        VendorPurposeViewHolder holder = (VendorPurposeViewHolder) viewHolder;
        // Bind branches change the visibility of only some views, so the holder is kept out of
        // reuse to stop one position's changes showing at another.
        holder.setIsRecyclable(false);
        // Errors from JSON access, Color.parseColor and the number parses all end in the single
        // handler below.
        try {
            int length = this.purposes.length();
            OTConfiguration otConfiguration = this.otConfiguration;
            TextView logoView = holder.logoView;
            TextView nameView = holder.nameText;
            TextView headerView = holder.headerTextView;
            TextView descriptionView = holder.descriptionTextView;
            // Must come before position > 1, since the logo position is above 1 too; with no
            // purposes the count is 3 and position 2 is the logo, which would otherwise index an
            // empty array.
            if (position == length + 2) {
                // 8 is View.GONE and 0 is View.VISIBLE, here and below.
                nameView.setVisibility(8);
                descriptionView.setVisibility(8);
                headerView.setVisibility(8);
                // The logo view stays visible and is handed with the configuration to
                // ViewStyler.setupLogo.
                this.viewStyler.setupLogo(logoView, otConfiguration);
            } else if (position > 1) {
                String color = this.textColor;
                String nameKey = "Name";
                // With category fixed to "general", nameKey stays "Name"; any other category would
                // read lower-case "name" instead.
                if (!"general".equalsIgnoreCase(this.category)) {
                    nameKey = "name";
                }
                // getString throws JSONException when the key is missing, so an entry without a
                // name leaves the row unstyled.
                nameView.setText(this.purposes.getJSONObject(position - 2).getString(nameKey));
                nameView.setTextColor(Color.parseColor(color));
                // getCompoundDrawablesRelative returns the start, top, end and bottom drawables,
                // with null where none is set; each present one is tinted with SRC_IN, so its
                // shape is drawn in the same color as the name.
                for (Drawable drawable : nameView.getCompoundDrawablesRelative()) {
                    if (drawable != null) {
                        drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN));
                    }
                }
                // Without itemProperty the name keeps the layout's own size, alignment and font.
                if (this.itemProperty != null) {
                    applyTextStyle(holder);
                }
            } else {
                // Rows 0 and 1 take their style from itemProperties, not from itemProperty.
                ListItemProperty listItemProperty = this.itemProperties;
                if (position == 0) {
                    // The other three views are hidden first, so an empty header leaves the row
                    // with nothing visible.
                    nameView.setVisibility(8);
                    descriptionView.setVisibility(8);
                    logoView.setVisibility(8);
                    String header = this.headerText;
                    if (!StringUtils.isEmpty(header)) {
                        headerView.setVisibility(0);
                        TextViewHelper.applyText(this.context, headerView, header);
                        headerView.setTextColor(Color.parseColor(this.textColor));
                        // Same font choice as applyTextStyle: the map typeface when a name is set
                        // and found, otherwise fontFamily with fontStyle, where -1 borrows the
                        // view's current style.
                        FontProperty fontProperty = listItemProperty.itemProperties.fontProperty;
                        String fontName = fontProperty.fontName;
                        // No font name or no configuration skips the map lookup altogether.
                        if (StringUtils.isEmpty(fontName) || otConfiguration == null) {
                            int style = fontProperty.fontStyle;
                            // Both branches end in the same setTypeface call; the -1 branch first
                            // takes the style from the view's current typeface, when there is one.
                            if (style == -1) {
                                typeface = headerView.getTypeface();
                                if (typeface != null) {
                                    style = typeface.getStyle();
                                }
                                headerView.setTypeface(!StringUtils.isEmpty(fontProperty.fontFamily) ? Typeface.create(fontProperty.fontFamily, style) : Typeface.create(headerView.getTypeface(), style));
                            } else {
                                headerView.setTypeface(!StringUtils.isEmpty(fontProperty.fontFamily) ? Typeface.create(fontProperty.fontFamily, style) : Typeface.create(headerView.getTypeface(), style));
                            }
                        } else {
                            // A null lookup result falls back to the family and style rule, as an
                            // empty font name would.
                            typeface = otConfiguration.getOtTypeFaceMap(fontName);
                            if (typeface != null) {
                                headerView.setTypeface(typeface);
                            } else {
                                int style = fontProperty.fontStyle;
                                if (style == -1) {
                                    typeface = headerView.getTypeface();
                                    if (typeface != null) {
                                        style = typeface.getStyle();
                                    }
                                }
                                headerView.setTypeface(!StringUtils.isEmpty(fontProperty.fontFamily) ? Typeface.create(fontProperty.fontFamily, style) : Typeface.create(headerView.getTypeface(), style));
                            }
                        }
                        // Alignment and size are applied after the font, the reverse of
                        // applyTextStyle; a failed parse leaves the font already set.
                        TextProperty textProperty = listItemProperty.itemProperties;
                        if (!StringUtils.isEmpty(textProperty.textAlignment)) {
                            headerView.setTextAlignment(Integer.parseInt(textProperty.textAlignment));
                        }
                        if (!StringUtils.isEmpty(listItemProperty.itemProperties.fontProperty.fontSize)) {
                            headerView.setTextSize(Float.parseFloat(listItemProperty.itemProperties.fontProperty.fontSize));
                        }
                    } else {
                        // Without header text the row collapses, the other views having been
                        // hidden above.
                        headerView.setVisibility(8);
                    }
                } else if (position == 1) {
                    nameView.setVisibility(8);
                    headerView.setVisibility(8);
                    logoView.setVisibility(8);
                    String description = this.descriptionText;
                    // The description row shows only when text is present; otherwise its view is
                    // hidden too.
                    if (!StringUtils.isEmpty(description)) {
                        descriptionView.setVisibility(0);
                        descriptionView.setText(description);
                        // descriptionTextColor is already a color int and is not parsed, unlike
                        // the header color.
                        descriptionView.setTextColor(this.descriptionTextColor);
                        // Marks the description as an accessibility heading, so screen readers
                        // offer it in heading navigation.
                        ViewCompat.setAccessibilityHeading(descriptionView, true);
                        // The description font comes from descriptionTextProperty, while the
                        // header used itemProperties.
                        FontProperty descriptionFont = listItemProperty.descriptionTextProperty.fontProperty;
                        String fontName = descriptionFont.fontName;
                        // The map lookup runs only when both a font name and a configuration are
                        // present.
                        if (StringUtils.isEmpty(fontName) || otConfiguration == null) {
                            int style = descriptionFont.fontStyle;
                            if (style == -1) {
                                Typeface currentTypeface = descriptionView.getTypeface();
                                if (currentTypeface != null) {
                                    style = currentTypeface.getStyle();
                                }
                                descriptionView.setTypeface(!StringUtils.isEmpty(descriptionFont.fontFamily) ? Typeface.create(descriptionFont.fontFamily, style) : Typeface.create(descriptionView.getTypeface(), style));
                            } else {
                                descriptionView.setTypeface(!StringUtils.isEmpty(descriptionFont.fontFamily) ? Typeface.create(descriptionFont.fontFamily, style) : Typeface.create(descriptionView.getTypeface(), style));
                            }
                        } else {
                            // A null result falls through to fontFamily and fontStyle, just as an
                            // empty font name does.
                            Typeface otTypeFaceMap = otConfiguration.getOtTypeFaceMap(fontName);
                            if (otTypeFaceMap != null) {
                                descriptionView.setTypeface(otTypeFaceMap);
                            } else {
                                int style = descriptionFont.fontStyle;
                                if (style == -1) {
                                    Typeface currentTypeface = descriptionView.getTypeface();
                                    if (currentTypeface != null) {
                                        style = currentTypeface.getStyle();
                                    }
                                }
                                descriptionView.setTypeface(!StringUtils.isEmpty(descriptionFont.fontFamily) ? Typeface.create(descriptionFont.fontFamily, style) : Typeface.create(descriptionView.getTypeface(), style));
                            }
                        }
                        // Alignment and size follow the typeface; either parse may throw into the
                        // catch block, leaving the font in place.
                        TextProperty descriptionProperty = listItemProperty.descriptionTextProperty;
                        if (!StringUtils.isEmpty(descriptionProperty.textAlignment)) {
                            descriptionView.setTextAlignment(Integer.parseInt(descriptionProperty.textAlignment));
                        }
                        if (!StringUtils.isEmpty(listItemProperty.descriptionTextProperty.fontProperty.fontSize)) {
                            descriptionView.setTextSize(Float.parseFloat(listItemProperty.descriptionTextProperty.fontProperty.fontSize));
                        }
                    } else {
                        descriptionView.setVisibility(8);
                    }
                }
            }
        } catch (Exception e) {
            // The error is only logged, so the row keeps whatever was set before the throw and the
            // list goes on rendering.
            LogHelper.logError(e, new StringBuilder("error while rendering purpose items in Vendor detail screen "), 6, "OneTrust");
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // One view type: every row inflates the same layout with header, description, name and
        // logo views, and binding picks which appear; attachToRoot is false because RecyclerView
        // attaches the view itself.
        return new VendorPurposeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.consent_vendor_purpose_item, viewGroup, false));
    }

    /**
     * Caches the four text views of one row so binding skips repeated lookups; an id absent from
     * the layout leaves its field null and makes binding throw into the catch block.
     */
    public static class VendorPurposeViewHolder extends RecyclerView.ViewHolder {
        public final TextView descriptionTextView;
        public final TextView headerTextView;
        public final TextView logoView;
        public final TextView nameText;

        public VendorPurposeViewHolder(View view) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.consent_vendor_purpose_name);
            this.headerTextView = (TextView) view.findViewById(R.id.consent_list_header);
            this.descriptionTextView = (TextView) view.findViewById(R.id.consent_list_description);
            this.logoView = (TextView) view.findViewById(R.id.consent_logo);
        }
    }
}
