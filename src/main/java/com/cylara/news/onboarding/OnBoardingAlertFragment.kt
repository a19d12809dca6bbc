/*
 * Onboarding screen that lists news alert tags in a RecyclerView. Once the view exists, it binds
 * the view model and adapter, loads the stored tags from Room on an IO coroutine, copies fields
 * onto them from the tag list held by the injected PushNotificationTagsManager, and passes the
 * result to the adapter on the main thread. Hilt must inject the manager before the tags are first
 * read.
 */
package com.cylara.news.onboarding

import com.cylara.news.NbcFragment
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import com.cylara.news.OnBoardingViewModel
import com.cylara.news.core.extensions.lifecycleAwareLazy
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.data.room.dao.TagDao
import com.cylara.news.data.room.model.Tag
import com.cylara.news.news.notifications.NewsAlertsTagListAdapter
import com.cylara.news.news.notifications.PushNotificationTagsManager
import com.cylara.news.shared.R
import com.cylara.news.shared.databinding.FragmentOnboardingBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Onboarding fragment listing the news alert tags.
 */
@AndroidEntryPoint(NbcFragment::class)
class OnBoardingAlertFragment : Hilt_OnBoardingAlertFragment<FragmentOnboardingBinding>(FragmentOnboardingBinding::inflate) {

    @Inject
    lateinit var uaTagsManager: PushNotificationTagsManager

    /**
     * Created on first access, here when onViewCreated binds it.
     */
    private val viewModel by lazy {
        OnBoardingAlertProvider(this, 1)() as OnBoardingViewModel
    }

    /**
     * Read from the manager once on first access and cached for the fragment's lifetime.
     */
    private val tags: ArrayList<Tag> by lazy {
        uaTagsManager.tags
    }

    /**
     * Built at construction and public, so updateTagSelection can reach the same DAO.
     */
    val tagDao = NbcRoomDatabase.getInstance().tagDao()
    private val adapter by lifecycleAwareLazy {
        initAlertPrefAdapter(tags, tagDao)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // requireContext throws when the fragment is detached, so the constraint update runs only
        // while it is added.
        if (isAdded) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(requireContext(), R.layout.alert_preference_fragment)
            constraintSet.applyTo(binding!!.rootLayout)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            viewModel = this@OnBoardingAlertFragment.viewModel
            recyclerView.adapter = adapter
        }

        // The Room query runs off the main thread, since Room rejects main-thread queries by
        // default.
        lifecycleScope.launch(Dispatchers.IO) {
            val pushTags = tagDao.getAll().also { pushTagTable ->
                // Stored tags take their titles, and whether they can be switched, from the matching alert tags
                pushTagTable.forEach { dbTagEntry ->
                    tags.firstOrNull {
                        it.id == dbTagEntry.id
                    }?.let {
                        dbTagEntry.displayName = it.displayName
                        dbTagEntry.selectable = it.selectable
                    }
                }
            }

            // The adapter is touched only on the main thread, in a child of the IO coroutine.
            launch(Dispatchers.Main) {
                adapter.init(requireContext(), pushTags)
            }
        }
    }

    /**
     * Adapter for alert [tags]
     */
    private fun initAlertPrefAdapter(tags: MutableList<Tag>, tagDao: TagDao): NewsAlertsTagListAdapter {
        return NewsAlertsTagListAdapter(OnboardingTagPermissionListener(this))
    }

    companion object
}
