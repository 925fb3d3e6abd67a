/*
 * Rewrites the uris of a template's foreground bitmaps, background and audio. Stored paths are
 * turned into FileProvider content uris through the AnalyticsLogger path helpers, and unset uris
 * are replaced with bundled defaults. If a conversion fails, the exception is printed and that uri
 * keeps its old value. The method then builds and returns a TemplateModel from the updated parts.
 */
package app.render

import android.content.Context
import androidx.core.content.FileProvider
import app.analytics.AnalyticsLogger
import com.jalrizo.video_intro_maker.R
import com.jalrizo.video_intro_maker.model.TemplateModel
import com.jalrizo.video_intro_maker.model.elementmodel.BitmapModel
import java.io.File

class TemplateUriResolver(private val context: Context) {
    // Uris shorter than 7 characters count as unset and fall back to bundled defaults.
    fun resolveTemplateUris(template: TemplateModel): TemplateModel {
        val foreground = template.foreground
        val background = template.background
        val audio = template.audio

        if (foreground.bitmapList.isNotEmpty()) {
            for (i in foreground.bitmapList.indices) {
                // Every entry is cast to BitmapModel, so the list must hold only BitmapModel
                // entries or the cast throws.
                val bitmap = foreground.bitmapList[i] as BitmapModel
                if (bitmap.uri.length < 7) {
                    val uri: String =
                        File(context.filesDir, "default_bitmap.jpeg").absolutePath
                    bitmap.uri = uri
                } else {
                    try {
                        // The authority is the package name plus ".provider", which must match the
                        // authority of the FileProvider declared for the app.
                        val uri = FileProvider.getUriForFile(
                            context,
                            context.packageName + ".provider",
                            File(AnalyticsLogger.resolveBitmapPath(bitmap.uri, context))
                        )
                        bitmap.uri = uri.toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // Only "video" and "image" backgrounds are rewritten. Backgrounds of any other type keep
        // their uri.
        if (background.type == "video") {
            if (background.uri.length < 7) {
                val uri =
                    "android.resource://com.jalrizo.video_intro_maker/" + R.raw.preview_video
                background.uri = uri
            } else {
                try {
                    val uri = FileProvider.getUriForFile(
                        context,
                        context.packageName + ".provider",
                        File(AnalyticsLogger.resolveVideoPath(background.uri, context))
                    )
                    background.uri = uri.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            if (background.type == "image") {
                if (background.uri.length < 7) {
                    val uri =
                        "android.resource://com.jalrizo.video_intro_maker/" + R.raw.preview_image
                    background.uri = uri
                }
                // For images, the conversion below also runs after a default was filled in above.
                try {
                    val uri = FileProvider.getUriForFile(
                        context,
                        context.packageName + ".provider",
                        File(AnalyticsLogger.resolveImagePath(background.uri, context))
                    )
                    background.uri = uri.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Audio is only converted when its uri is longer than 7 characters, so a uri of exactly 7
        // characters stays as it is.
        if (audio.uri.length > 7) {
            if (audio.uri.length < 7) {
                audio.uri =
                    "android.resource://com.jalrizo.video_intro_maker/" + R.raw.preview_audio
            } else {
                try {
                    val uri = FileProvider.getUriForFile(
                        context,
                        context.packageName + ".provider",
                        File(AnalyticsLogger.resolveAudioPath(audio.uri, context))
                    )
                    audio.uri = uri.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // The returned model keeps the template's id and preview image uri and carries the updated
        // background, foreground and audio.
        return TemplateModel(template.id, template.previewImageUri, background, foreground, audio)
    }
}
