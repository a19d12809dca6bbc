/*
 * Hosts the debug screen: a toolbar whose back arrow forwards to the activity's back handling, the
 * DebugPreferenceFragment placed in debugFragContainer, and a version label.
 */
package com.cylara.news.settings

import android.os.Bundle
import android.view.View

import com.cylara.news.NbcFragment
import com.cylara.news.home.R
import com.cylara.news.home.databinding.FragmentDebugSettingsBinding

class DebugSettingsFragment : NbcFragment<FragmentDebugSettingsBinding>(
        FragmentDebugSettingsBinding::inflate
) {

    /**
     * It is created once per fragment instance, so each onViewCreated puts this same preference
     * fragment back into the container.
     */
    val debugPreferenceFragment = DebugPreferenceFragment()
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.toolbar.apply {
            setNavigationIcon(R.drawable.ic_keyboard_arrow_left_app_button_24dp)
            setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
        }

        childFragmentManager.beginTransaction().run {

            replace(R.id.debugFragContainer, debugPreferenceFragment, null)

            commit()
        }

        // The version text is formatted from a fixed literal, not read from the installed package.
        val version = getString(R.string.debug_menu_version_number_short_format, "8.1")
        binding.versionText.text = version
    }
}
