/*
 * Hosts an NbcAdView inside Compose through SafeAndroidView: the factory builds the view once and
 * attaches a listener that forwards load and failure to the optional callbacks. The update block
 * applies the current ads to the view on every run. When shouldConfigure is true, it also requests
 * an ad, but only once per view instance.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cylara.news.ui.model.Ads
import com.cylara.news.ui.view.NbcAdView

@Composable
fun NbcAdViewComposable(modifier: Modifier,
                        ads: Ads,
                        shouldConfigure: Boolean = false,
                        onLoaded: ((NbcAdView?) -> Unit)? = null,
                        onFailed: ((NbcAdView?) -> Unit)? = null) {
    // A plain one-slot holder rather than Compose state, so writing the fetched view does not
    // trigger recomposition. If the factory yields a new view, the identity check sees a different
    // instance and fetches again.
    val fetchedView = remember { arrayOfNulls<NbcAdView>(1) }
    Box(modifier = modifier,
        contentAlignment = Alignment.Center) {
        SafeAndroidView(factory = { context ->
            NbcAdView(context).apply {
                // The listener is set only at creation, so callbacks passed in later
                // recompositions are not picked up by this view.
                nbcAdListener = NbcAdViewListener(onLoaded, onFailed)
            }
        },
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            update = { view ->
                view as NbcAdView
                AdsManager.configure(view, ads)
                if (shouldConfigure && fetchedView[0] !== view) {
                    // update reruns whenever recomposition reads changed state, so the fetch is
                    // issued only once for the same view.
                    fetchedView[0] = view
                    AdsManager.fetchAd(view)
                }
            },
            onReset = {},
            onDetach = {},
            onRelease = {}
        )
    }
}
