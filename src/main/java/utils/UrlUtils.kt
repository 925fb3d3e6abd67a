package utils

import android.net.Uri

object UrlUtils {
    /**
     * The local file name for a download: the last segment of the url's path.
     */
    @JvmStatic
    fun getFileName(url: String): String = Uri.parse(url).lastPathSegment ?: url.hashCode().toString()
}
