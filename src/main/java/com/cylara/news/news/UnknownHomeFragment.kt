/*
 * Fallback home tab that shows an error message naming the TabBarItem passed under the "args" key.
 */
package com.cylara.news.news

import android.os.Bundle
import android.view.View
import com.cylara.news.NbcFragment
import com.cylara.news.home.R
import com.cylara.news.home.databinding.FragmentUnknownBinding
import com.cylara.news.network.model.config.TabBarItem

class UnknownHomeFragment :
    NbcFragment<FragmentUnknownBinding>(FragmentUnknownBinding::inflate) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing item give a null title, which is still passed to the
        // format string.
        val item: TabBarItem? = arguments?.getParcelable("args")
        val reason = getString(R.string.unknown_homefragment_error, item?.title)
        binding.messageView.text = reason
    }
}
