package com.cylara.news.ui.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.cylara.news.ui.compose.theme.NBCUColors

/** The app's rounded button: a pill in the theme's primary colour with white text. */
object NBCRoundedButton {
    val shape = RoundedCornerShape(50)

    @Composable
    fun colors(): ButtonColors = ButtonDefaults.buttonColors(containerColor = NBCUColors.primaryColor(), contentColor = Color.White)
}
