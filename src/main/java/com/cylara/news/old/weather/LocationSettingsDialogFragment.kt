/*
 * Shows the same title and message choice as the location-permission rationale dialog, but with
 * different button handling. The positive button goes to a DayTemperatureRangeRecomposer that gets
 * this fragment. The negative button uses a DismissClickListener. The fragment also registers a
 * LifecycleAnalytics observer on its view lifecycle.
 */
package com.cylara.news.old.weather

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.cylara.news.R
import com.cylara.news.utils.LifecycleAnalytics
import com.cylara.news.utils.logScreenView
import dialogs.DayTemperatureRangeRecomposer
import weather.dialogs.DismissClickListener

internal class LocationSettingsDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // isBackground is filled from the arguments in onCreate, which runs before this method.
        val messageId = if (isBackground) {
            R.string.wx_loc_rationale_message_background
        } else {
            R.string.wx_loc_rationale_message_permission
        }
        return AlertDialog.Builder(
            requireContext(),
            R.style.ThemeOverlay_NBCA_Dialog
        ).setTitle(R.string.wx_loc_perm_dlg_title)
            .setMessage(messageId)
            .setPositiveButton(R.string.wx_loc_continue, DayTemperatureRangeRecomposer(0, this))
            .setNegativeButton(R.string.wx_loc_cancel, DismissClickListener())
            .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logScreenView("LocationSettingsDialogFragment")
        isBackground = arguments?.getBoolean("is_background", false) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.run {
            // The observer is tied to the view lifecycle owner, so it follows the view's lifetime
            // rather than the fragment's.
            lifecycle.addObserver(LifecycleAnalytics(lifecycle))
        }
    }

    private var isBackground: Boolean = false

    companion object
}
