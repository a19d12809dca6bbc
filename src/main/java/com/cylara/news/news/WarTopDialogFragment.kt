/*
 * Shows an article as a full-screen dialog with a button that opens it and a themed icon. The
 * article is read from the "args" argument in onCreate, bound to the layout in onViewCreated and
 * acted on by the click handler. On phones the dialog also closes itself once its MotionLayout
 * transition reaches the end state. On tablets that listener is not set, and constraints are
 * reloaded from the layout after configuration changes.
 */
package com.cylara.news.news

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import coil.load
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.extensions.FragmentViewBindingPropertyDelegate
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.extension.isDarkMode
import com.cylara.news.extension.isTablet
import com.cylara.news.home.R
import com.cylara.news.home.databinding.FragmentWarTopDialogBinding
import com.cylara.news.model.Article
import com.cylara.news.utils.LifecycleAnalytics
import com.cylara.news.utils.MarketUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class WarTopDialogFragment : Hilt_WarTopDialogFragment(R.layout.fragment_war_top_dialog), View.OnClickListener {

    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentWarTopDialogBinding::bind, null)

    /**
     * Null when no "args" parcelable was passed; then the action button only dismisses the dialog.
     */
    private var article: Article? = null

    @Inject
    lateinit var customTabServiceController: CustomTabServiceController

    @Inject
    lateinit var configUtils: ConfigUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        article = arguments?.getParcelable("args")
        lifecycle.addObserver(LifecycleAnalytics(lifecycle))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (requireContext().isTablet()) {
            val constraintSet = ConstraintSet()
            // Re-reading the constraints from the layout resource and applying them to the
            // existing root view updates its positions without recreating the view.
            constraintSet.load(requireContext(), R.layout.fragment_war_top_dialog)
            constraintSet.applyTo(binding.rootLayout)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.action_button -> {
                // The dialog is dismissed first, and the article is then opened from the hosting
                // activity.
                dismiss()
                article?.let { AppDeepLinkHelper.openArticle(requireActivity(), customTabServiceController, it) }
            }
            R.id.thumbnail_icon -> dismiss()
        }
    }

    override fun onStart() {
        super.onStart()

        // Without a dialog window there is nothing to make full-screen.
        val decorView = dialog?.window ?: return
        // API 30 and later hide the system bars through the insets controller; older versions use
        // the deprecated fullscreen and immersive flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            decorView.setDecorFitsSystemWindows(false)
            decorView.insetsController?.hide(WindowInsets.Type.systemBars())
        } else {
            @Suppress("DEPRECATION")
            decorView.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            @Suppress("DEPRECATION")
            decorView.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                    // Hide navigation bar
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        }
    }

    override fun getTheme(): Int = R.style.Theme_NBCNews_RoundTopStories

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setArticle(article)
        binding.thumbnailIcon?.setOnClickListener(this)
        binding.actionButton.setOnClickListener(this)

        // Dark mode or the US market selects the "dark" asset; every other case gets "light".
        val market = if (requireContext().isDarkMode() || MarketUtils.isUs()) "dark" else "light"
        binding.iconView?.load(configUtils.formatAssetUrl(market))

        if (!requireContext().isTablet()) {
            binding.motionLayout?.setTransitionListener(animListener)
        }
    }

    private val animListener = object : TransitionAdapter() {
        override fun onTransitionCompleted(layout: MotionLayout, currentId: Int) {
            // Only a transition that completes at the end state dismisses; completing at any other
            // state keeps the dialog open.
            if (layout.currentState == layout.endState) {
                dismiss()
            }
        }
    }

    companion object
}
