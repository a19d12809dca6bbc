package weather.dialogs

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult

/**
 * Buttons of the location permission rationale: kind 0 (continue) reports "result_ok", any other
 * kind (cancel) "result_cancelled", to the listeners the asking fragment set.
 */
class RationaleClickListener(private val fragment: DialogFragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.setFragmentResult(if (kind == 0) "result_ok" else "result_cancelled", Bundle())
    }
}
