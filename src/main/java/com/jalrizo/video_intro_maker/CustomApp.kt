/*
 * Sets up advertising when the application starts. It first makes sure a shared AdManager exists,
 * then starts the Mobile Ads SDK with an app id looked up by resource name and runs InitRunnable
 * on a background thread. Last, it gives the interstitial and native factories their ad wrappers,
 * each built from the factory's own context and ad unit id.
 */
package com.jalrizo.video_intro_maker

import adcore.AdManager
import adcore.InterstitialCallback
import adcore.InterstitialControllerFactory
import adcore.NativeCallback
import com.jalrizo.video_intro_maker.NativeControllerFactory
import app.base.HiltBaseApplication
import ads.interstitial.InterstitialAdWrapper
import ads.nativead.NativeAdLoader
import com.google.android.gms.ads.MobileAds
import startup.InitRunnable

class CustomApp : HiltBaseApplication() {


    /**
     * The factory is created lazily, on first access in onCreate, so `this` is already an attached
     * context when it is built.
     */
    private val interstitialManager by lazy {
        InterstitialControllerFactory(this)
    }

    private val nativeManager by lazy {
        NativeControllerFactory(this)
    }

    override fun onCreate() {
        super.onCreate()

        // The AdManager is created only when none exists yet, and the `!!` below depends on this
        // step having run.
        if (AdManager.instance == null) {
            synchronized(AdManager::class.java) {
                AdManager.instance = AdManager(null)
            }
        }
        val controller = AdManager.instance!!
        // If the resource cannot be resolved, this is an empty string, and MobileAds is still
        // initialized with it.
        val id = getString("admob_app_id")

        //initialize the mobile ads settings once
        MobileAds.initialize(this, id)

        try {
            // Startup work runs off the main thread, and an exception while starting the thread is
            // swallowed, so onCreate always continues.
            Thread(InitRunnable(this, controller)).start()
        } catch (ignored: Exception) {

        }

        val interstitialFactory = interstitialManager
        // The callback is bound back to the same factory that owns the wrapper.
        interstitialFactory.adWrapper = InterstitialAdWrapper(
            interstitialFactory.context,
            interstitialFactory.adUnitId,
            InterstitialCallback(interstitialFactory),
        )
        val nativeFactory = nativeManager
        nativeFactory.adWrapper = NativeAdLoader(
            nativeFactory.context,
            nativeFactory.adUnitId,
            NativeCallback(nativeFactory),
        )
    }

    /**
     * Looks up a string resource by its name at runtime and returns an empty string when the
     * lookup or read throws.
     */
    private fun getString(name: String): String {
        var response = ""
        try {
            response = applicationContext.getString(
                applicationContext.resources
                    .getIdentifier(
                        name,
                        "string",
                        applicationContext.packageName
                    )
            )
        } catch (ignored: Exception) {

        }
        return response
    }

}
