package app.analytics

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.google.firebase.FirebaseApp
import utils.UrlUtils
import java.io.File

/**
 * App-wide helpers: error logging, the stored favourites format, Firebase start-up, the local
 * files that downloaded template media are kept in, and the store listing.
 */
object AnalyticsLogger {
    private const val TAG = "VideoIntroMaker"

    @JvmStatic
    @JvmOverloads
    fun reportError(message: String, error: Throwable? = null) {
        Log.e(TAG, message, error)
    }

    @JvmStatic
    @JvmOverloads
    fun logError(message: String, error: Throwable? = null) = reportError(message, error)

    /** Joins favourite ids the way FavouriteTemplates.loadFavourites splits them. */
    @JvmStatic
    fun serializeList(ids: ArrayList<Int>): String = ids.joinToString("!separator!")

    @JvmStatic
    fun initialize(context: Context) {
        FirebaseApp.initializeApp(context)
    }

    @JvmStatic
    fun resolveBitmapPath(uri: String, context: Context) = resolvePath(uri, context, "bitmaps")

    @JvmStatic
    fun resolveVideoPath(uri: String, context: Context) = resolvePath(uri, context, "backgroundVideos")

    @JvmStatic
    fun resolveImagePath(uri: String, context: Context) = resolvePath(uri, context, "backgroundImages")

    @JvmStatic
    fun resolveAudioPath(uri: String, context: Context) = resolvePath(uri, context, "audios")

    /**
     * A downloaded url maps to its file in the folder BackgroundDownloadRepo keeps it in, a file
     * uri to its path; anything else (a path or a content uri) is returned as it is.
     */
    private fun resolvePath(uri: String, context: Context, folder: String): String = when {
        uri.startsWith("http") -> File(File(context.filesDir, folder), UrlUtils.getFileName(uri)).absolutePath
        uri.startsWith("file:") -> Uri.parse(uri).path ?: uri
        else -> uri
    }

    /** Opens this app's page in the store, or on the web when no store app is installed. */
    @JvmStatic
    fun openStore(activity: Activity) {
        val id = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")))
        }
    }
}
