/*
 * A stateless composable that draws everything from the OnBoardingPageState it is given and an
 * optional bitmap. Callers change the page by passing a different state.
 */
package com.cylara.news.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * One compose onboarding page: the page's background art with the player image over it, then its
 * header and description.
 */
@Composable
fun OnBoardingPageScaffold(state: OnBoardingPageState, imageBitmap: ImageBitmap?) {
    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // The backgroundImage value is cast to Int and used as a drawable resource id. A value
            // of any other type fails the cast at run time.
            Image(
                painter = painterResource(state.backgroundImage as Int),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
            // A Box draws later children above earlier ones, and contentAlignment centres them.
            // The bitmap is laid centred over the background art, and when it is null only the art
            // shows.
            imageBitmap?.let { Image(bitmap = it, contentDescription = null) }
        }
        // The header and description are string resource ids. Both texts keep 40dp on each side.
        Text(
            text = stringResource(state.header),
            style = MaterialTheme.typography.headlineLarge,
            modifier = Modifier.padding(start = 40.dp, end = 40.dp, top = 32.dp),
        )
        // Sits 16dp below the header, half the 32dp gap above the header.
        Text(
            text = stringResource(state.description),
            modifier = Modifier.padding(start = 40.dp, end = 40.dp, top = 16.dp),
        )
    }
}
