package adcore

import ads.listener.AdEventListener
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.jalrizo.video_intro_maker.R

/**
 * A banner that is loaded first and shown later in host, in place of host's progress bar.
 */
class BannerAd(private val context: Context) {
    /**
     * The view the banner is shown in: its adFrameLayout if it has one, else host itself.
     */
    var host: ViewGroup? = null
    private var adView: AdView? = null

    /**
     * adSize 1 is a large banner, 2 a medium rectangle, anything else a standard banner.
     */
    fun load(adUnitId: String, adSize: Int, listener: AdEventListener?) {
        adView = AdView(context).apply {
            setAdSize(
                when (adSize) {
                    1 -> AdSize.LARGE_BANNER
                    2 -> AdSize.MEDIUM_RECTANGLE
                    else -> AdSize.BANNER
                }
            )
            setAdUnitId(adUnitId)
            setAdListener(object : AdListener() {
                override fun onAdClosed() {
                    listener?.onAdClosed()
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    listener?.onAdFailedToLoad(errorCode, null)
                }

                override fun onAdLeftApplication() {
                    listener?.onAdLeftApplication()
                }

                override fun onAdLoaded() {
                    listener?.onAdLoaded()
                }

                override fun onAdOpened() {
                    listener?.onAdOpened()
                }

                override fun onAdClicked() {
                    listener?.onAdClicked()
                }
            })
            loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * Does nothing before load or without a host.
     */
    fun show() {
        val host = host ?: return
        val view = adView ?: return
        host.findViewById<View>(R.id.adProgress)?.visibility = View.GONE
        val frame = host.findViewById<ViewGroup>(R.id.adFrameLayout) ?: host
        (view.parent as? ViewGroup)?.removeView(view)
        frame.removeAllViews()
        frame.addView(view)
    }
}
