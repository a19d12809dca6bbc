package com.cylara.news.news.discover.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.data.room.model.RecentSearch
import com.cylara.news.home.databinding.RecentSearchItemsBinding

/**
 * RecentSearchAdapter
 *
 * This adapter handles the recycler view list of recent search items
 */
class RecentSearchAdapter(private val searchViewModel: SearchViewModel) : RecyclerView.Adapter<RecentSearchAdapter.RecentSearchItemViewHolder>() {

    /** Receives the query of a tapped recent search. */
    fun interface AutoCompleteListener {
        fun onRecentSearchClicked(query: String)
    }

    /** A tapped recent search becomes the query again. */
    @JvmField
    val autoCompleteListener = AutoCompleteListener(searchViewModel::setQuery)

    // list of recent search items
    val recentSearches = ArrayList<RecentSearch>()

    /**
     * The count comes straight from the mutable list, so callers that change recentSearches must
     * notify the adapter themselves.
     */
    override fun getItemCount(): Int {
        return recentSearches.size
    }

    override fun onBindViewHolder(viewHolder: RecentSearchItemViewHolder, position: Int) {
        val recent = recentSearches[position].text
        viewHolder.binding.label.text = recent
        // The click listener captures the query text rather than the position, so a later reorder
        // of the list cannot make a stale holder search the wrong entry.
        viewHolder.binding.container.setOnClickListener(RecentSearchClickListener(this, recent))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentSearchItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = RecentSearchItemsBinding.inflate(layoutInflater, parent, false)
        return RecentSearchItemViewHolder(binding)
    }

    /**
     * Inner, so each holder keeps a reference to its adapter instance.
     */
    inner class RecentSearchItemViewHolder(val binding: RecentSearchItemsBinding) : RecyclerView.ViewHolder(binding.root)

}
