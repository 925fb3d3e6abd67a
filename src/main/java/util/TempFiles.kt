package util

import android.content.Context
import java.io.File

/**
 * The file the still background is written to as a video before the foreground is drawn on it
 * (in the cache root, which the FileProvider serves).
 */
fun getTempFilePath(context: Context): String = File(context.cacheDir, "background.mp4").absolutePath
