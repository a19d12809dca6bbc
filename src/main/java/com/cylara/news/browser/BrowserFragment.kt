/*
 * Shows a URL in this fragment's web view, with a toolbar whose back arrow, title and share item
 * depend on the arguments bundle. When opened from the browser, a coroutine waits up to five
 * seconds for a share link stored in BrowserActivity.sharedDeferredByUrl under the same url, and
 * falls back to args_share_url if none arrives. It then points the toolbar arrow at the activity's
 * back dispatcher. Otherwise the toolbar is bound to the navigation controller. In both cases a
 * back press steps through the page history before the fragment is popped.
 */
package com.cylara.news.browser

import android.os.Bundle
import android.view.View
import android.webkit.CookieManager

import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI

import com.cylara.news.NbcActivity
import com.cylara.news.NbcFragment
import com.cylara.news.R
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.other.UrlHelper
import com.cylara.news.shared.databinding.FragmentBrowserBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

@AndroidEntryPoint(NbcFragment::class)
class BrowserFragment :
    Hilt_BrowserFragment<FragmentBrowserBinding>({ inflater, container, attachToRoot ->
        FragmentBrowserBinding.inflate(inflater, container, attachToRoot)
    }) {

    @Inject
    lateinit var urlHelper: UrlHelper

    @Inject
    lateinit var configUtils: ConfigUtils

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController = findNavController()
        // Missing arguments become an empty string or false, so a missing share url leaves the
        // share item out.
        val url = arguments?.getString("args_url") ?: ""
        val title = arguments?.getString("args_title") ?: ""
        val shareUrl = arguments?.getString("args_share_url") ?: ""
        val showTitle = arguments?.getBoolean("args_show_title") ?: false
        val fromBrowser = arguments?.getBoolean("args_from_browser") ?: false
        val fromWeatherAlerts = arguments?.getBoolean("args_from_weather_alerts") ?: false

        if (fromBrowser) {
            // Launched in the view lifecycle scope, so the wait is cancelled if the view is
            // destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                // Wait up to five seconds for a share link prepared for this url
                val resolvedShareUrl = withTimeoutOrNull(5000) {
                    // With no entry for this url the block gives null, which falls back to
                    // args_share_url just as a timeout does; a Deferred that resolves to null
                    // falls back too.
                    val deferred = BrowserActivity.sharedDeferredByUrl[url] ?: return@withTimeoutOrNull null
                    @Suppress("UNCHECKED_CAST")
                    (deferred as Deferred<String?>).await()
                } ?: shareUrl
                // The toolbar is set up only after the wait, so the back arrow may appear up to
                // five seconds late.
                val activity = requireActivity() as NbcActivity
                binding.toolbar.setNavigationIcon(R.drawable.ic_vector_light_left_arrow_48)
                binding.toolbar.setNavigationIconTint(activity.getColor(R.color.primaryTextColorNoThemeLight))
                // Going through the dispatcher lets the callback registered below handle this
                // press.
                binding.toolbar.setNavigationOnClickListener { activity.onBackPressedDispatcher.onBackPressed() }
                if (resolvedShareUrl.isNotEmpty()) {
                    val menuProvider = ShareMenuProvider(requireContext(), title, resolvedShareUrl)
                    // The menu is tied to the view lifecycle, so the share item goes away with the
                    // view.
                    binding.toolbar.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.CREATED)
                }
            }
        } else {
            // The toolbar's up action follows the nav graph, and the icon is then replaced with
            // the app's arrow.
            NavigationUI.setupWithNavController(binding.toolbar, navController)
            binding.toolbar.setNavigationIcon(R.drawable.ic_vector_light_left_arrow_48)
        }
        // Back moves to the previous page while one exists, and pops the fragment only when none
        // is left.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                navController.popBackStack()
            }
        }
        val titleToUse = if (showTitle) {
            title
        } else {
            ""
        }
        // If showTitle is false, the toolbar title is empty.
        binding.toolbar.title = titleToUse
        with(binding.webView) {
            configure()
            val manager = CookieManager.getInstance()
            manager.setAcceptThirdPartyCookies(this, true)
            // fromWeatherAlerts makes the client send every tapped link to deep link handling.
            webViewClient = NbcDeeplinkWebViewClient(urlHelper, configUtils, fromWeatherAlerts)
            webChromeClient = NbcEmbedWebChromeClient(
                activity = requireActivity()
            ) { }
            // Both clients are attached before loading, so they see the first page load.
            loadUrl(url)
        }
    }

    companion object
}
