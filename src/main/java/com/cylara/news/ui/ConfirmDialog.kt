package com.cylara.news.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylara.news.ui.compose.theme.bodyFontFamily

/**
 * Confirmation dialog composable with customizable title, message, and button labels.
 *
 * Displays an [AlertDialog] with a styled title, message text, and confirm/dismiss buttons.
 *
 * @param title Dialog headline text displayed at the top.
 * @param message Dialog body text providing additional details or instructions.
 * @param positiveButton Text label for the primary action button (e.g., "Confirm", "Allow",
 * "Yes").
 * @param negativeButton Optional text label for the secondary action button (e.g., "Cancel", "Deny",
 *   "No"). If null, the button is hidden.
 * @param onDismiss Callback invoked when the user clicks the negative button.
 * @param onConfirm Callback invoked when the user confirms the action via the positive button.
 */
@Composable
fun ConfirmationDialog(
  title: String,
  message: String,
  positiveButton: String,
  negativeButton: String? = null,
  onDismiss: () -> Unit,
  onConfirm: () -> Unit,
) {
  // The background is set explicitly to white, and the 16dp clip below rounds the corners of that
  // surface.
  val dialogBackground = colorResource(R.color.white)
  // onDismissRequest is empty, so a back press or a tap outside does nothing. The dialog leaves
  // the screen only when the caller reacts to onConfirm or onDismiss and stops composing it. That
  // is why a caller that hides the negative button must close the dialog in onConfirm.
  AlertDialog(
    onDismissRequest = {},
    backgroundColor = dialogBackground,
    modifier = Modifier.clip(RoundedCornerShape(16.dp)),
    confirmButton = {
      TextButton(onClick = onConfirm) {
        // Both button labels use black so they read on the white dialog background.
        Text(
          text = positiveButton,
          color = colorResource(R.color.black),
        )
      }
    },
    dismissButton = {
      negativeButton?.let {
        // When negativeButton is null, this slot emits nothing and only the confirm button shows.
        // In that case onDismiss can never be called.
        TextButton(onClick = onDismiss) {
          Text(
            text = negativeButton,
            color = colorResource(R.color.black),
          )
        }
      }
    },
    title = {
      Text(
        text = title,
        color = colorResource(R.color.text_icon_on_light),
        style = TextStyle(
          fontSize = 20.sp,
          fontWeight = FontWeight.W600,
          fontFamily = bodyFontFamily,
          lineHeight = 24.sp,
        ),
      )
    },
    text = {
      Text(
        text = message,
        color = colorResource(R.color.text_primary_on_light),
        style = TextStyle(
          fontSize = 14.sp,
          fontWeight = FontWeight.W600,
          fontFamily = bodyFontFamily,
          lineHeight = 22.sp,
        ),
      )
    },
  )
}
