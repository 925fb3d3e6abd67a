/*
 * Shows either a banner or a native ad inside itself, chosen by XML attributes. The constructor
 * reads type, size and template, looks up the banner and native ad unit ids by resource name, and
 * inflates native_ad_holder. onFinishInflate then acts on these fields. Type 0 loads and shows a
 * banner. Any other type goes through a shared NativeAdController. It renders a randomly picked
 * cached native ad if one exists, or else builds an AdLoader request when the network is up, or
 * else hides the view.
 */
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
import android.util.Log
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.common.internal.Preconditions
import ads.nativead.AdEventForwarder
import app.favourites.FavouriteTemplates
import nativead.NativeAdRenderer
import java.util.Objects
import java.util.Random

class PosterAdView(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {
    private var nativeAdController: NativeAdController? = null
    /**
     * Assigned only on the type 0 path, and left null on the native path.
     */
    var bannerAd: BannerAd? = null
    /**
     * 0 means banner and any other value means native, and 0 is also the default when the
     * attribute is missing.
     */
    private var adType: Int = 0
    private var adSize: Int = 0
    private var templateType: Int = 0
    /**
     * Stays null if the resource lookup throws, and is later passed to the ad code as an empty
     * string.
     */
    private var bannerAdId: String? = null
    private var nativeAdId: String? = null

    init {
        val array =
            context.theme.obtainStyledAttributes(attributeSet, AdStyleable.attrs, 0, 0)
        try {
            // Attribute indexes are type 0, size 1, template 3; index 2 is read but its value is
            // discarded.
            adType = array.getInteger(0, 0)
            adSize = array.getInteger(1, 0)
            array.getBoolean(2, true)
            templateType = array.getInteger(3, 0)
        } finally {
            array.recycle()
        }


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
        // requireNonNull throws a NullPointerException with no service, before the cast is tried.
        val mInflater: LayoutInflater =
            Objects.requireNonNull(
                getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                )
            ) as LayoutInflater
        // `this` is the root, so the adProgress and adFrameLayout views found later are children
        // of this view.
        mInflater.inflate(R.layout.native_ad_holder, this)

    }

    /**
     * Runs after init, so adType, adSize, templateType and the ad ids are already set.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val progressBar: ProgressBar = findViewById(R.id.adProgress)
        val adFrameLayout: FrameLayout = findViewById(R.id.adFrameLayout)

        if (adType == 0) {
            bannerAd = BannerAd(context)
            // On this path the host is set before load, while on the native path it is set after.
            bannerAd!!.host = (this)
            bannerAd!!.load(bannerAdId ?: "", adSize, null)
            bannerAd?.show()
        } else {
            //banner handed to the native ad listener
            val banner = BannerAd(context)
            banner.load(bannerAdId ?: "", adSize, null)
            banner.host = (this)

            //native Ad controller
            val nativeAdId = this.nativeAdId ?: ""
            // The controller is created once and then reused, so the native id and context of the
            // first view to get here stay in effect for later views.
            if (NativeAdController.instance == null) {
                NativeAdController.instance =
                    NativeAdController(context.applicationContext, nativeAdId, null)
            }
            nativeAdController = NativeAdController.instance

            //the callback
            val controller = nativeAdController
            val loader = controller?.nativeLoader
            // Each new view replaces the loader's listener, so only the most recent view's banner
            // is bound to it.
            loader?.listener = NativeAdListener(banner, null)

            //show a cached native ad, else request one when online
            if (loader != null) {
                val ads = loader.nativeAds
                if (ads != null && ads.size > 0) {
                    // With 3 cached ads, nextInt(3) yields 0, 1 or 2, so any cached ad can be
                    // chosen.
                    val ad = ads[Random().nextInt(ads.size)]
                    loader.renderTemplate(loader.context, this, ad, templateType)
                    // Returning here skips the network request when a cached ad was rendered.
                    return
                }
                if (FavouriteTemplates.isNetworkConnected(loader.context)) {
                    val loaderContext = loader.context
                    val adUnitId = loader.adUnitId
                    // A null loader context fails here with that message, before a Builder is
                    // created.
                    Preconditions.checkNotNull(loaderContext, "context cannot be null")
                    val builder =
                        AdLoader.Builder(loaderContext, adUnitId)
                    val nativeListener = NativeAdRenderer(loader, this, templateType)
                    // Each builder step catches RemoteException separately, so one failure is
                    // logged and the later steps still run.
                    try {
                        builder.forUnifiedNativeAd(nativeListener)
                    } catch (e: RemoteException) {
                        Log.e("Ads", "Failed to add google native ad listener", e)
                    }
                    val adListener = AdEventForwarder(loader)
                    try {
                        builder.withAdListener(adListener)
                    } catch (e: RemoteException) {
                        Log.e("Ads", "Failed to set AdListener.", e)
                    }
                    var adLoader: AdLoader? = null
                    try {
                        adLoader = builder.build()
                    } catch (e: RemoteException) {
                        Log.e("Ads", "Failed to build AdLoader.", e)
                    }
                    // If build failed, adLoader is null and no request is sent.
                    adLoader?.loadAd(AdRequest.Builder().build())
                } else {
                    // With no cached ad and no network the view is hidden, whereas a null loader
                    // leaves it visible and empty.
                    visibility = View.GONE
                }
            }
        }
    }
}
