/*
 * Runs app-wide setup in onCreate in a fixed order: a one-time start of the object from r2_2.b(),
 * then interstitial ad preloading, then two Firebase Messaging tasks built from "general" and
 * "offer". The one-time start checks and sets a flag under lock a, then does its work under lock
 * e. The ad and messaging steps run on every onCreate.
 */
package com.jalrizo.app

import android.os.RemoteException

import ads.InterstitialAdManager
import ads.InterstitialLoadCallback

import base.BaseApplication

import com.google.android.gms.internal.ads.bs
import com.google.android.gms.internal.ads.dj
import com.google.android.gms.internal.ads.g10
import com.google.android.gms.internal.ads.lk
import com.google.android.gms.internal.ads.x00
import com.google.firebase.messaging.FirebaseMessaging
import com.jalrizo.video_intro_maker.R

import h5.o2_2
import h5.p2_2
import h5.q2_2
import h5.r2_2
import h5.r_2

import k5.a_2

import v4.m_2

class CustomApp() : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        // Initializes the mobile ads settings manager only once
        val settingManager = r2_2.b()
        var startInitialization = false
        // Only a caller that finds both c and d false sets c and goes on, so later calls skip
        // straight to ad preloading.
        synchronized(settingManager.a) {
            if (!settingManager.c && !settingManager.d) {
                settingManager.c = true
                startInitialization = true
            }
        }
        if (startInitialization) {
            synchronized(settingManager.e) {
                try {
                    settingManager.a(this)
                    settingManager.f.U0(q2_2(settingManager))
                    settingManager.f.m1(bs())
                } catch (e: RemoteException) {
                    g10.h("MobileAdsSettingManager initialization failed", e)
                }
                dj.a(this)
                // Both background branches also need the r_2 value for dj.N8 to be true; otherwise
                // d(this) runs synchronously while lock e is held.
                if (lk.a.e() as Boolean && r_2.d.c.a(dj.N8) as Boolean) {
                    g10.b("Initializing on bg thread")
                    x00.a.execute(o2_2(settingManager, this))
                } else if (lk.b.e() as Boolean && r_2.d.c.a(dj.N8) as Boolean) {
                    x00.b.execute(p2_2(settingManager, this))
                } else {
                    g10.b("Initializing on calling thread")
                    settingManager.d(this)
                }
            }
        }
        InterstitialAdManager.preload(this, 5)
        // If 3 ads are queued right after preload, one more load is requested with the
        // string-resource ad unit id; at 5 or more it is skipped.
        if (InterstitialAdManager.queue.size < 5) {
            val adUnitId = getString(R.string.admob_interstitial_id)
            a_2.b(this, adUnitId, InterstitialAdManager.adRequest, InterstitialLoadCallback())
        }
        InterstitialAdManager.prepare(this, null)
        val messaging = FirebaseMessaging.getInstance()
        // The completion listeners are empty, so failures of either task go unreported.
        messaging.j.onSuccessTask(m_2("general"))
            .addOnCompleteListener { }
        val offerMessaging = FirebaseMessaging.getInstance()
        offerMessaging.j.onSuccessTask(m_2("offer"))
            .addOnCompleteListener { }
    }
}
