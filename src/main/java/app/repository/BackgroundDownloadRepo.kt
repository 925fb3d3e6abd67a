/*
 * Serves background images and videos as local file paths, downloading a file from its URL only
 * when no copy is found locally. Both public methods follow the same path: look for the file in a
 * per-type folder under fileCache.dir and report a hit at once. Otherwise they stream the HTTP
 * body into a "cc"-prefixed temporary file on an IO coroutine, then rename it into a per-type
 * folder under the app's files directory. Results go to a BackgroundCallback, on the caller's
 * thread for a hit and on the main thread after a download.
 */
package app.repository

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storage.FileStorage
import utils.UrlUtils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class BackgroundDownloadRepo(val appContext : Context) {

    /**
     * Its dir property decides where both methods look for existing files before downloading.
     */
    val fileCache: FileStorage = FileStorage(appContext.filesDir.absolutePath, 10);

    /**
     * onSuccess receives an absolute filesystem path string, not a content URI.
     */
    interface BackgroundCallback {
        fun onSuccess(filePath: String)
        fun onFailure()
    }

    /**
     * A hit is reported before this returns, but a download reports later; the coroutine scope is
     * created per call and not kept, so nothing here can cancel a running download.
     */
    fun getBackgroundImageUri(bgUrl: String, callback: BackgroundCallback) {
        val cacheFolder = File(fileCache.dir, "backgroundImages")
        // mkdir creates only this last folder, so fileCache.dir must already exist.
        if (!cacheFolder.exists()) cacheFolder.mkdir();
        val bgLocal = File(cacheFolder, UrlUtils.getFileName(bgUrl))
        if (bgLocal.exists()) {
            val uri =
                File(File(fileCache.dir, "backgroundImages"), UrlUtils.getFileName(bgUrl)).absolutePath;
            callback.onSuccess(uri)
            return;
        }
        val bgName = UrlUtils.getFileName(bgUrl);
        val bgFolder = File(appContext.filesDir.absolutePath, "backgroundImages");
        val bgFile: File = File(bgFolder, bgName);
        (CoroutineScope(Dispatchers.IO)).launch {
            // Download into a "cc"-prefixed temporary file, then move it into place.
            val tempFile: File = File(bgFolder.absolutePath, "cc$bgName");
            // Removes any leftover temporary file from an earlier attempt before writing anew.
            if (tempFile.exists()) {
                tempFile.delete();
            }
            var urlConnection: HttpURLConnection? = null
            var fileOutput: FileOutputStream? = null
            var inputStream: InputStream? = null
            try {
                urlConnection = URL(bgUrl).openConnection() as HttpURLConnection;
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();
                fileOutput = FileOutputStream(tempFile);
                // getInputStream throws for HTTP error statuses such as 404, which sends control
                // to the catch block instead of saving an error body.
                inputStream = urlConnection.getInputStream();
                val buffer: ByteArray = ByteArray(1024);
                var bufferLength: Int = 0
                // read returns -1 at end of stream, and the > 0 test also stops on a zero-length
                // read; each pass writes only the bytes just read, e.g. 300 of the 1024 on a short
                // final chunk.
                while (inputStream.read(buffer).also { bufferLength = it } > 0) {
                    fileOutput.write(buffer, 0, bufferLength);
                }
                fileOutput.close();
                inputStream.close();
                urlConnection.disconnect();
                // The final name is only created after the whole body has been written and the
                // streams closed.
                tempFile.renameTo(bgFile);
                withContext(Dispatchers.Main) { callback.onSuccess(bgFile.absolutePath) };
            } catch (e: Exception) {
                // Each is null-checked because the failure may occur before that stream or
                // connection was opened.
                fileOutput?.close()
                inputStream?.close()
                urlConnection?.disconnect()
                if (bgFile.exists()) bgFile.delete()
                withContext(Dispatchers.Main) { callback.onFailure() };
            }
        }
    };

    /**
     * Same flow as getBackgroundImageUri, using the backgroundVideos folders instead.
     */
    fun getBackgroundVideoUri(bgUrl: String, callback: BackgroundCallback) {
        val cacheFolder = File(fileCache.dir, "backgroundVideos")
        if (!cacheFolder.exists()) cacheFolder.mkdir();
        val bgLocal = File(cacheFolder, UrlUtils.getFileName(bgUrl))
        if (bgLocal.exists()) {
            val uri =
                File(File(fileCache.dir, "backgroundVideos"), UrlUtils.getFileName(bgUrl)).absolutePath;
            callback.onSuccess(uri)
            return;
        }
        val bgName = UrlUtils.getFileName(bgUrl);
        val bgFolder = File(appContext.filesDir.absolutePath, "backgroundVideos");
        val bgFile: File = File(bgFolder, bgName);
        (CoroutineScope(Dispatchers.IO)).launch {
            // Download into a "cc"-prefixed temporary file, then move it into place.
            val tempFile: File = File(bgFolder.absolutePath, "cc$bgName");
            if (tempFile.exists()) {
                tempFile.delete();
            }
            var urlConnection: HttpURLConnection? = null
            var fileOutput: FileOutputStream? = null
            var inputStream: InputStream? = null
            try {
                urlConnection = URL(bgUrl).openConnection() as HttpURLConnection;
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();
                fileOutput = FileOutputStream(tempFile);
                inputStream = urlConnection.getInputStream();
                val buffer: ByteArray = ByteArray(1024);
                var bufferLength: Int = 0
                while (inputStream.read(buffer).also { bufferLength = it } > 0) {
                    fileOutput.write(buffer, 0, bufferLength);
                }
                fileOutput.close();
                inputStream.close();
                urlConnection.disconnect();
                tempFile.renameTo(bgFile);
                withContext(Dispatchers.Main) { callback.onSuccess(bgFile.absolutePath) };
            } catch (e: Exception) {
                fileOutput?.close()
                inputStream?.close()
                urlConnection?.disconnect()
                if (bgFile.exists()) bgFile.delete()
                withContext(Dispatchers.Main) { callback.onFailure() };
            }
        }
    };
}
