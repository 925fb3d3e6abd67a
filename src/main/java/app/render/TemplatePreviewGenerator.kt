package app.render

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.pritanex.CardTransitions
import app.repository.BackgroundDownloadRepo
import com.jalrizo.video_intro_maker.model.SeekData
import com.jalrizo.video_intro_maker.model.TemplateModel
import com.jalrizo.video_intro_maker.model.animmodel.AlphaModel
import com.jalrizo.video_intro_maker.model.animmodel.AppearModel
import com.jalrizo.video_intro_maker.model.animmodel.MoveModel
import com.jalrizo.video_intro_maker.model.animmodel.RotationModel
import com.jalrizo.video_intro_maker.model.animmodel.TransitionModel
import com.jalrizo.video_intro_maker.model.component.BackgroundModel
import com.jalrizo.video_intro_maker.model.component.ForegroundModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.resume

/**
 * Makes the picture of a template that has none: its background with the foreground drawn over it
 * by FrameRenderer at the moment every animation has ended, so all elements show. The picture is a
 * PNG under cacheDir/template_previews named by the template's id, made once and then reused.
 */
class TemplatePreviewGenerator(private val context: Context) {

    interface PreviewCallback {
        fun onPreviewReady(path: String)
    }

    /** Hands the picture's path to the callback on the caller's thread. */
    suspend fun generatePreview(template: TemplateModel, callback: PreviewCallback) {
        val folder = File(context.cacheDir, "template_previews")
        val file = File(folder, "${template.id}.png")
        if (!file.exists()) {
            val background = backgroundPath(template.background)
            withContext(Dispatchers.Default) {
                folder.mkdirs()
                val picture = draw(template, background)
                // Written under a temporary name first, so a half-written file is never reused.
                val temp = File(folder, "${template.id}.tmp")
                temp.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
                temp.renameTo(file)
            }
        }
        callback.onPreviewReady(file.absolutePath)
    }

    /**
     * The local file of an image or video background, downloaded first when it is a URL; null
     * for the other types and when it cannot be had.
     */
    private suspend fun backgroundPath(background: BackgroundModel): String? {
        if (background.type != "image" && background.type != "video") return null
        if (!background.uri.startsWith("http")) return background.uri
        return suspendCancellableCoroutine { continuation ->
            val callback = object : BackgroundDownloadRepo.BackgroundCallback {
                override fun onSuccess(filePath: String) {
                    if (continuation.isActive) continuation.resume(filePath)
                }

                override fun onFailure() {
                    if (continuation.isActive) continuation.resume(null)
                }
            }
            val repo = BackgroundDownloadRepo(context)
            if (background.type == "image") repo.getBackgroundImageUri(background.uri, callback)
            else repo.getBackgroundVideoUri(background.uri, callback)
        }
    }

    private fun draw(template: TemplateModel, backgroundPath: String?): Bitmap {
        val picture = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(picture)
        canvas.drawColor(Color.BLACK)
        val background = template.background
        try {
            when (background.type) {
                "color" -> canvas.drawColor(background.uri.toInt())
                "gradient" -> canvas.drawBitmap(
                    CardTransitions.createGradientBitmapFromColors(WIDTH, HEIGHT, background.uri),
                    0f, 0f, null
                )
                "image" -> backgroundPath?.let { decodeImage(it) }?.let { drawScaled(canvas, it) }
                "video" -> backgroundPath?.let { videoFrame(it) }?.let { drawScaled(canvas, it) }
            }
        } catch (e: Exception) {
            // An unreadable background leaves the picture black under the foreground.
            e.printStackTrace()
        }
        val foreground = template.foreground
        val renderer = FrameRenderer(
            WIDTH, HEIGHT, foreground, SeekData(),
            ArrayList(foreground.textList.map { "null" }),
            context.contentResolver, context.resources, context.filesDir.absolutePath
        )
        canvas.drawBitmap(renderer.drawFrame(shownMoment(foreground)), 0f, 0f, null)
        return picture
    }

    /** A file path, or a uri (content:, file:, android.resource:) opened through the resolver. */
    private fun decodeImage(path: String): Bitmap? =
        if (path.contains(":")) {
            context.contentResolver.openInputStream(Uri.parse(path))
                ?.use { BitmapFactory.decodeStream(it) }
        } else {
            BitmapFactory.decodeFile(path)
        }

    private fun videoFrame(path: String): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            if (path.contains(":")) retriever.setDataSource(context, Uri.parse(path))
            else retriever.setDataSource(path)
            retriever.getFrameAtTime(0)
        } finally {
            retriever.release()
        }
    }

    private fun drawScaled(canvas: Canvas, bitmap: Bitmap) {
        canvas.drawBitmap(bitmap, null, Rect(0, 0, WIDTH, HEIGHT), null)
    }

    /**
     * The time (µs) when the foreground's last animation has ended, at most the 10 s a template
     * lasts.
     */
    private fun shownMoment(foreground: ForegroundModel): Long {
        val ends = ArrayList<Long>()
        foreground.textList.forEach {
            ends += endTimes(it.appearList, it.moveList, it.transitionList, it.rotationList,
                it.alphaList)
        }
        foreground.lineList.forEach {
            ends += endTimes(it.appearList, it.moveList, it.transitionList, it.rotationList,
                it.alphaList)
        }
        foreground.bitmapList.forEach {
            ends += endTimes(it.appearList, it.moveList, it.transitionList, it.rotationList,
                it.alphaList)
        }
        return (ends.maxOrNull() ?: 0L).coerceIn(0L, LENGTH_US)
    }

    private fun endTimes(
        appear: List<AppearModel>,
        move: List<MoveModel>,
        transition: List<TransitionModel>,
        rotation: List<RotationModel>,
        alpha: List<AlphaModel>
    ): List<Long> = appear.map { it.endTime } + move.map { it.endTime } +
            transition.map { it.endTime } + rotation.map { it.endTime } + alpha.map { it.endTime }

    companion object {
        const val WIDTH = 640
        const val HEIGHT = 360
        const val LENGTH_US = 10_000_000L
    }
}
