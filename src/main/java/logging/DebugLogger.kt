package logging

import android.util.Log

/** Debug log of what the user does in the builder and the browse lists. */
object DebugLogger {
    private const val TAG = "VideoIntroMaker"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }
}
