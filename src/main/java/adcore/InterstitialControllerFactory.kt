package adcore

import ads.interstitial.InterstitialWrapper
import android.content.Context
import com.jalrizo.video_intro_maker.R

/**
 * Holds what the app's interstitial is made from, its ad unit id from admob_interstitial_id, and,
 * once CustomApp has set it, the interstitial wrapper itself.
 */
class InterstitialControllerFactory(val context: Context) {
    val adUnitId: String = context.getString(R.string.admob_interstitial_id)
    var adWrapper: InterstitialWrapper? = null
}
