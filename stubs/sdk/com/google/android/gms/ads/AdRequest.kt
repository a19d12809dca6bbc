// Stand-in for Google Mobile Ads (an ad service; see README "Stand-ins"): the error codes a failed
// ad request reports.
package com.google.android.gms.ads

class AdRequest {
    companion object {
        const val ERROR_CODE_INTERNAL_ERROR = 0
        const val ERROR_CODE_INVALID_REQUEST = 1
        const val ERROR_CODE_NETWORK_ERROR = 2
        const val ERROR_CODE_NO_FILL = 3
        const val ERROR_CODE_APP_ID_MISSING = 8
    }
}
