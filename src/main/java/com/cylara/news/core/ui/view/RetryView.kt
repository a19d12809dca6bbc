package com.cylara.news.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.cylara.news.home.R
import com.cylara.news.home.databinding.RetryViewBinding
import com.cylara.news.home.databinding.RetryViewBindingImpl

/**
 * Shown when a screen's content could not be loaded: an image and a message, and a tap anywhere
 * on it runs the listener the screen set, which loads the content again.
 */
class RetryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: RetryViewBinding

    private var listener: (() -> Unit)? = null

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.retry_view, this, false) as LinearLayout
        // Bound here, so its layout tag goes as data binding clears it: a containing binding with
        // included layouts would read the tag as one of its own includes.
        root.tag = null
        binding = RetryViewBindingImpl(null, root, root.findViewById(R.id.load_state_item_view3), root)
        addView(root)
        setOnClickListener { listener?.invoke() }
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun showRetryView(drawableRes: Int, messageRes: Int) {
        binding.root.findViewById<ImageView>(R.id.retry_view)?.setImageResource(drawableRes)
        binding.retryMessage.setText(messageRes)
        visibility = VISIBLE
    }
}
