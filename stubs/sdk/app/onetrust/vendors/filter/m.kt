// Stand-in for a minified internal screen of the consent SDK (the options sheet of a purpose or
// topic), which no registry serves: an empty bottom sheet with the two fields
// CookieSettingsClickListener sets; the SDK's option list is not rebuilt.
package app.onetrust.vendors.filter

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class m : BottomSheetDialogFragment() {
    var B1: String? = null
    var u1: String? = null
}
