/*
 * On a locale-change broadcast, whose action is matched case-insensitively, passes the context and
 * the market's Spanish flag to LocaleManager.wrapContext; other actions and a null intent do
 * nothing.
 */
package com.cylara.news.core.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.compose.runtime.internal.StabilityInferred

import com.cylara.news.utils.LocaleManager
import com.cylara.news.utils.MarketUtils

@StabilityInferred(parameters = 0)
class NbcLocaleChangedReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action.equals(Intent.ACTION_LOCALE_CHANGED, true)) {
            LocaleManager.wrapContext(context, MarketUtils.instance.isSpanish())
        }
    }
}
