/*
 * Callbacks for HomeFragment: a non-null bundle goes to push-notification handling, and deferred
 * params are posted as a DispatchTask on the root layout, which throws if the binding is null.
 */
package com.cylara.news

import android.os.Bundle
import app.dispatch3.DispatchTask
import com.cylara.news.home.databinding.FragmentHomeBinding
import com.cylara.news.ui.model.BranchParams

val behaviorBranchDeeplinkCallback = { fragment: HomeFragment, bundle: Bundle? ->
    if (bundle != null) {
        fragment.handlePushNotification(bundle)
    }
}

val behaviorDeferredDeeplinkCallback: (HomeFragment, BranchParams) -> Unit = { fragment, params ->
    val binding = fragment.binding!! as FragmentHomeBinding
    binding.rootLayout.post(DispatchTask(params, 28, fragment))
}
