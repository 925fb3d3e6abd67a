package ads.listener

/**
 * Receives the events of one ad from the ad wrappers. A load failure carries the ad network's
 * error code and, where one is known, a message (the wrappers pass null).
 */
interface AdEventListener {
    fun onAdClosed()

    fun onAdFailedToLoad(errorCode: Int, errorMessage: String?)

    fun onAdLeftApplication()

    fun onAdLoaded()

    fun onAdOpened()

    fun onAdClicked()
}
