package storage

import android.content.SharedPreferences

/**
 * Gives repositories the app's shared preferences.
 */
class PreferenceStore(val prefs: SharedPreferences)
