// Stand-in for a minified internal class of the consent SDK (a purpose row of its preference
// centre), which no registry serves: only the fields CookieSettingsClickListener reads when a
// purpose's options are opened. Nothing is downloaded, so the SDK never creates one here.
package consent.adapter

import android.content.Context
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class k_2(val f_2: Context) {
    /** The purpose's custom preference options. */
    var v: ArrayList<Parcelable>? = null
    var h: String? = null
    var g: String? = null
    var e: String? = null
    var A = false
    var i: String? = null
    var d: String? = null

    class a_2(view: View) : RecyclerView.ViewHolder(view) {
        fun c(): Int = bindingAdapterPosition
    }
}
