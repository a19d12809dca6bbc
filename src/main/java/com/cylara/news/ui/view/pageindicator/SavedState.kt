/*
 * Keeps a page indicator's page count and selected page in the view's saved state. It writes them
 * after the superclass state and reads them back in the same order through CREATOR.
 */
package com.cylara.news.ui.view.pageindicator

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/** What a page indicator keeps across a configuration change: its page count and selected page. */
class SavedState : View.BaseSavedState {
    var pageCount = 0
    var selectedPosition = 0

    constructor(superState: Parcelable) : super(superState)

    /**
     * Reads the two ints in the order writeToParcel wrote them. Swapping either side would
     * exchange the count and the position.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        pageCount = parcel.readInt()
        selectedPosition = parcel.readInt()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(pageCount)
        out.writeInt(selectedPosition)
    }

    companion object CREATOR : Parcelable.Creator<SavedState> {
        override fun createFromParcel(parcel: Parcel): SavedState = SavedState(parcel)
        override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
    }
}
