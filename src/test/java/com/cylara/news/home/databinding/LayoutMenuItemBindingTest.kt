/*
 * Binds NavigationMenu entries to a menu row and checks the title text, the tags and whether the
 * expand icon is visible.
 */
package com.cylara.news.home.databinding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.cylara.news.home.R
import com.cylara.news.ui.model.NavigationMenu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A discover menu row shows its entry's title, carries the entry as its tag for the click
// handlers, and shows the expand icon only for an entry with sub entries.
@RunWith(RobolectricTestRunner::class)
class LayoutMenuItemBindingTest {
    private val app: Context = ApplicationProvider.getApplicationContext()

    private fun bind(menu: NavigationMenu): LayoutMenuItemBinding {
        val root = LayoutInflater.from(app).inflate(R.layout.layout_menu_item, null)
        // The binding is built directly over an inflated root, with no DataBindingComponent.
        val binding = LayoutMenuItemBindingImpl(null, root)
        binding.setMenu(menu)
        // executePendingBindings applies the bound values right away instead of waiting for a
        // frame.
        binding.executePendingBindings()
        return binding
    }

    @Test
    fun entryWithSubEntriesShowsTitleAndExpandIcon() {
        val menu = NavigationMenu(title = "Deportes", children = arrayListOf(NavigationMenu(title = "Fútbol")))
        val binding = bind(menu)

        assertEquals("Deportes", binding.title.text.toString())
        // assertSame checks that the tags hold the entry object itself, not a copy.
        assertSame(menu, binding.root.tag)
        assertSame(menu, binding.icon.tag)
        assertEquals(View.VISIBLE, binding.icon.visibility)
    }

    @Test
    fun entryWithoutSubEntriesHidesExpandIcon() {
        // An empty child list and a missing child list both hide the icon.
        assertEquals(View.GONE, bind(NavigationMenu(title = "Clima", children = arrayListOf())).icon.visibility)
        assertEquals(View.GONE, bind(NavigationMenu(title = "Clima")).icon.visibility)
    }
}
