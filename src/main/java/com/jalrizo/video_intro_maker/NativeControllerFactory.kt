package com.jalrizo.video_intro_maker

import ads.nativead.NativeAdLoader
import android.content.Context

/**
 * Holds what the app's native ads are loaded from, the ad unit id from admob_native_ad_id, and,
 * once CustomApp has set it, the native ad loader itself.
 */
class NativeControllerFactory(val context: Context) {
    val adUnitId: String = context.getString(R.string.admob_native_ad_id)
    var adWrapper: NativeAdLoader? = null
}
