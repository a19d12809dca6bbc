/*
 * As a MenuProvider it adds one share item that always shows on the toolbar, and it handles only
 * that item's taps by starting a share intent.
 */
package com.cylara.news.browser

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.cylara.news.R
import com.cylara.news.utils.IntentUtils

/**
 * Adds a share action to the toolbar that shares [shareUrl] under [title].
 */
class ShareMenuProvider(
    private val context: Context,
    private val title: String,
    private val shareUrl: String
) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menu.add(Menu.NONE, R.id.action_share, Menu.NONE, R.string.share)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning false lets the host or other menu providers handle items that are not share.
        if (menuItem.itemId != R.id.action_share) return false
        context.startActivity(IntentUtils.createShareIntent(title, shareUrl))
        return true
    }
}
