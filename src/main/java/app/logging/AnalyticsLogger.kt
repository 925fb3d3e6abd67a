package app.logging

import android.util.Log
import app.context.AppContextHolder
import com.google.firebase.auth.FirebaseAuth

/**
 * Log and Firebase Auth helpers of the sign-in screen's listeners.
 */
object AnalyticsLogger {
    private const val TAG = "AnalyticsLogger"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    /** The app's FirebaseAuth (Firebase.auth); the holder only names where it is asked from. */
    @JvmStatic
    fun getAuth(holder: AppContextHolder): FirebaseAuth = FirebaseAuth.getInstance()
}
