/*
 * Builds the weather screen's shimmer placeholder layouts as top-level composable lambdas, so each
 * one is a single stored instance that is passed as slot content or called directly. Small lambdas
 * that only emit a ShimmerBox are handed to BasicCard as its body or to ShimmerBasicCard as its
 * content. The section lambdas arrange those cards in fixed-size columns and rows.
 * shimmerStaggeredGridItem picks a placeholder by item index. The only state is the measured row
 * width in shimmerMeasuredCardsSection, which is written after layout and read on the next
 * composition.
 */
package com.cylara.news.ui.weather

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.cylara.news.ui.compose.BasicCard
import com.cylara.news.ui.compose.BasicCardDivider
import com.cylara.news.ui.compose.theme.NBCUColors

/**
 * Card bodies like this one emit a ShimmerBox inside the ColumnScope that BasicCard supplies; as
 * top-level vals, the same lambda instance is reused on every recomposition.
 */
internal val shimmerCardLambda: @Composable ColumnScope.() -> Unit = {
    ShimmerBox()
}

internal val shimmerRowLambda: @Composable ColumnScope.() -> Unit = {
    ShimmerBox()
}

/**
 * Stacks a title bar over a row of two cards, with 16dp of padding around them and 16dp between
 * them.
 */
internal val shimmerMeasuredCardsSection: @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Padding comes before fillMaxWidth(0.2f), so the 16dp margin is taken first and the bar
        // gets 20% of the width that remains: in a 360dp parent, 360 - 32 (column padding) - 32 =
        // 296dp, which gives about 59dp.
        BasicCard(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(0.2f)
                .height(16.dp),
            body = shimmerCardLambda
        )

        // Holds the row width in pixels; it starts at 0, so on the first frame both cards get a
        // width of 0dp.
        var rowWidth by remember {
            mutableIntStateOf(0)
        }
        // Each card is as wide as the measured row
        Row(
            modifier = Modifier
                .onGloballyPositioned { coordinates ->
                    rowWidth = coordinates.size.width
                },
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            for (i in 1..2) {
                BasicCard(
                    modifier = Modifier
                        .height(213.dp)
                        .width(with(LocalDensity.current) {
                            // Converts the pixel width with the current density, so a 720px row at
                            // density 2.0 becomes 360dp; each write from onGloballyPositioned
                            // changes the state and triggers another composition with the new
                            // width.
                            rowWidth.toDp()
                        }),
                    body = shimmerRowLambda
                )
            }
        }
    }
}

/**
 * Indices 0 to 4 each map to one placeholder shape; any other index matches no branch, so that
 * item emits nothing.
 */
internal val shimmerStaggeredGridItem: @Composable LazyStaggeredGridItemScope.(Int) -> Unit = { index ->
    when (index) {
        0 -> ShimmerPanel(Modifier)
        1 -> Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Equal 26dp spacers above and below the bar centre it vertically and add 52dp to the
            // item's height.
            Spacer(modifier = Modifier.height(26.dp))
            ShimmerBar(true)
            Spacer(modifier = Modifier.height(26.dp))
        }

        2 -> ShimmerSubtitle()
        3 -> ShimmerCard()
        4 -> ShimmerCompactCard()
    }
}

internal val shimmerForecastTitleContent: @Composable ColumnScope.() -> Unit = {
    ShimmerBox()
}

internal val shimmerForecastCardContent: @Composable ColumnScope.() -> Unit = {
    ShimmerBox()
}

/**
 * Six 116 by 314dp cards with 6dp gaps call for 6 × 116 + 5 × 6 = 726dp of row width.
 */
internal val shimmerForecastSection: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        BasicCard(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(0.2f)
                .height(16.dp),
            body = shimmerForecastTitleContent
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            for (i in 1..6) {
                BasicCard(
                    modifier = Modifier.size(116.dp, 314.dp),
                    body = shimmerForecastCardContent
                )
            }
        }
    }
}

internal val shimmerFeaturedTitleContent: @Composable ColumnScope.() -> Unit = {
    ShimmerBox()
}

internal val shimmerFeaturedImageContent: @Composable ColumnScope.() -> Unit = {
    ShimmerBox()
}

/**
 * Because padding follows height, the content height is 310 - 32 = 278dp; the 24dp title, the
 * 175dp image, two 12dp spacers and four 4dp gaps use 239dp, leaving 39dp for the text block.
 */
internal val shimmerFeaturedSection: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .height(310.dp)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        BasicCard(
            modifier = Modifier
                .fillMaxWidth(0.35f)
                .height(24.dp),
            body = shimmerFeaturedTitleContent
        )

        Spacer(modifier = Modifier.height(12.dp))
        BasicCard(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .height(175.dp),
            body = shimmerFeaturedImageContent
        )

        Spacer(modifier = Modifier.height(12.dp))
        ShimmerTextBlock(Modifier)
    }
}

internal val shimmerListHeaderContent: @Composable () -> Unit = {
    ShimmerBox()
}

internal val shimmerListFooterContent: @Composable () -> Unit = {
    ShimmerBox()
}

/**
 * SpaceBetween spreads the header, the spacers, the divider list and the footer over any extra
 * height the parent provides.
 */
internal val shimmerListSection: @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(vertical = 16.dp),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // Here padding follows fillMaxWidth(0.4f), so the 16dp start inset is taken from inside
        // the 40% width rather than added to it.
        ShimmerBasicCard(
            modifier = Modifier
                .height(24.dp)
                .fillMaxWidth(0.4f)
                .padding(start = 16.dp),
            content = shimmerListHeaderContent
        )

        Spacer(modifier = Modifier.height(16.dp))
        // Eleven dividers with 50dp gaps take ten gaps, or 500dp, plus the dividers' own heights.
        Column(
            verticalArrangement = Arrangement.spacedBy(50.dp)
        ) {
            for (i in 1..11) {
                BasicCardDivider()
            }
        }

        Spacer(modifier = Modifier.height(16.dp))
        // Unlike the header, the footer passes cornerRadius = 16.0f; the header keeps
        // ShimmerBasicCard's default.
        ShimmerBasicCard(
            modifier = Modifier
                .height(24.dp)
                .fillMaxWidth(0.4f)
                .padding(start = 16.dp),
            cornerRadius = 16.0f,
            content = shimmerListFooterContent
        )
    }
}

internal val shimmerChipsTitleContent: @Composable () -> Unit = {
    ShimmerBox()
}

internal val shimmerChipContent: @Composable () -> Unit = {
    ShimmerBox()
}

/**
 * With fillMaxSize and SpaceBetween, the title sits at the top and the chip row at the bottom of
 * the available height.
 */
internal val shimmerChipsSection: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        ShimmerBasicCard(
            modifier = Modifier.size(122.dp, 25.dp),
            content = shimmerChipsTitleContent
        )

        // wrapContentWidth plus align centres the row, which is 5 × 106 + 4 × 6 = 554dp wide.
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            for (i in 1..5) {
                ShimmerBasicCard(
                    modifier = Modifier.size(106.dp, 32.dp),
                    cornerRadius = 100.0f,
                    content = shimmerChipContent
                )
            }
        }
    }
}

internal val shimmerButtonContent: @Composable ColumnScope.() -> Unit = {
    ShimmerBox()
}

internal val shimmerFullSizeSection: @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // weight(1f) gives this box all the height left after the 16dp gap and the button card
        // (32dp tall plus 32dp of padding), so the button stays at the bottom.
        ShimmerBox(modifier = Modifier
            .weight(1.0f)
            .fillMaxWidth(1.0f))

        BasicCard(
            modifier = Modifier
                .padding(16.dp)
                .size(107.dp, 32.dp),
            body = shimmerButtonContent
        )
    }
}

internal val shimmerBoxContent: @Composable () -> Unit = {
    ShimmerBox()
}

internal val shimmerTextBlockContent: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        ShimmerTextBlock()
    }
}

/**
 * Padding follows height here, so the 105dp surface leaves 73dp for the text block column.
 */
internal val shimmerTextBlockSurface: @Composable () -> Unit = {
    Surface(
        modifier = Modifier
            .fillMaxWidth(1.0f)
            .height(105.dp)
            .padding(16.dp),
        color = NBCUColors.fallbackColor(),
        content = shimmerTextBlockContent
    )
}

/**
 * This lambda and the next two pass shouldHighlight = true; the other box lambdas in this file use
 * ShimmerBox's default.
 */
internal val shimmerLoadingCardContent: @Composable ColumnScope.() -> Unit = {
    ShimmerBox(
        shouldHighlight = true,
    )
}

internal val shimmerLoadingTileContent: @Composable ColumnScope.() -> Unit = {
    ShimmerBox(
        shouldHighlight = true,
    )
}

internal val shimmerLoadingPanelContent: @Composable ColumnScope.() -> Unit = {
    ShimmerBox(
        shouldHighlight = true,
    )
}

/**
 * Only the height is set here, 56dp for this box and 217dp for the next.
 */
internal val shimmerShortBox: @Composable () -> Unit = {
    ShimmerBox(modifier = Modifier.height(56.dp))
}

internal val shimmerTallBox: @Composable () -> Unit = {
    ShimmerBox(modifier = Modifier.height(217.dp))
}
