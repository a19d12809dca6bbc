/*
 * Holds one team row and its own view model. The adapter puts the team on that model at each bind,
 * and a row click reports whichever team it holds at that moment.
 */
package com.cylara.news.news.ui.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.home.databinding.TeamPickerListItemBinding
import com.cylara.news.news.ui.adapter.TeamPickerAdapter
import com.cylara.news.ui.model.TeamPickerViewModel

class TeamPickerViewHolder(val binding: TeamPickerListItemBinding,
                           teamPickerListener: TeamPickerAdapter.TeamPickerListener
)  : RecyclerView.ViewHolder(binding.root) {

    val viewModel: TeamPickerViewModel = TeamPickerViewModel()

    init {
        itemView.setOnClickListener {
            teamPickerListener.onTeamPicked(viewModel.team)
        }
    }

}
