/*
 * Binds a possibly null list of Hamburger entries to topic chips laid out with flexbox. A tap on a
 * chip passes its entry to the click listener.
 */
package com.cylara.news.news.discover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.cylara.news.home.databinding.TrendingCardItemBinding
import com.cylara.news.network.model.config.Hamburger

class TrendingAdapter(
    private val items: ArrayList<Hamburger>?,
    private val clickListener: TrendingClickListener
) : RecyclerView.Adapter<TrendingAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items?.get(position)
        // The tag carries the item to onClick, so a recycled holder reports the entry it was last
        // bound to.
        holder.binding.tvTopic.tag = item
        holder.binding.tvTopic.text = item?.title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(TrendingCardItemBinding.inflate(inflater, parent, false))
    }

    inner class ViewHolder(val binding: TrendingCardItemBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            with(binding.tvTopic) {
                setOnClickListener(this@ViewHolder)
                // The cast needs tvTopic to have FlexboxLayoutManager layout params. Setting
                // flexGrow to 1 lets each chip stretch to share the leftover width in its row.
                val params = layoutParams as FlexboxLayoutManager.LayoutParams
                params.flexGrow = 1f
                layoutParams = params
            }
        }

        override fun onClick(view: View) {
            // If the tag is null or not a Hamburger, the click is ignored.
            val tag = view.tag as? Hamburger ?: return
            clickListener.onHamburgerClick(tag)
        }
    }
}
