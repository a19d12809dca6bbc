// Stand-in for a minified internal class of the consent SDK (a topic row of its preference
// centre), which no registry serves: only the fields CookieSettingsClickListener reads when a
// topic's options are opened. Nothing is downloaded, so the SDK never creates one here.
package a.a.a.a.b.f

import android.content.Context
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class m(val e: Context) {
    /** The topic's preference options. */
    var h: ArrayList<Parcelable>? = null
    var g: String? = null
    var f_2: String? = null
    var d: String? = null
    var A = false
    var v: String? = null
    var i: String? = null

    class a_2(view: View) : RecyclerView.ViewHolder(view) {
        fun c(): Int = bindingAdapterPosition
    }
}
