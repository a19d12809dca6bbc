/*
 * Logs a debug line naming the concrete fragment class each time a Fragment lifecycle or
 * options-menu callback runs, so any fragment extending it gets that trace. Most overrides call
 * super first and then log; onCreateView and onOptionsItemSelected log first because they return
 * what super returns. The options-menu callbacks, onActivityCreated, onDestroy and
 * onViewStateRestored are final, so their logging cannot be lost. The rest stay open and keep
 * their log line only when a subclass override calls super.
 */
package com.cylara.news

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import timber.log.Timber

/**
 * Debug Fragment class to logger when lifecycle is executed
 */
open class LifecycleFragment : Fragment {

    /**
     * Passes 0 as the layout id, so Fragment's default onCreateView inflates nothing and returns
     * null unless a subclass supplies a view.
     */
    constructor() : super(0)

    /**
     * Fragment inflates this layout in super.onCreateView, and onCreateView below returns that
     * view unchanged.
     */
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Repeats Fragment's deprecation so callers of this override get the same warning.
     */
    @Deprecated("Deprecated in Fragment")
    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // this@LifecycleFragment::class is the runtime class, so a subclass named HomeFragment
        // logs "HomeFragment onActivityCreated"; every log line below uses the same prefix.
        Timber.d("%s onActivityCreated", this@LifecycleFragment::class.java.simpleName)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.d("%s onAttach", this@LifecycleFragment::class.java.simpleName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("%s onCreate", this@LifecycleFragment::class.java.simpleName)
    }

    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        Timber.d("%s onCreateOptionsMenu", this@LifecycleFragment::class.java.simpleName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.d("%s onCreateView", this@LifecycleFragment::class.java.simpleName)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    final override fun onDestroy() {
        super.onDestroy()
        Timber.d("%s onDestroy", this@LifecycleFragment::class.java.simpleName)
    }

    final override fun onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu()
        Timber.d("%s onDestroyOptionsMenu", this@LifecycleFragment::class.java.simpleName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("%s onDestroyView", this@LifecycleFragment::class.java.simpleName)
    }

    override fun onDetach() {
        super.onDetach()
        Timber.d("%s onDetach", this@LifecycleFragment::class.java.simpleName)
    }

    /**
     * Returns Fragment's result unchanged, and because this method is final no subclass can handle
     * a menu item here.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Timber.d("%s onOptionsItemSelected", this@LifecycleFragment::class.java.simpleName)
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        Timber.d("%s onPause", this@LifecycleFragment::class.java.simpleName)
    }

    final override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        Timber.d("%s onPrepareOptionsMenu", this@LifecycleFragment::class.java.simpleName)
    }

    override fun onResume() {
        super.onResume()
        Timber.d("%s onResume", this@LifecycleFragment::class.java.simpleName)
    }

    /**
     * Runs when state is saved, which can come after onStop, so this line may appear out of order
     * with the others.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Timber.d("%s onSaveInstanceState", this@LifecycleFragment::class.java.simpleName)
    }

    override fun onStart() {
        super.onStart()
        Timber.d("%s onStart", this@LifecycleFragment::class.java.simpleName)
    }

    override fun onStop() {
        super.onStop()
        Timber.d("%s onStop", this@LifecycleFragment::class.java.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("%s onViewCreated", this@LifecycleFragment::class.java.simpleName)
    }

    final override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        Timber.d("%s onViewStateRestored", this@LifecycleFragment::class.java.simpleName)
    }
}
