/*
 * Wraps shared preferences in a PreferenceStore, exposed as store.
 */
package app.repository

import android.content.SharedPreferences
import storage.PreferenceStore

@Suppress("unused")
class PrefsWrapper(sharedPrefs: SharedPreferences) {
    val store = PreferenceStore(sharedPrefs)
}
