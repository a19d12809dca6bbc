/*
 * Builds the grey placeholder layouts shown while weather content loads. Most pieces are a
 * ShimmerBasicCard with a fixed or filling size, often with empty content. ShimmerBox supplies the
 * shimmer-modified fill, either inside cards or on its own in the grid. ShimmerScreen stacks these
 * pieces in a fixed order and switches the middle section on whether the market reports mobile.
 */
package com.cylara.news.ui.weather

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.cylara.news.R
import com.cylara.news.ui.compose.BasicCard
import com.cylara.news.ui.compose.BasicCardDivider
import com.cylara.news.ui.compose.shimmer
import com.cylara.news.ui.compose.theme.NBCUColors
import com.cylara.news.ui.compose.theme.nbcuColors
import com.cylara.news.utils.MarketUtils

@Composable
fun ShimmerBar(modifier: Boolean= false) {
    ShimmerBasicCard(Modifier
        .padding(horizontal = 28.dp)
        .height(if (modifier) 250.dp else 50.dp)
        .fillMaxWidth(), cornerRadius = 0f) {}
}

@Composable
fun ShimmerFillWidth() {
    ShimmerBasicCard(Modifier.fillMaxWidth()) {}
}
@Composable
fun ShimmerFillWidthSecondary() {
    ShimmerBasicCard(Modifier.fillMaxWidth()) {}
}
@Composable
fun ShimmerBox(modifier: Modifier = Modifier,shouldHighlight:Boolean=false) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .shimmer()
            .background(
                colorResource(id = if (shouldHighlight) R.color.gray_5 else R.color.gray)
            )
    )
}

@Composable
fun ShimmerHeadline() {
    ShimmerBasicCard(Modifier.height(343.dp).fillMaxWidth()) {
        ShimmerBox()
    }
}

@Composable
fun ShimmerTrailing() {
    ShimmerBasicCard(Modifier.wrapContentHeight().fillMaxWidth()) {
        ShimmerBox()
    }
}

@Composable
fun ShimmerCard() {
    ShimmerBasicCard(Modifier.height(384.dp).fillMaxWidth()) {}
}

@Composable
fun ShimmerSubtitle() {
    ShimmerBasicCard(Modifier.height(303.dp).fillMaxWidth()) {}
}

@Composable
fun ShimmerBasicCard(
    modifier: Modifier,
    cornerRadius: Float = 8f,
    content: @Composable () -> Unit
) {
    val nbcuColors = nbcuColors()
    BasicCard(
        modifier = modifier,
        elevation = cornerRadius.dp,
        colors = CardDefaults.cardColors(
            containerColor = NBCUColors.fallbackColor()
        ),
    ) {
        content()
    }
}

@Composable
fun ShimmerPanel(
    modifier: Modifier
) {
    // A height set earlier in the caller's modifier chain takes precedence over this 622.dp.
    ShimmerBasicCard(modifier.height(622.dp)) {}
}

@Composable
fun ColumnScope.ShimmerTextBlock(
    modifier: Modifier = Modifier
) {
    // The three bars split the column height 1:2:1 after the two 4.dp spacers. A 108.dp column
    // leaves 100.dp, which gives 25, 50 and 25.dp, at widths of 50%, 100% and 18%. The column
    // needs a bounded height for the weights to resolve.
    BasicCard (modifier = modifier.fillMaxWidth(.5f).weight(1f)) {
        ShimmerBox()
    }
    Spacer(modifier = Modifier.height(4.dp))
    BasicCard (modifier = modifier.fillMaxWidth().weight(2f)) {
        ShimmerBox()
    }
    Spacer(modifier = Modifier.height(4.dp))
    BasicCard (modifier = modifier.fillMaxWidth(.18f).weight(1f)) {
        ShimmerBox()
    }
}

@Composable
fun ShimmerCompactCard() {
    ShimmerBasicCard(Modifier.height(384.dp).fillMaxWidth()) {}
}

@Composable
fun ShimmerHeader() {
    ShimmerBasicCard(Modifier.fillMaxWidth()) {}
}
@Composable
fun ShimmerScreen() {
    // The divider sits outside the Column, so it is emitted into the caller's layout ahead of the
    // padded column.
    BasicCardDivider()
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.padding(16.dp)
    ) {
        ShimmerFillWidthSecondary()
        ShimmerFillWidth()
        ShimmerHeader()
        // On mobile, a headline sits over a two-column grid. Otherwise a short bar, the headline
        // and a subtitle block take that place.
        if (MarketUtils.instance.isMobile()) {
            ShimmerHeadline()
            ShimmerGrid()
        } else {
            ShimmerBar()
            ShimmerHeadline()
            ShimmerSubtitle()
        }
        ShimmerBar(true)
        ShimmerTrailing()

    }
}

@Composable
fun ShimmerGrid(){
    // Staggered placement puts each item in the shorter lane, so the nine 32.dp boxes split 5 and
    // 4. The first lane is then 5×32 + 4×16 = 224.dp tall.
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(2),
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        verticalItemSpacing = 16.dp,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        content = {
            items(
                count=9
            ) {
                ShimmerBox(modifier=Modifier.height(32.dp))
            }
        }
    )
}
