package app.render

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import app.pritanex.CardTransitions
import com.jalrizo.video_intro_maker.model.component.BackgroundModel

/**
 * Writes a still background (colour, gradient or image) as a 10 s video at the output resolution,
 * which processVideo then reads back as the background video.
 */
class BackgroundProcessor {
    /** Timestamp of the last frame written; ProcessingMain shows it against 10 s. */
    @Volatile var presentationTimeUs = 0L
    private var encoder: FrameEncoder? = null

    /** Opens the output; resolution is the frame height the user chose (720 gives 1280x720). */
    fun start(outputPath: String, resolution: Int) {
        val size = FrameEncoder.sizeForVideoResolution(resolution)
        encoder = FrameEncoder(outputPath, size.width, size.height)
    }

    /** Draws the background once and encodes it as every frame of the 10 s. */
    fun drawFrames(contentResolver: ContentResolver, background: BackgroundModel) {
        val encoder = encoder!!
        val frame = Bitmap.createBitmap(encoder.width, encoder.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(frame)
        when (background.type) {
            "gradient" -> canvas.drawBitmap(
                CardTransitions.createGradientBitmapFromColors(encoder.width, encoder.height, background.uri), 0f, 0f, null
            )
            "image" -> {
                val image = contentResolver.openInputStream(Uri.parse(background.uri)).use {
                    BitmapFactory.decodeStream(it)
                } ?: throw IllegalArgumentException("Cannot decode background image ${background.uri}")
                canvas.drawBitmap(image, null, Rect(0, 0, encoder.width, encoder.height), Paint(Paint.FILTER_BITMAP_FLAG))
            }
            // A colour is a decimal ARGB int; anything else (the default "BLACK") is black.
            else -> canvas.drawColor(background.uri.toIntOrNull() ?: android.graphics.Color.BLACK)
        }
        val frameCount = (DURATION_US * FrameEncoder.FRAME_RATE / 1_000_000L).toInt()
        for (i in 0 until frameCount) {
            val ptsUs = i * 1_000_000L / FrameEncoder.FRAME_RATE
            encoder.encode(frame, ptsUs, sameAsLast = i > 0)
            presentationTimeUs = ptsUs
        }
    }

    /** Closes the file; always called, also when start or drawFrames failed. */
    fun finish() {
        val encoder = encoder ?: return
        this.encoder = null
        try {
            encoder.finish()
        } finally {
            presentationTimeUs = DURATION_US
        }
    }

    companion object {
        const val DURATION_US = 10_000_000L
    }
}
