/*
 * Contract for an interstitial ad: call load, check isLoaded, then call show.
 */
package ads.interstitial

interface InterstitialWrapper {
    fun load()

    fun isLoaded(): Boolean

    fun show()
}
