package com.cylara.news.news.ui.atoms

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.cylara.news.news.ui.model.UpNextViewModel

/**
 * The up-next videos under an article's lead video: one entry a video, the playing one expanded
 * and the next one collapsed (their [UpNextViewModel] states).
 */
class UpNextAccordionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var articles: List<UpNextViewModel> = emptyList()

    init {
        orientation = VERTICAL
    }
}
