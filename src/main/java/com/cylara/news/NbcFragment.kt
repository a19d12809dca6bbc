package com.cylara.news

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.viewbinding.ViewBinding
import com.cylara.news.extension.isTablet
import com.cylara.news.utils.logScreenView
import java.util.concurrent.TimeUnit

abstract class NbcFragment<T : ViewBinding> : LifecycleFragment {

    /** binds an already inflated view when no binding factory is given */
    protected var viewBinder: ((view: View) -> ViewBinding)? = null

    private var _binding: ViewBinding? = null

    @Suppress("UNCHECKED_CAST")
    val binding: T get() = _binding as T

    private val bindInflater: ((layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> T)?

    constructor(
        bindInflater: (layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> T,
    ) : this(bindInflater, 0)


    /** create the view from the binding factory, or from the layout when there is none */
    constructor(
        bindInflater: ((layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> T)?,
        @LayoutRes contentLayoutId: Int,
    ) : super(contentLayoutId) {
        this.bindInflater = bindInflater
        // Needs at least one way to build the view; with neither, the fragment could not create
        // its view.
        if (contentLayoutId == 0 && bindInflater == null) throw IllegalArgumentException("You must either set a layout or a Binding::bind")
    }

    /** Whether the fragment is added, not detached or being removed, and has its view */
    open fun isReadyToUpdate() = !isDetached && activity != null && !isRemoving && isAdded
            && view != null


    /**
     *Fragments to override in order to receive new intents
     */
    open fun onIntentReceived(intent: Intent) {}

    fun isTabletDevice(): Boolean {
        return requireActivity().isTablet()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        /** try creating from a binding */
        var view: View? = bindInflater?.let { bindingFactory ->
            val viewBinding = bindingFactory(inflater, container, false)
            // The binding is kept even if its root is null, and it is cleared in onDestroyView.
            _binding = viewBinding
            viewBinding.root.takeIf { it != null }
        }
        /** else create from a single inflation function */
        if (view == null) view = super.onCreateView(inflater, container, savedInstanceState)?.apply {
            // viewBinder is used only when no view came from bindInflater.
            viewBinder?.let { binder ->
                binder(this)?.let { vb ->
                    _binding = vb
                }
            }
        }
        return view
    }

    override fun onDestroyView() {
        // Dropped before super so binding is not used after the view is destroyed; accessing it
        // afterwards fails the cast.
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        logScreenView(this::class.java.name)
    }

    /**
     * Navigates with the given action only when it exists for the current destination
     * and can be resolved from the current graph.
     */
    fun NavController.navigateIfActionExists(actionResId: Int) {
        val navGraph = this.currentDestination
        val moduleId = navGraph?.getAction(actionResId)?.destinationId
        val graph = this.currentDestination?.run {
            this as? NavGraph ?: this.parent
        }
        // Navigates only if the action's destination resolves within the graph, avoiding an
        // exception for an unknown action.
        if (moduleId != null && graph != null && graph.findNode(moduleId) != null) {
            this.navigate(actionResId, null, null)
        }
    }

    companion object {

        /**
         * Whole seconds truncate: 59,999 ms is 59 s, so a timeout of 60 is not expired yet. A
         * start time in the future gives a negative difference, which is never expired for
         * non-negative timeouts.
         */
        fun isExpired(startTimeMs: Long, timeoutSeconds: Long): Boolean {
            val tsLong = System.currentTimeMillis()
            val diff = tsLong - startTimeMs
            val diffSeconds: Long = TimeUnit.MILLISECONDS.toSeconds(diff)
            return diffSeconds >= timeoutSeconds
        }
    }
}
