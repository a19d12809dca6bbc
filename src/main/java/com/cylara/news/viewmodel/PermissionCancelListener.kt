/*
 * Handles a fragment result from a permission prompt. Codes 0 and 1 clear the cancelled result and
 * report false to a (Boolean) -> Unit callback; any other code clears the ok result and launches
 * the background location request.
 */
package com.cylara.news.viewmodel

import android.Manifest
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult

/**
 * The callback's type must suit inner; otherwise the cast throws at run time.
 */
class PermissionCancelListener(
    private val fragment: Fragment,
    private val callback: Any,
    private val inner: Int,
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
       when(inner){
           0-> {
               fragment.clearFragmentResult("result_cancelled")
               (callback as (Boolean) -> Unit).invoke(false)
           }
           1-> {
               fragment.clearFragmentResult("result_cancelled")
               (callback as (Boolean) -> Unit).invoke(false)
           }
           else->{
               fragment.clearFragmentResult("result_ok")
               (callback as ActivityResultLauncher<String>).launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
           }
       }
    }
}
