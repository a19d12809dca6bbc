/*
 * Holds the alert onboarding page's Compose body: a large headline and a padded description, both
 * read from string resources.
 */
package com.cylara.news.onboarding

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cylara.news.R

/**
 * As an object, content is created once and shared by every caller; being a ColumnScope extension,
 * it must run inside a Column.
 */
object OnboardAlertLambda  {
    // Content placed inside the OnboardAlertScaffold column.
    val content: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.onboard_page_2),
            style = MaterialTheme.typography.headlineLarge
        )
        Text(
            text = stringResource(id = R.string.onboard_page_3),
            modifier = Modifier.padding(top = 16.dp, bottom = 46.dp)
        )
    }
}
