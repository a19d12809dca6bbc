// Stand-in for the OneTrust headless SDK's response value (the SDK is served by no registry).
package com.onetrust.otpublishers.headless.Public.Response

class OTResponse(
    val responseType: String,
    val responseCode: Int,
    val responseMessage: String,
    val responseData: String?
) {
    override fun toString(): String =
        "OTResponse{type=$responseType, code=$responseCode, message=$responseMessage, data=$responseData}"
}
