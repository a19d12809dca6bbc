/*
 * Explains why the weather feature needs location access before the system permission is
 * requested. The "is_background" argument, read in onCreate, chooses between two messages. Both
 * buttons hand this fragment to a RationaleClickListener.
 */
package com.cylara.news.old.weather

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.cylara.news.R
import com.cylara.news.utils.logScreenView
import weather.dialogs.RationaleClickListener

internal class LocationPermissionRationaleDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This relies on onCreate having already run, which the fragment lifecycle does before
        // onCreateDialog.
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
            .setPositiveButton(R.string.wx_loc_continue, RationaleClickListener(this, 0))
            .setNegativeButton(R.string.wx_loc_cancel, RationaleClickListener(this, 1))
            .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logScreenView("LocationPermissionRationaleDialogFragment")
        // Missing arguments or a missing key give false, so the permission message is shown.
        isBackground = arguments?.getBoolean("is_background", false) ?: false
    }

    private var isBackground: Boolean = false

    companion object
}
