/*
 * Runnable that performs one of several unrelated actions on two captured values. kind picks the
 * action, and each branch casts first and second to the types it expects, so a mismatched pair
 * fails with ClassCastException. The branches swap a callout into a container, load in-app media
 * into a weakly held WebView, apply a parsed vendor disclosure and set a diagnostic flag. Any kind
 * above 6 logs a strict-mode violation and then rethrows it.
 */
package com.cylara.news.ui.radar

import app.consent.ui.k_2

import android.text.TextUtils
import android.webkit.WebView

import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation

import com.urbanairship.iam.info.InAppMessageMediaInfo
import com.urbanairship.webkit.AirshipWebView
import com.wsi.mapcalloutsbasic.WSIMapGeoCalloutView

import helper.LogHelper

import java.lang.ref.WeakReference
import java.util.Locale

import org.json.JSONObject
import org.openjdk.tools.javac.util.JCDiagnostic
import org.openjdk.tools.javac.util.Log
import org.openjdk.tools.javac.util.Options

import retrofit2.Response

// Runs one of several small tasks, chosen by kind, on the two captured values.
class RadarTask(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val view = first as NbcGeoCallOutView
                // Clearing first leaves the new callout as the container's only child.
                view.container.removeAllViews()
                view.container.addView(second as WSIMapGeoCalloutView)
            }
            1 -> {
                val reference = first as WeakReference<*>
                val mediaInfo = second as InAppMessageMediaInfo
                // The referent may already have been collected, in which case nothing is loaded.
                val webView = reference.get() as WebView?
                if (webView != null) {
                    if (InAppMessageMediaInfo.MediaType.VIDEO == mediaInfo.type) {
                        // Video is wrapped in an inline, full-size player. %% gives a literal
                        // percent sign in the format, and htmlEncode escapes the URL for the src
                        // attribute.
                        val html = String.format(
                            Locale.ROOT,
                            "<body style=\"margin:0\"><video playsinline controls height=\"100%%\" width=\"100%%\" src=\"%s\"></video></body>",
                            TextUtils.htmlEncode(mediaInfo.url)
                        )
                        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                    } else {
                        webView.loadUrl(mediaInfo.url)
                    }
                }
            }
            2 -> AirshipWebView.b(first as AirshipWebView, second as String)
            3 -> {
                val response = second as Response<*>
                val target = (first as k_2).a
                try {
                    // A null body is skipped silently. An exception from parsing or from the calls
                    // below is logged, and r1.d and y1 change only if every step before them
                    // succeeded.
                    if (response.body() != null) {
                        val vendorJson = JSONObject(response.body() as String)
                        val disclosure = target.I1(a.a.a.a.b.d.b.e.a(), vendorJson)
                        target.r1.d = disclosure
                        target.y1 = 1
                    }
                } catch (ex: Exception) {
                    LogHelper.logException(
                        ex,
                        StringBuilder("Error while fetching IAB Vendor Disclosure details:  "),
                        6,
                        "TV Vendor"
                    )
                }
            }
            4 -> {
                val factory = first as JCDiagnostic.Factory
                if ((second as Options).d("onlySyntaxErrorsUnrecoverable")) {
                    factory.c.add(JCDiagnostic.DiagnosticFlag.RECOVERABLE)
                }
            }
            5 -> (first as Log).w(second as Options)
            6 -> {
                val policy = first as FragmentStrictMode.Policy
                policy.b.a()
            }
            else -> {
                // The exception is rethrown after logging, so it escapes run to whatever executes
                // this Runnable.
                val violation = second as Violation
                android.util.Log.e(
                    "FragmentStrictMode",
                    "Policy violation with PENALTY_DEATH in " + (first as String),
                    violation
                )
                throw violation
            }
        }
    }
}
