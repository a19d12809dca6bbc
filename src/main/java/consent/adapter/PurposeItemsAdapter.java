/*
 * Feeds a RecyclerView with one row for each entry of a JSON array of purpose name strings,
 * between a header row, a description row and a closing logo row. Every row inflates the same
 * layout. onBindViewHolder picks by position which text view of that layout to show, and styles it
 * from the ListItemProperty settings and the optional OTConfiguration typeface lookup. Purpose
 * names are styled by applyTextStyle, while the header and description are styled inline from
 * itemProperties. The constructor fixes the header and description text to empty strings, and
 * those rows are shown only when StringUtils.isEmpty rejects their text.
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
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration;

import org.json.JSONArray;

public class PurposeItemsAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Fixed to the empty string by the constructor; row 1 becomes visible only when
     * StringUtils.isEmpty does not report this text as empty.
     */
    public final String descriptionText;
    /**
     * A packed color int handed straight to setTextColor, unlike textColor which is parsed from
     * text; the constructor fixes it to 0.
     */
    public final int descriptionTextColor;
    public final String headerText;
    /**
     * Styles rows 0 and 1: its itemProperties styles the header and its descriptionTextProperty
     * styles the description, so it is dereferenced only when one of those rows has text to show.
     */
    public final ListItemProperty itemProperties;
    /**
     * Styles the purpose names through applyTextStyle; when null, names keep the size, alignment
     * and font the layout gives them.
     */
    public final ListItemProperty itemProperty;
    public final OTConfiguration otConfiguration;
    /**
     * Purpose names read with getString; row p shows entry p - 2, so the array length fixes the
     * row count.
     */
    public final JSONArray purposes;
    /**
     * A color string such as "#FF0000", parsed by Color.parseColor on every bind of a name or
     * header row; a malformed value throws, and the bind stops in the catch block.
     */
    public final String textColor;
    public final ViewStyler viewStyler;

    /**
     * Stores the given references as they are, so getItemCount and each bind read whatever the
     * purposes array holds at that moment.
     */
    public PurposeItemsAdapter(Context context, JSONArray purposes, String textColor, ListItemProperty itemProperty, OTConfiguration otConfiguration, ListItemProperty itemProperties, ViewStyler viewStyler) {
        this.context = context;
        this.purposes = purposes;
        this.textColor = textColor;
        this.itemProperty = itemProperty;
        this.otConfiguration = otConfiguration;
        this.descriptionText = "";
        this.descriptionTextColor = 0;
        this.itemProperties = itemProperties;
        this.headerText = "";
        this.viewStyler = viewStyler;
    }

    /**
     * Requires itemProperty and its nested text and font properties to be non-null; the caller
     * checks only itemProperty. Size and alignment are applied first, so they stay in force when a
     * typeface from the map ends the method early.
     */
    public final void applyTextStyle(PurposeItemViewHolder purposeItemViewHolder) {
        ListItemProperty listItemProperty = this.itemProperty;
        TextProperty textProperty = listItemProperty.itemProperties;
        boolean isEmpty = StringUtils.isEmpty(textProperty.fontProperty.fontSize);
        TextView textView = purposeItemViewHolder.nameText;
        if (!isEmpty) {
            // fontSize is text such as "14", which setTextSize takes in scaled pixels; non-numeric
            // text throws NumberFormatException, which reaches onBindViewHolder's catch.
            textView.setTextSize(Float.parseFloat(textProperty.fontProperty.fontSize));
        }
        if (!StringUtils.isEmpty(listItemProperty.itemProperties.textAlignment)) {
            // The text must parse to one of the View text alignment int constants that
            // setTextAlignment takes.
            textView.setTextAlignment(Integer.parseInt(listItemProperty.itemProperties.textAlignment));
        }
        FontProperty fontProperty = listItemProperty.itemProperties.fontProperty;
        String fontName = fontProperty.fontName;
        if (!StringUtils.isEmpty(fontName)) {
            OTConfiguration otConfiguration = this.otConfiguration;
            if (otConfiguration != null) {
                // A typeface registered under fontName wins over fontFamily and fontStyle; a null
                // result, like a missing name or configuration, falls through to them.
                Typeface otTypeFaceMap = otConfiguration.getOtTypeFaceMap(fontName);
                if (otTypeFaceMap != null) {
                    textView.setTypeface(otTypeFaceMap);
                    return;
                }
            }
        }
        int style = fontProperty.fontStyle;
        // -1 means keep the current style: if the view's typeface is bold, style becomes
        // Typeface.BOLD (1); with no typeface it stays -1.
        if (style == -1) {
            Typeface typeface = textView.getTypeface();
            style = typeface != null ? typeface.getStyle() : style;
        }
        // A non-empty fontFamily selects a new family; otherwise the view's present typeface is
        // re-created with the chosen style, so only the weight or slant changes.
        textView.setTypeface(!StringUtils.isEmpty(fontProperty.fontFamily) ? Typeface.create(fontProperty.fontFamily, style) : Typeface.create(textView.getTypeface(), style));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Three rows besides the purposes: header, description and logo. For 4 purposes this
        // returns 7, with the purposes at 2 to 5 and the logo at 6.
        return this.purposes.length() + 3;
    }

    // Position 0 is the header, 1 the description, the last one the logo and the rest the purposes.
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Typeface typeface;
        PurposeItemViewHolder holder = (PurposeItemViewHolder) viewHolder;
        // Each branch below changes the visibility of only some views, so a holder reused for
        // another position would keep the earlier changes; marking it non-recyclable stops
        // RecyclerView from reusing it.
        holder.setIsRecyclable(false);
        // JSONException from the array, IllegalArgumentException from Color.parseColor and
        // NumberFormatException from the size and alignment parses all land in this one handler.
        try {
            int length = this.purposes.length();
            OTConfiguration otConfiguration = this.otConfiguration;
            TextView logoView = holder.logoView;
            TextView nameView = holder.nameText;
            TextView headerView = holder.headerTextView;
            TextView descriptionView = holder.descriptionTextView;
            // Checked before position > 1 because the logo position is above 1 as well. With an
            // empty array the count is 3 and position 2 is the logo; testing the purpose branch
            // first would call getString(0) on the empty array.
            if (position == length + 2) {
                // 8 is View.GONE and 0 is View.VISIBLE, here and below.
                nameView.setVisibility(8);
                descriptionView.setVisibility(8);
                headerView.setVisibility(8);
                // The logo view is left visible and handed with the configuration to
                // ViewStyler.setupLogo.
                this.viewStyler.setupLogo(logoView, otConfiguration);
            } else if (position > 1) {
                if (position == 2) {
                    // Only the first purpose row, position 2, hides its divider; later purpose
                    // rows keep theirs.
                    holder.divider.setVisibility(8);
                }
                holder.purposeContainer.setVisibility(0);
                // position - 2 maps rows 2 to length + 1 onto array indices 0 to length - 1.
                TextViewHelper.applyText(this.context, nameView, this.purposes.getString(position - 2));
                // The name is already set before this parse, so a bad textColor leaves the text
                // shown in the layout's color.
                nameView.setTextColor(Color.parseColor(this.textColor));
                if (this.itemProperty != null) {
                    applyTextStyle(holder);
                }
            } else {
                // Rows 0 and 1 take their style from itemProperties, not from itemProperty.
                ListItemProperty listItemProperty = this.itemProperties;
                if (position == 0) {
                    // The other three views are hidden first, so even an empty header leaves
                    // nothing visible in this row.
                    nameView.setVisibility(8);
                    descriptionView.setVisibility(8);
                    logoView.setVisibility(8);
                    String header = this.headerText;
                    if (!StringUtils.isEmpty(header)) {
                        headerView.setVisibility(0);
                        TextViewHelper.applyText(this.context, headerView, header);
                        headerView.setTextColor(Color.parseColor(this.textColor));
                        // Same font choice as applyTextStyle: a typeface from the configuration's
                        // map when a name is set and found, otherwise fontFamily with fontStyle,
                        // where -1 borrows the view's current style.
                        FontProperty fontProperty = listItemProperty.itemProperties.fontProperty;
                        String fontName = fontProperty.fontName;
                        // With no font name or no configuration the map lookup is skipped and the
                        // family and style rule applies directly.
                        if (StringUtils.isEmpty(fontName) || otConfiguration == null) {
                            int style = fontProperty.fontStyle;
                            // Both branches end in the same setTypeface call; the -1 branch first
                            // swaps in the style of the view's current typeface, if it has one.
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
                            // A null result here falls back to the family and style rule below, as
                            // if no font name had been given.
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
                        // Alignment and size come after the font here, the reverse of
                        // applyTextStyle; the settings do not interact, but if a parse throws, the
                        // settings applied before it stay in place.
                        TextProperty textProperty = listItemProperty.itemProperties;
                        if (!StringUtils.isEmpty(textProperty.textAlignment)) {
                            headerView.setTextAlignment(Integer.parseInt(textProperty.textAlignment));
                        }
                        if (!StringUtils.isEmpty(listItemProperty.itemProperties.fontProperty.fontSize)) {
                            headerView.setTextSize(Float.parseFloat(listItemProperty.itemProperties.fontProperty.fontSize));
                        }
                    } else {
                        // Without header text the row collapses to nothing, since the other views
                        // were hidden above.
                        headerView.setVisibility(8);
                    }
                } else if (position == 1) {
                    nameView.setVisibility(8);
                    headerView.setVisibility(8);
                    logoView.setVisibility(8);
                    String description = this.descriptionText;
                    // The description row shows only when text is present; otherwise its view is
                    // hidden and the row is empty.
                    if (!StringUtils.isEmpty(description)) {
                        descriptionView.setVisibility(0);
                        descriptionView.setText(description);
                        // descriptionTextColor is already a color int, so unlike the header color
                        // it is not parsed.
                        descriptionView.setTextColor(this.descriptionTextColor);
                        // Marks the description as an accessibility heading, so screen readers
                        // list it among the headings they can jump between.
                        ViewCompat.setAccessibilityHeading(descriptionView, true);
                        // The description font comes from descriptionTextProperty, while the
                        // header used itemProperties.
                        FontProperty descriptionFont = listItemProperty.descriptionTextProperty.fontProperty;
                        String fontName = descriptionFont.fontName;
                        // Same selection as for the header: a map typeface when a name and
                        // configuration exist and the lookup succeeds, otherwise fontFamily with
                        // fontStyle.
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
                            // A null lookup result falls through to the family and style rule,
                            // just as an empty font name does.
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
                        // Alignment and size are applied after the typeface; either parse can
                        // throw into the catch block, leaving the font already set.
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
            // The error is only logged, so a failing row shows whatever was set before the throw
            // instead of crashing the list.
            LogHelper.logError(e, new StringBuilder("error while rendering purpose items in Vendor detail screen "), 6, "OneTrust");
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // There is one view type: every row inflates the same layout holding header, description,
        // name, divider and logo views, and binding decides which appear. attachToRoot is false
        // because RecyclerView adds the view itself.
        return new PurposeItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.consent_purpose_item, viewGroup, false));
    }

    /**
     * Looks up the views of one inflated row once, so binding needs no repeated findViewById
     * calls; an id missing from the layout leaves its field null, and binding then throws into the
     * catch block.
     */
    public static class PurposeItemViewHolder extends RecyclerView.ViewHolder {
        public final View divider;
        public final TextView headerTextView;
        public final TextView descriptionTextView;
        public final TextView logoView;
        public final TextView nameText;
        public final RelativeLayout purposeContainer;

        public PurposeItemViewHolder(View view) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.consent_purpose_name);
            this.purposeContainer = (RelativeLayout) view.findViewById(R.id.consent_purpose_container);
            this.divider = view.findViewById(R.id.consent_purpose_divider);
            this.headerTextView = (TextView) view.findViewById(R.id.consent_list_header);
            this.descriptionTextView = (TextView) view.findViewById(R.id.consent_list_description);
            this.logoView = (TextView) view.findViewById(R.id.consent_logo);
        }
    }
}
