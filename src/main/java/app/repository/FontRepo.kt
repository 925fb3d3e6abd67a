/*
 * Resolves each font URI to a local file path. A font is downloaded once into the given directory
 * and the stored copy is reused after that. sendFonts first checks for an existing file and
 * reports its path at once. Otherwise it starts an IO coroutine that streams the response into a
 * temporary file, renames it and reports the path on the main thread. PathCallback is the only way
 * results come back, and it fires once for each URI that resolves.
 */
package app.repository

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Source
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.AnalyticsLogger
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class FontRepo(val directory: String) {
    private val firestore: FirebaseFirestore = Firebase.firestore
    private val limit = Source.SERVER
    private val gson = Gson()

    /**
     * mkdir creates only the last folder, so the parent of directory must already exist for the
     * folder to be created.
     */
    init {
        val storageDirectory = File(directory)
        if (!storageDirectory.exists()) {
            storageDirectory.mkdir()
        }
    }

    fun sendFonts(uris: ArrayList<String>, callback: PathCallback) {
        uris.forEach {uri ->
            val fileName = AnalyticsLogger.toFileName(uri)
            val resultFile = File(directory, fileName)
            // For a file that is already stored, the callback runs synchronously on the calling
            // thread before this method returns; downloaded files are reported later from the main
            // dispatcher.
            if (resultFile.exists()) {
                val path = resultFile.absolutePath
                callback.onPathReady(path)
            } else {
                // Each missing URI gets its own scope, so several downloads run in parallel and
                // their callbacks arrive in the order the downloads finish, not in list order.
                val scope = CoroutineScope(Dispatchers.IO)
                scope.launch {
                    // Download into a temporary file first, then rename it to the final name
                    val parent = File(directory)
                    // The prefix keeps a half-written download from ever carrying the final name,
                    // which the existence check above treats as a finished file.
                    val tempName = "cc" + fileName
                    val tempFile = File(parent, tempName)
                    if (tempFile.exists()) {
                        tempFile.delete()
                    }
                    var httpConnection: HttpURLConnection? = null
                    var output: FileOutputStream? = null
                    var input: InputStream? = null
                    try {
                        run {
                            val url  = URL(uri)
                            httpConnection = url.openConnection() as HttpURLConnection
                            httpConnection.requestMethod = "GET"
                            httpConnection.connect()
                            output = FileOutputStream(tempFile)
                            input = httpConnection.inputStream
                            val buffer = ByteArray(1024)
                            while (true) {
                                val readCount = input.read(buffer)
                                // read returns -1 at the end of the stream, which ends the copy
                                // loop.
                                if (readCount <= 0) {
                                    break
                                }
                                output.write(buffer, 0, readCount)
                            }
                            output.close()
                            input.close()
                            httpConnection.disconnect()
                            // The rename happens only after both streams are closed, so the final
                            // name appears only once the whole body has been written.
                            tempFile.renameTo(resultFile)
                            withContext(Dispatchers.Main) {
                                callback.onPathReady(resultFile.absolutePath)
                            }
                        }
                    } catch (e: Exception) {
                        // This runs for any failure, including one thrown by the callback after
                        // the rename. It deletes both files so the next call downloads afresh, and
                        // no callback is made from here.
                        output?.close()
                        input?.close()
                        httpConnection?.disconnect()
                        if (tempFile.exists()) {
                            tempFile.delete()
                        }
                        if (resultFile.exists()) {
                            resultFile.delete()
                        }
                    }
                }
            }
        }
    }
    interface PathCallback {
        fun onPathReady(path: String)
    }
}
