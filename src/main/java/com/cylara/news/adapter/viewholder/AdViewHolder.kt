package com.cylara.news.adapter.viewholder

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.cylara.news.shared.databinding.LayoutBoxAdBinding
import com.cylara.news.ui.view.NbcAdView

/** A list ad row: the ad's own view is moved into the row's ad layout. */
class AdViewHolder(val binding: LayoutBoxAdBinding, owner: LifecycleOwner?) : BindingViewHolder(binding, owner) {

    fun bindAdView(adView: NbcAdView?) {
        binding.adLayout.removeAllViews()
        adView ?: return
        (adView.parent as? ViewGroup)?.removeView(adView)
        binding.adLayout.addView(adView)
    }
}
