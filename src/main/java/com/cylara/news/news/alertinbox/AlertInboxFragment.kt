package com.cylara.news.news.alertinbox

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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

@AndroidEntryPoint
class AlertInboxFragment :
    Hilt_AlertInboxFragment<FragmentAlertInboxBinding>(FragmentAlertInboxBinding::inflate) {
    val viewModel: AlertInboxViewModel by activityViewModels()
    val adapter: AlertInboxAdapter by lifecycleAwareLazy {
        AlertInboxAdapter(AlertItemClickListener(this), P0())
    }
    /**
     * The inbox is taken from MessageCenter when the fragment is constructed.
     */
    val inbox: Inbox = MessageCenter.f().f
    /**
     * A single lazy instance lets k1 remove the same listener that n1 added; a fresh instance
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
     * The ad view, adapter and refresh listener are dropped before super so the destroyed view
     * keeps no references to them.
     */
    override fun f1() {
        adView = null
        binding.inboxList.setAdapter(null)
        binding.refreshLayout.setOnRefreshListener(null)
        super.f1()
    }

    override fun k1() {
        inbox.a.remove(inboxListener)
        super.k1()
    }

    override fun n1() {
        super.n1()
        // The last-opened time is stored every time n1 runs.
        preferenceStorage.alertInboxLastVisitTime = System.currentTimeMillis()
        analyticsManager.trackAlertInboxView()
        // Updates arrive only between n1 and k1, and the listener is in place before c(null) is
        // called.
        inbox.a.add(inboxListener)
        inbox.c(null)
    }

    override fun r1(view: View, savedInstanceState: Bundle?) {
        super.r1(view, savedInstanceState)
        // 16 dp of spacing is converted to pixels for the current display.
        val spaceItemDecoration = AlertsInboxItemDecoration(16.dpToPx)
        binding.inboxList.i(spaceItemDecoration)
        y1()
        binding.inboxList.setLayoutManager(object : LinearLayoutManager(RecyclerView.VERTICAL) {
            // Rows fill the list width and wrap their height.
            override fun H(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        })

        binding.inboxList.setAdapter(adapter)
        binding.refreshLayout.setOnRefreshListener(AlertInboxRefreshListener(this))
        viewModel.items.e(P0(), AlertInboxListObserver(this))
    }

    companion object
}
