package com.jalrizo.video_intro_maker

import adcore.AdManager
import adcore.InterstitialCallback
import adcore.InterstitialControllerFactory
import adcore.NativeCallback
import com.jalrizo.video_intro_maker.NativeControllerFactory
import android.os.RemoteException
import app.base.HiltBaseApplication
import app.resources.e_2
import h.t_2
import ads.interstitial.InterstitialAdWrapper
import ads.client.b7_2
import ads.client.d6_2
import ads.client.r8_2
import ads.client.t7_2
import ads.client.v1_2
import ads.client.z5_2
import nativewrapper.NativeAdWrapper
import startup.InitRunnable

class CustomApp : HiltBaseApplication() {


    /**
     * Lazy, so each factory is built on first use inside onCreate, after the application context
     * exists.
     */
    private val interstitialManager by lazy {
        InterstitialControllerFactory(this)
    }

    private val nativeManager by lazy {
        NativeControllerFactory(this)
    }

    override fun onCreate() {
        super.onCreate()

        // Created only when absent; later calls reuse the same instance.
        if (AdManager.instance == null) {
            synchronized(AdManager::class.java) {
                AdManager.instance = AdManager(null)
            }
        }
        val controller = AdManager.instance!!
        // Empty when the resource is missing, because getString below swallows the lookup failure.
        val id = getString("admob_app_id")

        //initialize the mobile ads settings once
        val settings = t7_2.b()
        // The lock plus the null check on settings.a makes this setup run at most once per
        // process.
        synchronized(t7_2.f) {
            if (settings.a == null) {
                try {
                    if (t_2.u == null) {
                        t_2.u = t_2(8)
                    }
                    t_2.u.s(this, id)
                    val clientApi = d6_2.i.b
                    settings.a = z5_2(clientApi, this).b(this, false) as b7_2
                    settings.a.v0(v1_2())
                    settings.a.p()
                    settings.a.K1(id, j4.b_2(p1.t_2(settings, this)))
                    r8_2.a(this)
                    if (!d6_2.i.e.a(r8_2.e)) {
                        var endsWith: Boolean
                        try {
                            // If the version cannot be read, endsWith is forced to true so the
                            // fallback assignment below is skipped.
                            endsWith = settings.a.V2().endsWith("0")
                        } catch (e: RemoteException) {
                            e_2.j("Unable to get version string.")
                            endsWith = true
                        }
                        if (!endsWith) {
                            e_2.j("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.")
                            settings.d = t_2(settings)
                        }
                    }
                } catch (e: RemoteException) {
                    e_2.g("MobileAdsSettingManager initialization failed", e)
                }
            }
        }

        try {
            // Started on its own thread to keep it off the main thread; a failure to start is
            // swallowed so app start continues.
            Thread(InitRunnable(this, controller)).start()
        } catch (ignored: Exception) {

        }

        val interstitialFactory = interstitialManager
        interstitialFactory.adWrapper = InterstitialAdWrapper(
            interstitialFactory.context,
            interstitialFactory.adUnitId,
            InterstitialCallback(interstitialFactory),
            null
        )
        val nativeFactory = nativeManager
        nativeFactory.adWrapper = NativeAdWrapper(
            nativeFactory.context,
            nativeFactory.adUnitId,
            NativeCallback(nativeFactory),
            null
        )
    }

    /**
     * Looks up a string resource by name and returns an empty string instead of throwing when it
     * is absent.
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
