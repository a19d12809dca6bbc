/*
 * Lists teams to pick from, and each row binds its Team through the holder's own view model.
 * Assigning teams redraws the list, and a row click reports that row's team to the
 * TeamPickerListener.
 */
package com.cylara.news.news.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.home.databinding.TeamPickerListItemBinding
import com.cylara.news.network.model.config.Team
import com.cylara.news.news.ui.adapter.viewholders.TeamPickerViewHolder
import java.util.ArrayList

class TeamPickerAdapter(private val listener: TeamPickerListener): RecyclerView.Adapter<TeamPickerViewHolder>() {

    var teams: ArrayList<Team>? = null
        set(value) {
            field = value
            // Any assignment redraws every row, including the same list or null. Changing the list
            // in place does not trigger this.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = teams?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamPickerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = TeamPickerListItemBinding.inflate(inflater, parent, false)
        return TeamPickerViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: TeamPickerViewHolder, position: Int) {
        // getItemCount is 0 while teams is null, so this line only runs once a list is set.
        val team = teams!![position]
        val viewModel = holder.viewModel
        viewModel.team = team

        holder.binding.run {
            model = viewModel
            // Applies the model at once, so a reused row does not briefly show its old team.
            executePendingBindings()
        }
    }

    interface TeamPickerListener {
        fun onTeamPicked(team: Team)
    }
}
