package com.velnonor.library.advert.view

import adcore.AdStyleable
import adcore.BannerAd
import adcore.NativeAdController
import adcore.NativeAdListener
import android.content.Context
import android.os.RemoteException
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.jalrizo.video_intro_maker.R
import app.resources.e_2
import k3.b_2
import k3.c_2
import ads.client.a6_2
import ads.client.d6_2
import ads.client.j6_2
import ads.client.k1_2
import ads.client.l5_2
import ads.client.v1_2
import ads.nativead.AdEventForwarder
import nativead.AdEventListener
import network.NetworkChecker
import java.util.Objects
import java.util.Random

/**
 * Frame that inflates native_ad_holder into itself and, once inflated, shows either a banner or a
 * native ad depending on adType.
 */
class PosterAdView(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {
    private var nativeAdController: NativeAdController? = null
    var bannerAd: BannerAd? = null
    private var adType: Int = 0
    private var adSize: Int = 0
    private var adCount: Int = 0
    private var bannerAdId: String? = null
    private var nativeAdId: String? = null

    init {
        val array =
            context.theme.obtainStyledAttributes(attributeSet, AdStyleable.attrs, 0, 0)
        try {
            // Attribute indexes are type 0, size 1, count 3; index 2 is read but its value is
            // discarded.
            adType = array.getInteger(0, 0)
            adSize = array.getInteger(1, 0)
            array.getBoolean(2, true)
            adCount = array.getInteger(3, 0)
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            array.recycle()
        }


        // A missing resource makes getIdentifier return 0 and getString throw; the id then stays
        // null and loading falls back to an empty string.
        try {
            bannerAdId = context.applicationContext.getString(
                context.applicationContext.resources
                    .getIdentifier(
                        "admob_banner_id",
                        "string",
                        context.applicationContext.packageName
                    )
            )
        } catch (ignored: Exception) {

        }

        try {
            nativeAdId = context.applicationContext.getString(
                context.applicationContext.resources
                    .getIdentifier(
                        "admob_native_ad_id",
                        "string",
                        context.applicationContext.packageName
                    )
            )
        } catch (ignored: Exception) {

        }
        val mInflater: LayoutInflater =
            Objects.requireNonNull(
                getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                )
            ) as LayoutInflater
        mInflater.inflate(R.layout.native_ad_holder, this)

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val progressBar: ProgressBar = findViewById(R.id.adProgress)
        val adFrameLayout: FrameLayout = findViewById(R.id.adFrameLayout)

        // Only adType 0 takes the banner path; every other value goes to the native path.
        if (adType == 0) {
            bannerAd = BannerAd(context)
            bannerAd!!.host = (this)
            bannerAd!!.load(bannerAdId ?: "", adSize, null)
            bannerAd?.show()
        } else {
            //banner handed to the native ad listener
            val banner = BannerAd(context)
            banner.load(bannerAdId ?: "", adSize, null)
            banner.host = (this)

            //native Ad controller
            val context = context
            val nativeAdId = this.nativeAdId ?: ""
            // One controller is shared by every instance, built from the application context so it
            // does not keep this view's context.
            if (NativeAdController.instance == null) {
                NativeAdController.instance =
                    NativeAdController(context.applicationContext, nativeAdId, null)
            }
            nativeAdController = NativeAdController.instance

            //the callback
            val controller = nativeAdController
            val loader = controller?.nativeLoader
            // Each view replaces the shared loader's listener, so native events reach the banner
            // of the most recently inflated view.
            loader?.listener = NativeAdListener(banner, null)

            //show a cached native ad, else request one when online
            if (loader != null) {
                val ads = loader.nativeAds
                // A cached ad is chosen at random, e.g. with 3 cached ads the index is 0 to 2;
                // returning here avoids a new request.
                if (ads != null && ads.size > 0) {
                    val ad = ads[Random().nextInt(ads.size)]
                    loader.render(loader.context, this, ad, adCount)
                    return
                }
                if (NetworkChecker.isOnline(loader.context)) {
                    val loaderContext = loader.context
                    val adUnitId = loader.adUnitId
                    com.google.android.gms.common.internal.a_2.i(loaderContext, "context cannot be null")
                    val clientApi = d6_2.i.b
                    val builder =
                        a6_2(clientApi, loaderContext, adUnitId, v1_2()).b(loaderContext, false) as j6_2
                    val nativeListener = AdEventListener(loader, this, adCount)
                    try {
                        builder.Z2(k1_2(nativeListener))
                    } catch (e: RemoteException) {
                        e_2.g("Failed to add google native ad listener", e)
                    }
                    val adListener = AdEventForwarder(loader)
                    try {
                        builder.F1(l5_2(adListener))
                    } catch (e: RemoteException) {
                        e_2.g("Failed to set AdListener.", e)
                    }
                    var adLoader: b_2? = null
                    try {
                        adLoader = b_2(loaderContext, builder.E0())
                    } catch (e: RemoteException) {
                        e_2.f("Failed to build AdLoader.", e)
                    }
                    adLoader!!.a(c_2.a_2().b())
                } else {
                    // With no cached ad and no connection the whole view is hidden.
                    visibility = View.GONE
                }
            }
        }
    }
}
