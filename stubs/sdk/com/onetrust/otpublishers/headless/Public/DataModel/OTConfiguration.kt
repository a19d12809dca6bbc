// Stand-in for the OneTrust headless SDK's UI configuration (the SDK is served by no registry).
// The app registers no typefaces with it, so every font name falls back to the screens' own fonts.
package com.onetrust.otpublishers.headless.Public.DataModel

import android.graphics.Typeface

class OTConfiguration {
    private val typefaces = HashMap<String, Typeface>()

    /** The typeface registered under [fontName], or null when none is. */
    fun getOtTypeFaceMap(fontName: String): Typeface? = typefaces[fontName]
}
