/*
 * Keeps a list of premium item ids, loaded once from shared preferences under "premium_list", and
 * answers membership queries against it.
 */
package app.repository

import android.content.SharedPreferences
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Source
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PremiumRepo(@JvmField val prefs: SharedPreferences, @JvmField val gson: Gson) {
    val firestore: FirebaseFirestore = Firebase.firestore
    val limit = Source.SERVER
    @JvmField var premiumIds: ArrayList<Int> = ArrayList()

    /**
     * Any parse error is printed and leaves premiumIds as an empty list, so every isPremium call
     * then returns false.
     */
    init {
        try {
            val premiumJson = prefs.getString("premium_list", null)
            if (premiumJson != null) {
                val premiumType = object: TypeToken<ArrayList<Int>>() {}.type
                val readValue = gson.fromJson<ArrayList<Int>>(premiumJson, premiumType)
                premiumIds = readValue
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A linear search over the loaded ids.
     */
    fun isPremium(id: Int): Boolean {
        return premiumIds.contains(id)
    }
}
