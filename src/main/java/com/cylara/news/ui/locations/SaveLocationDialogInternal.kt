/*
 * Builds a save-location dialog in Compose from a header with a close action, a scrolling middle
 * with current conditions, alert switches and footer text, and a bottom bar with the save button
 * and a "maybe later" link. SaveLocationDialogInternal creates one isSaved state and passes that
 * same MutableState to SetAlertsView and BottomView. Saving in the bottom bar therefore disables
 * the alert switches and changes the button at once. Saving also schedules
 * onMoveToForecast(false), while "maybe later" calls onMoveToForecast(true) only while unsaved.
 * Unsaving has to pass through a confirmation dialog, and closing clears isSaved before onBack
 * runs.
 */
package com.cylara.news.ui.locations

import android.os.Handler
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cylara.news.R
import com.cylara.news.model.room.Location
import com.cylara.news.ui.ConfirmationDialog
import com.cylara.news.ui.compose.BasicCard
import com.cylara.news.ui.compose.switchColors
import com.cylara.news.ui.compose.text.ColoredLabel
import com.cylara.news.ui.compose.text.HighlightText
import com.cylara.news.ui.compose.text.Subtitle
import com.cylara.news.ui.compose.theme.bodyTextStyle
import com.cylara.news.ui.compose.theme.overlineStyle
import com.cylara.news.ui.weather.currentcondition.CurrentConditionsUIModel
import com.cylara.news.ui.weather.currentcondition.CurrentTemperature
import com.cylara.news.ui.weather.currentcondition.DetailItemsRow

/**
 * Header row whose only action is onClose, reachable by tapping the icon and label or by the
 * system back gesture.
 */
@Composable
fun SaveLocationDialogHeader(
    isSelected: Boolean = false,
    expanded: Boolean,
    onClose: () -> Unit
) {
    // One color tints both the close icon and the label, so isSelected switches the whole header
    // between header_selected_color and ghost_white.
    val tintColorRes = if (isSelected) R.color.header_selected_color else R.color.ghost_white
    Row(
        modifier = Modifier
            .padding(16.dp)
            .statusBarsPadding()
            .fillMaxWidth()
    ) {
        // Icon and label form a single tap target; indication = null removes the ripple, and the
        // MutableInteractionSource is remembered so it survives recomposition.
        Row(
            modifier = Modifier
                .wrapContentSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    onClose()
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = stringResource(id = R.string.close),
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(colorResource(tintColorRes))
            )
            Spacer(modifier = Modifier.width(4.dp))
            HighlightText(
                text = stringResource(id = R.string.done),
                color = colorResource(tintColorRes)
            )
        }
    }
    // System back goes to the same onClose as the tap, so both ways of leaving run identical
    // cleanup in the caller.
    BackHandler {
        onClose()
    }
}

/**
 * Bottom bar that both reads and writes the caller's isSaved, so changes here show up in every
 * other composable holding the same state.
 */
@Composable
fun BottomView(
    isSaved: MutableState<Boolean>,
    onMoveToForecast: (Boolean) -> Unit,
    page: Int,
    expanded: Boolean
) {
    val context = LocalContext.current

    // Local to this composable; it only decides whether the delete confirmation is shown and never
    // changes isSaved by itself.
    val showConfirmDeleteDialog = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .wrapContentHeight()
            .background(colorResource(R.color.save_location_dialog_background_color)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(24.dp))

        // Pill button: RoundedCornerShape(100) means 100 percent corners, so the 242 by 38 dp box
        // gets fully round ends; it is quiet_green while unsaved and black once saved.
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // The toggle is one-sided: unsaved to saved happens immediately, while saved
                    // to unsaved must go through the confirmation dialog below.
                    if (!isSaved.value) {
                        isSaved.value = true
                    }  else {
                        showConfirmDeleteDialog.value = true
                    }
                }
                .width(242.dp)
                .height(38.dp)
                .background(
                    colorResource(
                        if (!isSaved.value) R.color.quiet_green else R.color.black
                    ),
                    RoundedCornerShape(100)
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ){
            // Label and checkmark follow isSaved; the empty content description gives the
            // checkmark no spoken text of its own.
            if (isSaved.value) {
                HighlightText(
                    text = stringResource(id = R.string.saved).uppercase(),
                    color = colorResource(R.color.ghost_white)
                )
                Spacer(modifier = Modifier.width(6.dp))
                Image(
                    painter = painterResource(id = R.drawable.notification_sent_checkmark_white),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .padding(horizontal = 3.dp, vertical = 5.dp)
                )
                // Return to the forecast shortly after the location was saved.
                LaunchedEffect(isSaved) {
                    // The effect is keyed on the MutableState object, which stays the same
                    // instance, so it starts when this saved branch enters composition rather than
                    // on every recomposition. The move runs on the main looper after 1000 ms and
                    // passes false, whereas the "maybe later" link passes true.
                    val local = Handler(context.mainLooper)
                    local.postDelayed({
                        onMoveToForecast(false)
                    }, 1000)
                }
            } else {
                HighlightText(
                    text = stringResource(id = R.string.save_location).uppercase(),
                    color = colorResource(R.color.ghost_white)
                )
            }
        }

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.save_locaton_dialog_bookmark_title_padding_top)))

        Text(
            stringResource(id = R.string.save_location_dialog_maybe_later),
            color = Color.Unspecified,
            textDecoration = TextDecoration.Underline,
            modifier = Modifier.clickable {
                // While saved, taps here do nothing, so the delayed call with false is the only
                // move to the forecast.
                if (!isSaved.value) {
                    onMoveToForecast(true)
                }
            }
        )

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.save_locaton_dialog_bottom_height)))
    }
    // Confirming clears isSaved, which brings back the green save button and re-enables the alert
    // switches; dismissing only hides the dialog and leaves the location saved.
    if (showConfirmDeleteDialog.value) {
        ConfirmationDialog(
            title = stringResource(id = R.string.modal_delete_title),
            message = stringResource(id = R.string.modal_delete_descr),
            positiveButton = stringResource(R.string.modal_delete_primary_cta),
            onConfirm = {
                isSaved.value = false
                showConfirmDeleteDialog.value = false
            },
            onDismiss = {
                showConfirmDeleteDialog.value = false
            },
        )
    }
}

/**
 * Centered current-conditions block that falls back to "-" placeholders wherever model or its text
 * is null.
 */
@Composable
fun CurrentConditionsSection(model: CurrentConditionsUIModel?, locationName: String) {
    // The minimum height of 218 dp keeps the block from shrinking when only placeholders are
    // shown.
    Column(
        modifier = Modifier
            .padding(horizontal = 11.dp)
            .fillMaxWidth()
            .defaultMinSize(minHeight = 218.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ColoredLabel(
            text = locationName,
            color = colorResource(R.color.ghost_white)
        )
        Row {
            // CurrentTemperature and DetailItemsRow receive the model even when it is null.
            CurrentTemperature(
                model = model
            )
        }

        // A null model or a null title shows "-"; the feels-like value below uses the same
        // fallback.
        Subtitle(
            text = model?.title ?: "-",
            color = colorResource(R.color.ghost_white),
        )

        Row {
            ColoredLabel(
                text = stringResource(R.string.feels_like),
                color = colorResource(R.color.ghost_white),
            )
            Spacer(modifier = Modifier.width(6.dp))
            ColoredLabel(
                text = model?.feelsLike ?: "-",
                color = colorResource(R.color.ghost_white),
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        DetailItemsRow(
            model = model,
            modifier = Modifier.wrapContentWidth(),
            horizontal = Arrangement.spacedBy(16.dp)
        )
    }
}

/**
 * Lays out the header, the scrolling content and the bottom bar, and owns the saved state that
 * links them.
 */
@Composable
fun SaveLocationDialogInternal(
    location: Location,
    conditions: CurrentConditionsUIModel?,
    modifier: Modifier,
    expanded: Boolean,
    page: Int,
    onBack: () -> Unit,
    onMoveToForecast: (Boolean) -> Unit
) {
    // The one saved flag for the dialog; remember keeps it across recompositions, and the
    // MutableState itself is handed down so children write to it directly.
    val isSaved = remember { mutableStateOf(false) }
    // When expanded, the surface wraps its content with 10 percent rounded corners, like a card;
    // otherwise it fills the screen with square corners.
    Surface(
        modifier = if (expanded) Modifier.wrapContentSize() else Modifier.fillMaxSize(),
        shape = RoundedCornerShape(if (expanded) 10 else 0)
    ) {
        // The caller's modifier is applied here, under the Surface, with the gradient background
        // added to it; when conditions is null, two identical black_45 stops give a flat fill.
        Column(
            modifier = modifier.background(
                Brush.verticalGradient(
                    conditions?.gradientColors ?: listOf(
                        colorResource(R.color.black_45),
                        colorResource(R.color.black_45)
                    )
                )
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Closing always resets isSaved to false before calling onBack.
            SaveLocationDialogHeader(
                expanded = expanded,
                onClose = {
                    isSaved.value = false
                    onBack()
                }
            )

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.save_locaton_dialog_top_padding)))
            // weight(1f) gives this column the height left after the header and BottomView, and
            // verticalScroll lets its content scroll within that space, so the bottom bar stays
            // visible; in expanded mode the width is capped at 343 dp.
            Column(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.forecast_margin))
                    .widthIn(max = if (expanded) 343.dp else Dp.Unspecified)
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CurrentConditionsSection(conditions, location.displayName())

                Spacer(modifier = Modifier.height(32.dp))

                // Receives the same isSaved instance as BottomView, which is how saving locks the
                // switches.
                SetAlertsView(isSaved = isSaved, location = location)
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = stringResource(id = R.string.save_location_footer_text),
                        color = colorResource(R.color.ghost_white),
                        style = MaterialTheme.typography.bodyTextStyle,
                        textAlign = TextAlign.Center,
                    )
                }
            }

            // Placed after the weighted column, so it always sits at the bottom of the dialog.
            BottomView(
                isSaved = isSaved,
                onMoveToForecast = onMoveToForecast,
                page = page,
                expanded = expanded
            )
        }
    }
}

/**
 * Shows each entry of alerts as a title, a description and a switch inside a card; switch
 * positions are kept only in remembered state here.
 */
@Composable
fun SetAlertsView(isSaved: MutableState<Boolean>, location: Location) {
    BasicCard(
        colors = CardDefaults.cardColors(containerColor = colorResource(R.color.save_location_dialog_card_color)),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.set_up_alerts).uppercase(),
                color = colorResource(R.color.ghost_white),
                style = MaterialTheme.typography.overlineStyle,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Each entry provides titleRes and descriptionRes. remember inside the loop is tied to
            // call position, so each row keeps its own checked value starting at false; if alerts
            // changed order, values would stay with positions, not entries.
            alerts.forEachIndexed { index, st ->
                val checked = remember { mutableStateOf(false) }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        ColoredLabel(
                            text = stringResource(st.titleRes),
                            color = colorResource(R.color.ghost_white)
                        )
                        Spacer(modifier = Modifier.height(2.dp))
                        Text(
                            text = stringResource(st.descriptionRes),
                            color = colorResource(R.color.ghost_white),
                            style = MaterialTheme.typography.bodyTextStyle
                        )
                    }
                    Spacer(modifier = Modifier.width(6.dp))
                    // Once isSaved is true the switch keeps its last checked value but no longer
                    // accepts changes.
                    Switch(
                        checked = checked.value,
                        onCheckedChange = { checkedEvent ->
                            checked.value = checkedEvent
                        },
                        enabled = !isSaved.value,
                        colors = switchColors(),
                    )
                }
                // Gaps go only between rows: with three alerts, indexes 0 and 1 get a 12 dp spacer
                // and index 2, the last, gets none.
                if (alerts.size - 1 != index) {
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }
    }
}
