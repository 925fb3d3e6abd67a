/*
 * Reads favourite template ids from shared preferences and checks for an active network
 * connection. Favourites are kept as one string of integers joined by a fixed separator.
 */
package app.favourites

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager

object FavouriteTemplates {

    fun loadFavourites(sharedPref: SharedPreferences): ArrayList<Int> {
        val n = sharedPref.getString("FAVOURITE_TEMPLATES_STRING", "")!!
        val split = n.split("!separator!").toTypedArray()
        val favTemplates = ArrayList<Int>()
        // Each piece that doesn't parse as an Int is logged and skipped, so a missing preference
        // (default "") gives an empty list rather than an error.
        for (i in split.indices) {
            try {
                favTemplates.add(split[i].toInt())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return favTemplates
    }

    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val ni = cm!!.activeNetworkInfo
        return ni != null && ni.isConnected
    }
}
