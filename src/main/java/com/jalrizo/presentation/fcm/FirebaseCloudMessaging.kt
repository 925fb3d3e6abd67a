/*
 * Turns each incoming v_2 message into a notification and stores refreshed tokens. e takes the
 * title and body from N() when it is present, or else from the H() map, and passes them to
 * showNotification. showNotification picks the target activity from N()?.d and sends through a
 * NotificationHelper that is created lazily. Exceptions in both paths are caught and printed, so a
 * bad message is dropped rather than crashing the service.
 */
package com.jalrizo.presentation.fcm

import account.AccountLocalSource

import android.content.Intent
import android.net.Uri
import android.util.Log

import com.velnonor.youtube_booster.presentation.launch.LaunchActivity
import com.jalrizo.presentation.screen.activities_and_frags.main.MainActivity

import fb.v_2

import javax.inject.Inject

import notification.NotificationHelper

import service.BaseMessagingService

class FirebaseCloudMessaging() : BaseMessagingService() {
    private var notificationHelper: NotificationHelper? = null

    @Inject
    lateinit var accountLocalSource: AccountLocalSource

    override fun e(remoteMessage: v_2) {

        try {
            // Kotlin's toString on a null value gives the text "null", so an N() with a missing a
            // or b shows "null" as its text.
            if (remoteMessage.N() != null) {
                showNotification(
                    remoteMessage.N()?.a.toString(),
                    remoteMessage.N()?.b.toString(),
                    remoteMessage)
            } else {
                // A missing data key gives an empty text.
                showNotification(
                    remoteMessage.H().getOrDefault("title", "").toString(),
                    remoteMessage.H().getOrDefault("message", "").toString(),
                    remoteMessage
                )
            }

        } catch (e: Exception) {
            println("fcm error: " + e.localizedMessage)
        }
    }

    override fun f(token: String) {
        Log.d("xyz", "firebase_push_token refreshed")
        // accountLocalSource must already be injected here; otherwise lateinit throws
        // UninitializedPropertyAccessException.
        accountLocalSource.saveToken(token)
    }

    private fun showNotification(title: String, message: String, remoteMessage: v_2) {
        val intent: Intent
        try {
            var sound: Uri? = null
            // With no c, sound stays null and becomes the text "null" when it is passed to
            // sendNotification.
            if (remoteMessage.N()?.c != null) {
                sound = Uri.parse(remoteMessage.N()?.c)
            }

            val timeInMillis = remoteMessage.H().getOrDefault("timeStamp", null).toString()

            // Only "app.MainActivity" and "booster.LaunchActivity" add the screenName extra; any
            // other value, or a null N(), opens MainActivity without it.
            when (remoteMessage.N()?.d) {
                "app.MainActivity" -> {
                    intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("screenName", remoteMessage.H().getOrDefault("screenName", null))
                }
                "booster.LaunchActivity" -> {
                    intent = Intent(this, LaunchActivity::class.java)
                    intent.putExtra("screenName", remoteMessage.H().getOrDefault("screenName", null))
                }
                else -> {
                    intent = Intent(this, MainActivity::class.java)
                }
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // The helper is created once per service instance and reused for later messages.
            if (notificationHelper == null) {
                notificationHelper = NotificationHelper(this)
            }
            notificationHelper?.sendNotification(title, message, intent, sound.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
