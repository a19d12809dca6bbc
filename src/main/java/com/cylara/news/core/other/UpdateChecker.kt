package com.cylara.news.core.other

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.cylara.news.PreferenceStorage
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Whether to prompt for an app update, from the pending-update flag an update check stores, and
 * the store page that the prompt opens.
 */
class UpdateChecker @Inject constructor(
    @ApplicationContext private val context: Context,
    private val preferenceStorage: PreferenceStorage,
) {
    /** An update is pending and the user has not been told yet. */
    fun isAppUpdateRequired(): Boolean =
        preferenceStorage.isPendingUpdateFlag() && !preferenceStorage.updatePromptShown

    /** The user took the prompt's update action before, and the update is still pending. */
    fun isAskAboutUpdates(): Boolean =
        preferenceStorage.isPendingUpdateFlag() && preferenceStorage.updatePromptShown && preferenceStorage.updatePromptResult

    /** Opens the app's store page, on the web when no store app is installed. */
    fun ask() {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(market)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
