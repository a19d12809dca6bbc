/*
 * Defines the app's Compose text styles: four font families built from bundled font resources, a
 * Material3 Typography with two overridden slots, and extension getters and functions on
 * Typography that each return a fixed TextStyle. The families hold only their font lists, and the
 * styles just point at them. Each extension getter builds a new TextStyle on every read, so
 * callers get a fresh value each time. appBarTitleStyle has to be called from a composition
 * because it reads the current Context to get its color.
 */
package com.cylara.news.ui.compose.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.cylara.news.R

/**
 * A Font given no weight defaults to FontWeight.Normal, so roboto_bold here serves W400 requests.
 * Compose picks the entry whose weight best matches the style, so FontWeight.Bold (W700) selects
 * roboto_bold_italic, which is registered as Bold.
 */
val headlineFontFamily = FontFamily(
    Font(R.font.roboto_bold),
    Font(R.font.roboto_bold_italic, weight = FontWeight.Bold),
    Font(R.font.roboto_light, weight = FontWeight.ExtraLight),
    Font(R.font.roboto_regular, weight = FontWeight.Medium),
    Font(R.font.roboto_medium, weight = FontWeight.W600),
    Font(R.font.roboto_black, weight = FontWeight.Black),
)

/**
 * Private, so only defaultTypography's two slots use it. Normal-weight requests draw
 * display_regular and Bold requests draw display_bold.
 */
private val displayFamily = FontFamily(
    Font(R.font.display_regular),
    Font(R.font.display_bold, weight = FontWeight.Bold),
)

/**
 * FontWeight.SemiBold equals W600, so SemiBold styles such as labelLarge and captionLabel select
 * roboto_condensed_bold, and Bold requests select the third entry. bodyStyle sets no weight and
 * resolves to the unweighted first entry.
 */
val bodyFontFamily = FontFamily(
    Font(R.font.roboto_condensed_regular),
    Font(R.font.roboto_condensed_bold, weight = FontWeight.W600),
    Font(R.font.roboto_rondensed_italic, weight = FontWeight.Bold),
)

/**
 * Holds a single W600 entry, so overlineStyle, conditionLabelStyle, captionStyle and
 * titleMediumLabel all draw archivonarrow_bold whatever weight they request.
 */
val labelFontFamily = FontFamily(
    Font(R.font.archivonarrow_bold, weight = FontWeight.W600),
)

/**
 * Slots not passed here keep Material3's default styles. Only headlineLarge (30sp on a 32sp line)
 * and titleSmall (14sp on an 18sp line) use displayFamily.
 */
val defaultTypography = Typography(
    headlineLarge = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 30.sp,
        fontFamily = displayFamily,
        lineHeight = 32.sp
    ),
    titleSmall = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp,
        fontFamily = displayFamily,
        lineHeight = 18.sp
    ),
)

/**
 * The line height equals the 32sp font size, so no extra leading is added between lines.
 */
val Typography.headlineLarge get() = TextStyle(
    fontWeight = FontWeight.Bold,
    fontSize = 32.sp,
    fontFamily = headlineFontFamily,
    lineHeight = 32.sp
)

/**
 * The 0.48sp letter spacing is 2% of the 24sp size, while the smaller styles below use 1%, for
 * example 0.14sp on 14sp.
 */
val Typography.headlineSmall:TextStyle get() = TextStyle(
    fontWeight = FontWeight.Bold,
    fontSize = 24.sp,

    fontFamily = headlineFontFamily,
    letterSpacing = 0.48.sp,
    lineHeight = 24.sp,
)

/**
 * Composable because LocalContext.current can only be read during composition. The color resource
 * is resolved with a null theme on each call, and its ARGB int is wrapped into a Compose Color.
 */
@Composable
fun Typography.appBarTitleStyle() = TextStyle(
    color = Color(LocalContext.current.resources.getColor(R.color.appBarTitleColor, null)),
    fontWeight = FontWeight.Bold,
    fontSize = 17.sp,
    fontFamily = headlineFontFamily,
    lineHeight = 24.sp,
)

/**
 * includeFontPadding true keeps the platform font padding around each line. The 0.14sp tracking is
 * 1% of the 14sp size.
 */
val Typography.bodyMedium:TextStyle  get() = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = headlineFontFamily,
    platformStyle = PlatformTextStyle(includeFontPadding = true),
    lineHeight = 18.sp,
    letterSpacing = 0.14.sp,
)

/**
 * 12sp on a 14sp line, which is tighter than labelLarge's 14sp on a 20sp line.
 */
val Typography.labelSmall:TextStyle get() = TextStyle(
    fontWeight = FontWeight.Bold,
    fontSize = 12.sp,
    fontFamily =  headlineFontFamily,
    lineHeight = 14.sp,
)

/**
 * The smallest size here at 10sp. SemiBold resolves to bodyFontFamily's W600 entry.
 */
val Typography.labelXSmall:TextStyle get() = TextStyle(
    fontWeight = FontWeight.SemiBold,
    fontSize = 10.sp,
    fontFamily = bodyFontFamily,
    lineHeight = 14.sp,
)

val Typography.labelLarge:TextStyle get() = TextStyle(
    fontWeight = FontWeight.SemiBold,
    fontSize = 14.sp,
    fontFamily = bodyFontFamily,
    lineHeight = 20.sp,
)

/**
 * Same size, line height, tracking and font padding as bodyMedium. It differs only in weight: W600
 * maps to roboto_medium in headlineFontFamily.
 */
val Typography.titleSmall:TextStyle get() = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.W600,
    fontFamily = headlineFontFamily,
    platformStyle = PlatformTextStyle(includeFontPadding = true),
    lineHeight = 18.sp,
    letterSpacing = 0.14.sp,
)

val Typography.titleMedium get() = TextStyle(
    fontWeight = FontWeight.SemiBold,
    fontSize = 16.sp,
    fontFamily = bodyFontFamily,
    lineHeight = 22.sp,
)

/**
 * Matches labelLarge's 14sp on 20sp in the body family, adds 0.14sp tracking, and names the weight
 * W600, which equals SemiBold.
 */
val Typography.titleLargeLabel:TextStyle get() = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.W600,
    fontFamily = bodyFontFamily,
    lineHeight = 20.sp,
    letterSpacing = 0.14.sp,
)

val Typography.captionLabel get() = TextStyle(
    fontWeight = FontWeight.SemiBold,
    fontSize = 12.sp,
    fontFamily = bodyFontFamily,
    lineHeight = 18.sp,
    letterSpacing = 0.12.sp,
)

/**
 * The line height equals the 11sp size, so overline text that wraps has no leading between lines.
 */
val Typography.overlineStyle:TextStyle get() = TextStyle(
    fontSize = 11.sp,
    letterSpacing = 0.11.sp,
    fontFamily = labelFontFamily,
    fontWeight = FontWeight.W600,
    lineHeight = 11.sp,
)

/**
 * W600 selects roboto_condensed_bold from bodyFontFamily.
 */
val Typography.bodyLarge:TextStyle get() = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.W600,
    fontFamily = bodyFontFamily,
    lineHeight = 20.sp,
)

/** Page and section headers of the weather details. */
val Typography.headerStyle: TextStyle get() = TextStyle(
    fontWeight = FontWeight.Bold,
    fontSize = 20.sp,
    fontFamily = headlineFontFamily,
    lineHeight = 24.sp,
)

/** Running text of the weather details. */
val Typography.bodyStyle: TextStyle get() = TextStyle(
    fontSize = 14.sp,
    fontFamily = bodyFontFamily,
    lineHeight = 20.sp,
)

/** The label over a ten-day condition card. */
val Typography.conditionLabelStyle: TextStyle get() = TextStyle(
    fontWeight = FontWeight.SemiBold,
    fontSize = 12.sp,
    fontFamily = labelFontFamily,
    lineHeight = 14.sp,
    letterSpacing = 0.12.sp,
)

/** The value of a ten-day condition card. */
val Typography.conditionValueStyle: TextStyle get() = TextStyle(
    fontWeight = FontWeight.Bold,
    fontSize = 28.sp,
    fontFamily = headlineFontFamily,
    lineHeight = 32.sp,
)

/** Small text over images and under cards, such as a video's length or label. */
fun Typography.captionStyle() = TextStyle(
    fontWeight = FontWeight.SemiBold,
    fontSize = 12.sp,
    fontFamily = labelFontFamily,
    lineHeight = 16.sp,
)

/** A card's item title, such as the forecast video's. */
fun Typography.titleStyle() = TextStyle(
    fontWeight = FontWeight.Bold,
    fontSize = 18.sp,
    fontFamily = headlineFontFamily,
    lineHeight = 22.sp,
)

/** The selected place's name in the weather header. */
fun Typography.locationTitle() = TextStyle(
    fontWeight = FontWeight.SemiBold,
    fontSize = 14.sp,
    fontFamily = bodyFontFamily,
    lineHeight = 18.sp,
)

/** The radar card's pill label: the weather header's place name style. */
val Typography.bodyMediumLabel: TextStyle get() = locationTitle()

/** The radar card's caption over the map. */
val Typography.titleMediumLabel: TextStyle get() = TextStyle(
    fontWeight = FontWeight.Bold,
    fontSize = 12.sp,
    fontFamily = labelFontFamily,
    lineHeight = 16.sp,
)
