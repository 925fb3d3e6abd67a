/*
 * Holds the current AppUser, saved as JSON in shared preferences under "app-user" and rebuilt from
 * it at construction. When a user is signed in to Firebase, that uid overwrites the stored one.
 * Recording a purchase marks the user premium, saves the user locally and copies the record to the
 * realtime database.
 */
package app.repository

import android.content.SharedPreferences
import com.android.billingclient.api.Purchase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.jalrizo.video_intro_maker.model.AppUser

class UserRepo(private val prefs: SharedPreferences, private val gson: Gson) {
    val auth: FirebaseAuth = Firebase.auth
    val database = Firebase.database.reference
    @JvmField var user = AppUser()

    init {
        val json = prefs.getString("app-user", null)
        if (json != null) {
            try {
                user = gson.fromJson(json, AppUser::class.java)
            } catch (e: Exception) {
               e.printStackTrace()
            }
        }
        // With no signed-in user, the stored or default uid is kept and nothing is saved.
        val userId = auth.currentUser?.uid
        if (userId != null) {
            user.uid = userId
            saveUser(user)
        }
    }
    fun hasPremium(): Boolean = user.isNowPremium
    fun handlePurchase(purchase: Purchase) {
        user.isNowPremium = true
        user.isRecurring = purchase.isAutoRenewing
        user.purchaseToken = purchase.purchaseToken
        user.originalJson = purchase.originalJson
        saveUser(user)
        // The database write is skipped when uid is the literal string "null". The try catches
        // only what setValue throws synchronously, and the task it returns is not observed.
        if("null" != user.uid) {
            try {
                database.child("premium_users").child(user.uid).setValue(user)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * apply writes to disk asynchronously, while the in-memory user changes at once.
     */
    fun saveUser(appUser: AppUser) {
        user = appUser
        prefs.edit()
            .putString("app-user", gson.toJson(user))
            .apply()
    }
}
