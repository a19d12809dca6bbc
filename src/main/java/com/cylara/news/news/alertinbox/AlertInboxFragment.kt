/*
 * Lists Airship message center alerts that come from a view model scoped to the activity. The
 * fragment observes the view model's items and feeds them to AlertInboxAdapter. An inbox listener
 * is registered in onResume and removed in onPause. Each resume stores the visit time, records a
 * view and asks the inbox to fetch. Pull to refresh and the list observer are wired in
 * onViewCreated and released in onDestroyView.
 */
package com.cylara.news.news.alertinbox

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.NbcFragment
import com.cylara.news.PreferenceStorage
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.core.extensions.lifecycleAwareLazy
import com.cylara.news.home.databinding.FragmentAlertInboxBinding
import com.cylara.news.ui.view.NbcAdView
import com.urbanairship.messagecenter.Inbox
import com.urbanairship.messagecenter.InboxListener
import com.urbanairship.messagecenter.MessageCenter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(NbcFragment::class)
class AlertInboxFragment :
    Hilt_AlertInboxFragment<FragmentAlertInboxBinding>(FragmentAlertInboxBinding::inflate) {
    /**
     * Being scoped to the activity, this view model outlives the fragment's view, and
     * AlertItemClickListener posts into the same instance.
     */
    val viewModel: AlertInboxViewModel by activityViewModels()
    /**
     * The adapter uses viewLifecycleOwner, so it must first be read only after the view exists, as
     * it is in onViewCreated.
     */
    val adapter: AlertInboxAdapter by lifecycleAwareLazy {
        AlertInboxAdapter(AlertItemClickListener(this), viewLifecycleOwner)
    }
    /**
     * MessageCenter.shared() is read when the fragment is constructed, not when the view is
     * created.
     */
    val inbox: Inbox = MessageCenter.shared().inbox
    /**
     * A single lazy instance lets onPause remove the same listener that onResume added; a fresh instance
     * would stay registered.
     */
    val inboxListener: InboxListener by lazy {
        AlertInboxMessagesListener(this)
    }

    var adView: NbcAdView? = null

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    /**
     * Clearing the adapter and the refresh listener drops their references before the view goes
     * away.
     */
    override fun onDestroyView() {
        adView = null
        binding.inboxList.adapter = null
        binding.refreshLayout.setOnRefreshListener(null)
        super.onDestroyView()
    }

    override fun onPause() {
        inbox.removeListener(inboxListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The last-opened time is stored every time the inbox resumes.
        preferenceStorage.alertInboxLastVisitTime = System.currentTimeMillis()
        analyticsManager.trackAlertInboxView()
        // Updates arrive only between onResume and onPause, and the listener is in place before
        // the fetch is asked for.
        inbox.addListener(inboxListener)
        inbox.fetchMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 16 dp is converted to pixels for the spacing between items.
        val spaceItemDecoration = AlertsInboxItemDecoration(16.dpToPx())
        binding.inboxList.addItemDecoration(spaceItemDecoration)
        // Rows inflated without layout params default to full width and wrapped height.
        binding.inboxList.layoutManager = object : LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }

        binding.inboxList.adapter = adapter
        binding.refreshLayout.setOnRefreshListener(AlertInboxRefreshListener(this))
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and a
        // new one is added on re-creation.
        viewModel.items.observe(viewLifecycleOwner, AlertInboxListObserver(this))
    }

    companion object
}
