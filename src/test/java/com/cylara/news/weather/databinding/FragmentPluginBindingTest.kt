/*
 * Builds the plugin fragment's binding directly over an inflated layout under Robolectric. It
 * checks that the binding exposes the layout's views, registers itself on the root, and has
 * nothing pending once bound.
 */
package com.cylara.news.weather.databinding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import com.cylara.news.weather.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The weather plugin screen's binding maps its layout's Compose host and frame by their ids.
@RunWith(RobolectricTestRunner::class)
class FragmentPluginBindingTest {
    private val app: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun bindsTheComposeHostAndFrameOfItsLayout() {
        val root = LayoutInflater.from(app).inflate(R.layout.fragment_plugin, null)
        val binding = FragmentPluginBindingImpl(null, root)

        assertSame(root.findViewById<View>(R.id.composeView), binding.composeView)
        assertSame(root.findViewById<View>(R.id.frameLayout), binding.frameLayout)
        // getBinding must find this binding from the root alone, while the root's plain tag is
        // expected to be left null.
        assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(root))
        assertNull(root.tag)
        binding.executePendingBindings()
        assertFalse(binding.hasPendingBindings())
    }
}
