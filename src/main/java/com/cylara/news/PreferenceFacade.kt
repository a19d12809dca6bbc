package com.cylara.news

/** The IAB GPP consent values and the names the storage reads them under. */
interface PreferenceFacade {
    var onetrustGPPString: String?
        get() = null
        set(value) {}
    var onetrustGPP_SID: String?
        get() = null
        set(value) {}

    fun getDefaultFacadeName(): String = onetrustGPPString.orEmpty()

    fun getDefaultFacadeSetting(): String = onetrustGPP_SID.orEmpty()
}
