/*
 * Shows a list of navigation menus whose top-level rows can expand to show their child rows
 * inline. Each item's expanded flag picks its row layout, and both kinds of holder report row
 * clicks to the shared listener. Tapping a menu row's icon inserts or removes that menu's children
 * in a copy of the current list and resubmits it. The item's enabled flag serves as the open state
 * of the group.
 */
package com.cylara.news.news.discover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.home.databinding.LayoutMenuItemBinding
import com.cylara.news.home.databinding.LayoutSubMenuItemBinding
import com.cylara.news.ui.model.NavigationMenu

class NavigationAdapter(private val listener: NavigationListener) :
    ListAdapter<NavigationMenu, NavigationAdapter.BaseMenuViewHolder>(DiffUtils()) {

    interface NavigationListener {
        fun onNavigationMenuClick(menu: NavigationMenu)
    }

    /**
     * Items count as the same only when they are equal. Contents are then compared on the expanded
     * flag alone, the same flag that picks the view type.
     */
    class DiffUtils : DiffUtil.ItemCallback<NavigationMenu>() {
        override fun areItemsTheSame(oldItem: NavigationMenu, newItem: NavigationMenu): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: NavigationMenu,
            newItem: NavigationMenu
        ): Boolean {
            return oldItem.expanded == newItem.expanded
        }
    }

    abstract class BaseMenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(menu: NavigationMenu)
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // A true expanded flag selects the menu layout (1) and false selects the sub menu layout
        // (2). NavigationItemDecoration checks for these literal values.
        return if (currentList[position].expanded) VIEW_TYPE_MENU else VIEW_TYPE_SUB_MENU
    }

    override fun onBindViewHolder(holder: BaseMenuViewHolder, position: Int) {
        val menu = currentList[position]
        holder.bind(menu)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMenuViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType == VIEW_TYPE_MENU) {
            true -> MenuViewHolder(LayoutMenuItemBinding.inflate(inflater, parent, false), listener)
            else -> SubMenuViewHolder(
                LayoutSubMenuItemBinding.inflate(inflater, parent, false),
                listener
            )
        }
    }

    companion object {
        private const val VIEW_TYPE_MENU = 1
        private const val VIEW_TYPE_SUB_MENU = 2
    }

    inner class MenuViewHolder(
        private val binding: LayoutMenuItemBinding,
        private val listener: NavigationListener
    ) : BaseMenuViewHolder(binding.root) {
        init {
            // Both click handlers read the menu from the view's tag rather than from a bound
            // field, so the tag must hold the row's NavigationMenu.
            binding.root.setOnClickListener { view ->
                listener.onNavigationMenuClick(view.tag as NavigationMenu)
            }
            // Expands or collapses the sub menu items below this menu item
            binding.icon.setOnClickListener { view ->
                val menu = view.tag as NavigationMenu
                val childMenu = menu.children

                // Here enabled marks the group as open. Example: the list is [A, B], A is closed
                // and has children [a1, a2]. Tapping A's icon at position 0 inserts the children
                // at 1, giving [A, a1, a2, B]. Tapping again removes a1 and a2, giving [A, B]. The
                // children list must be non-null on both paths.
                if (menu.enabled) {
                    val menuItem = currentList.toMutableList()
                    menuItem.removeAll(childMenu!!)
                    submitList(menuItem)

                    binding.icon.animate()
                        .rotation(0f)
                        .setDuration(450)
                        .start()
                } else {
                    val startPosition = adapterPosition + 1
                    val menuItem = currentList.toMutableList()
                    menuItem.addAll(startPosition, childMenu!!)
                    submitList(menuItem)

                    binding.icon.animate()
                        .rotation(180f)
                        .setDuration(450)
                        .start()
                }

                // The flag is flipped only after the list change, so the branch above acts on the
                // state from before this tap.
                menu.enabled = !menu.enabled
            }
        }

        override fun bind(menu: NavigationMenu) {
            binding.menu = menu
            binding.executePendingBindings()
        }
    }

    inner class SubMenuViewHolder(
        private val binding: LayoutSubMenuItemBinding,
        listener: NavigationListener
    ) : BaseMenuViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                listener.onNavigationMenuClick(it.tag as NavigationMenu)
            }
        }

        override fun bind(menu: NavigationMenu) {
            binding.menu = menu
            binding.executePendingBindings()
        }
    }
}
