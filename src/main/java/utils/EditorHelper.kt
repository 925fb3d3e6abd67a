package utils

import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import app.context.AppContextHolder

/** Logging and uri helpers of the editor's background and audio tabs. */
object EditorHelper {
    private const val TAG = "Editor"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    /** The display name of a picked file: the provider's name for it, else the uri's last segment. */
    fun getFileName(uri: String): String {
        val parsed = Uri.parse(uri)
        try {
            AppContextHolder.context.contentResolver.query(parsed, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { if (it.moveToFirst() && !it.isNull(0)) return it.getString(0) }
        } catch (e: Exception) {
            log("No display name for $uri")
        }
        return parsed.lastPathSegment ?: uri
    }
}
