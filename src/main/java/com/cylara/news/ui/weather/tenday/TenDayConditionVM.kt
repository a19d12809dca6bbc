/*
 * Defines the view model for one ten-day condition cell, plus the row composables that the cell
 * builders share. Each builder in this package creates a TenDayConditionVM with a Condition type
 * and a content lambda, which gets its Modifier from whoever renders the cell. LabelValueRow and
 * IconLabelRow each lay out one label and one value. Equality and hashing cover every constructor
 * field, while toString shows only the condition type.
 */
package com.cylara.news.ui.weather.tenday

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cylara.news.ui.compose.theme.appBarTitleStyle
import com.cylara.news.ui.compose.theme.bodyMedium

/**
 * Holds one cell's display data in read-only fields and is marked Stable, so Compose can skip
 * recomposing a cell whose VM compares equal; content and trailingContent are Compose slots that
 * take the renderer's modifier.
 */
@Stable
class TenDayConditionVM(
    val label: String?,
    @DrawableRes val iconResId: Int? = null,
    val text: AnnotatedString? = null,
    val imageResId: Int? = null,
    val contentDescription: String? = null,
    val selected: Boolean = false,
    val content: (@Composable (Modifier) -> Unit)? = null,
    val conditionType: Condition,
    val trailingContent: (@Composable (Modifier) -> Unit)? = null
) {

    companion object {

        @Composable
        fun LabelValueRow(
            label: String,
            value: String,
            modifier: Modifier = Modifier,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 with fill gives the label all the width the value leaves, so a long
                // label wraps to at most two lines while the value keeps its full width; this
                // leaves no free space for SpaceAround to share.
                Text(
                    modifier = Modifier.weight(weight = 1f, fill = true),
                    text = label,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 2,
                )
                Text(
                    modifier = Modifier.padding(start = 8.dp),
                    text = value,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.End
                )
            }
        }

        @Composable
        fun IconLabelRow(
            @StringRes labelResId: Int,
            @DrawableRes iconResId: Int,
            value: String,
            modifier: Modifier = Modifier
        ) {
            // Resolved once and used both as the visible text and as the icon's content
            // description.
            val label = stringResource(labelResId)

            // SpaceBetween puts the label at the start and the icon-and-value group at the end.
            Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(
                    text = label,
                    style = MaterialTheme.typography.appBarTitleStyle()
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // The 16 dp icon is centered vertically against the value text and tinted with
                    // onSurfaceVariant, whatever colors the drawable itself has.
                    Image(
                        modifier = Modifier.size(16.dp).align(Alignment.CenterVertically),
                        painter = painterResource(id = iconResId),
                        contentDescription = label,
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant)
                    )
                    Text(
                        text = value,
                        style = MaterialTheme.typography.appBarTitleStyle()
                    )
                }
            }
        }
    }

    override fun toString() = "TenDayConditionVM($conditionType)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TenDayConditionVM) return false

        if (label != other.label) return false
        if (iconResId != other.iconResId) return false
        if (text != other.text) return false
        if (imageResId != other.imageResId) return false
        if (contentDescription != other.contentDescription) return false
        if (selected != other.selected) return false
        // Function values compare by identity, so two VMs from separate builder calls, each
        // capturing its own lambda, are unequal even when every other field matches.
        if (content != other.content) return false
        if (conditionType != other.conditionType) return false
        if (trailingContent != other.trailingContent) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, so equal VMs hash alike; a null field adds 0 before the
        // running value is multiplied by 31.
        var result = label?.hashCode() ?: 0
        result = 31 * result + (iconResId?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (imageResId?.hashCode() ?: 0)
        result = 31 * result + (contentDescription?.hashCode() ?: 0)
        // With label through contentDescription all null, result is 0 here, and false hashes to
        // 1237, so result becomes 1237.
        result = 31 * result + selected.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + conditionType.hashCode()
        result = 31 * result + (trailingContent?.hashCode() ?: 0)
        return result
    }
}
