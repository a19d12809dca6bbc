/*
 * Preview that renders one ConditionsCard inside a Row, using a fixed precipitation sample. The
 * label comes from string resources, the text is a literal "50%", and the rain drawable is used
 * for both the icon and the image.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import com.cylara.news.R

@Preview
@Composable
internal fun TenDayDetailsLambda3() {
    Row {
        ConditionsCard(
            condition = TenDayConditionVM(
                label = stringResource(R.string.precip_chance),
                iconResId = R.drawable.rain_icon,
                text = AnnotatedString("50%"),
                imageResId = R.drawable.rain_icon,
                conditionType = Condition.CONDTYPE_PRECIP
            )
        )
    }
}
