/*
 * Fills the body of a condition card inside a caller's Column. When the view model supplies
 * trailingContent, that composable takes over the whole box. Otherwise a column shows an optional
 * icon and value text in one row. A second row follows only when contentDescription is set,
 * holding that text, bold when selected, and any extra content. Every card type gets 16dp of inner
 * padding except Condition.CONDTYPE_AD, which fills the box edge to edge.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cylara.news.ui.compose.theme.appBarTitleStyle
import com.cylara.news.ui.compose.theme.conditionValueStyle

internal class TenDayDetailsConditionsCardScope(
    private val viewModel: TenDayConditionVM,
    ) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        with(scope) {
            // Cards whose conditionType equals Condition.CONDTYPE_AD get no inner padding, so the
            // box and its contents reach the card edges. Every other type is inset by 16dp.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(all = if(viewModel.conditionType != Condition.CONDTYPE_AD) 16.dp else 0.dp),
                contentAlignment = Alignment.TopStart
            ) {
                when {
                    // A non-null trailingContent replaces the standard layout entirely, and
                    // imageResId, text, contentDescription and content are then never read.
                    viewModel.trailingContent != null -> {
                        // In the CONDTYPE_AD case the content only fills the box. Other types are
                        // also pinned to the top-start corner.
                        viewModel.trailingContent!!(
                            if (viewModel.conditionType != Condition.CONDTYPE_AD) Modifier.align(Alignment.TopStart)
                                .fillMaxSize(1f) else Modifier.fillMaxSize()
                        )
                    }

                    else -> {
                        Column(
                            modifier = Modifier.align(Alignment.TopStart),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The 16dp end padding keeps space after the icon and value text
                            // within the card.
                            Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(end = 16.dp)) {
                                // The icon uses label as its content description, and that label
                                // may be null.
                                viewModel.imageResId?.let {
                                    Image(
                                        modifier = Modifier.size(16.dp),
                                        painter = painterResource(id = it),
                                        contentDescription = viewModel.label,
                                        colorFilter = ColorFilter.tint(
                                            MaterialTheme.colorScheme.onSurface
                                        )
                                    )
                                }
                                viewModel.text?.let {
                                    Text(
                                        text = it,
                                        style = MaterialTheme.typography.conditionValueStyle,
                                        color = MaterialTheme.colorScheme.primary,
                                    )
                                }
                            }
                            // The lower row appears only when contentDescription is non-null, so
                            // content is never shown on its own.
                            viewModel.contentDescription?.let {
                                Row(modifier = Modifier.padding(top = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                                    Text(
                                        text = it,
                                        style = MaterialTheme.typography.appBarTitleStyle(),
                                        fontWeight = if (viewModel.selected) FontWeight.Bold else FontWeight.Normal,
                                    )
                                    // content receives a modifier that centres it vertically
                                    // against the description text in this row.
                                    viewModel.content?.invoke(
                                        Modifier.align(Alignment.CenterVertically)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
