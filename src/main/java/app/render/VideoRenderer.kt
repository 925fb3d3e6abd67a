/*
 * Turns the background video into the output video one frame at a time. MediaExtractor feeds
 * samples to a MediaCodec decoder that has no surface. YuvLayout converts each decoded YUV buffer
 * into ARGB pixels, which are scaled onto an output-sized canvas, covered with FrameRenderer's
 * picture for that time and passed to FrameEncoder. prepare must run first, because drawForeground
 * reads the extractor, decoder and encoder it opens through non-null assertions. finish releases
 * them and clears the fields, so a second call does nothing. bufferInfo is rewritten after each
 * encoded frame, so progress can be read while drawForeground runs.
 */
package app.render

import android.content.ContentResolver
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import com.jalrizo.video_intro_maker.model.SeekData
import com.jalrizo.video_intro_maker.model.component.ForegroundModel
import java.io.FileDescriptor
import java.nio.ByteBuffer

/**
 * Decodes the background video, draws the foreground (FrameRenderer) over each of its frames at
 * that frame's time and encodes the result at the output resolution as an MP4 with one video
 * track.
 */
class VideoRenderer {
    /** Length of the background video; ProcessingMain sets it and shows progress against it. */
    var durationUs = 0L
    /** Output info of the last frame encoded; its presentationTimeUs is the progress. */
    val bufferInfo = MediaCodec.BufferInfo()
    private val decodeInfo = MediaCodec.BufferInfo()
    private var extractor: MediaExtractor? = null
    private var decoder: MediaCodec? = null
    private var encoder: FrameEncoder? = null
    /**
     * Fallback step for timestamps that do not increase; prepare replaces it with the track's
     * frame rate when the track states one.
     */
    private var frameIntervalUs = 1_000_000L / FrameEncoder.FRAME_RATE
    private var trackFormat: MediaFormat? = null

    /** Opens the background video and the output; resolution is the chosen frame height. */
    fun prepare(outputPath: String, input: FileDescriptor, resolution: Int) {
        val extractor = MediaExtractor().also { extractor = it }
        extractor.setDataSource(input)
        val track = (0 until extractor.trackCount).firstOrNull {
            extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("video/") == true
        } ?: 0
        extractor.selectTrack(track)
        val format = extractor.getTrackFormat(track)
        trackFormat = format
        if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
            // A 25 fps track gives 1_000_000 / 25 = 40_000 µs; coerceAtLeast(1) keeps a rate of 0
            // from dividing by zero.
            frameIntervalUs = 1_000_000L / format.getInteger(MediaFormat.KEY_FRAME_RATE).coerceAtLeast(1)
        }
        // With no output surface, decoded frames come back as byte buffers that drawForeground
        // converts itself; the !! throws if the track has no MIME type.
        val decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
        this.decoder = decoder
        decoder.configure(format, null, null, 0)
        decoder.start()
        val size = FrameEncoder.sizeForVideoResolution(resolution)
        encoder = FrameEncoder(outputPath, size.width, size.height)
    }

    fun drawForeground(
        foreground: ForegroundModel, seek: SeekData, fontPaths: ArrayList<String>,
        contentResolver: ContentResolver, resources: Resources, filesDir: String, watermark: Boolean
    ) {
        // Each of these throws if prepare was not called or if finish already cleared it.
        val extractor = extractor!!
        val decoder = decoder!!
        val encoder = encoder!!
        val renderer = FrameRenderer(
            encoder.width, encoder.height, foreground, seek, fontPaths, contentResolver, resources, filesDir, watermark
        )
        val frame = Bitmap.createBitmap(encoder.width, encoder.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(frame)
        val outRect = Rect(0, 0, encoder.width, encoder.height)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        var background: Bitmap? = null
        var layout: YuvLayout? = null
        var pixels = IntArray(0)
        var inputDone = false
        // Starts below zero so that a first frame stamped 0 keeps its own time.
        var frameTimeUs = -1L
        var idleTries = 0
        while (true) {
            if (!inputDone) {
                val index = decoder.dequeueInputBuffer(TIMEOUT_US)
                if (index >= 0) {
                    val buffer = decoder.getInputBuffer(index)!!
                    // A negative size means no samples are left, so an empty buffer carries the
                    // end-of-stream flag instead.
                    val size = extractor.readSampleData(buffer, 0)
                    if (size >= 0) {
                        decoder.queueInputBuffer(index, 0, size, extractor.sampleTime, 0)
                        extractor.advance()
                    } else {
                        decoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                        inputDone = true
                    }
                }
            }
            val index = decoder.dequeueOutputBuffer(decodeInfo, TIMEOUT_US)
            // A new output format can change crop, stride or colour layout, so the layout is
            // rebuilt from it at the next frame.
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) layout = null
            if (index < 0) {
                // Once all input is in, a decoder that stays silent is taken as done.
                if (inputDone && index == MediaCodec.INFO_TRY_AGAIN_LATER && ++idleTries > MAX_IDLE_TRIES) break
                continue
            }
            // At 300 tries of up to 10 ms each, the loop gives up after about three seconds
            // without output once input has ended.
            idleTries = 0
            // Empty buffers, such as a bare end-of-stream buffer, are released without producing a
            // frame.
            if (decodeInfo.size > 0) {
                val layout = layout ?: YuvLayout(decoder.outputFormat, trackFormat!!).also { layout = it }
                if (background == null || background.width != layout.width || background.height != layout.height) {
                    background = Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888)
                    pixels = IntArray(layout.width * layout.height)
                }
                val data = decoder.getOutputBuffer(index)!!
                // Setting the limit to offset plus size first lets toArgb copy exactly this
                // frame's bytes through remaining().
                data.limit(decodeInfo.offset + decodeInfo.size)
                data.position(decodeInfo.offset)
                layout.toArgb(data, pixels)
                background!!.setPixels(pixels, 0, layout.width, 0, 0, layout.width, layout.height)
                // A stream without timestamps gets them from its frame rate.
                frameTimeUs = if (decodeInfo.presentationTimeUs > frameTimeUs) decodeInfo.presentationTimeUs
                else frameTimeUs + frameIntervalUs
                // With a 25 fps track whose frames are all stamped 0, the times become 0, 40_000
                // and 80_000 µs. A null source rectangle scales the whole background onto the full
                // output frame.
                canvas.drawBitmap(background, null, outRect, paint)
                canvas.drawBitmap(renderer.drawFrame(frameTimeUs), 0f, 0f, null)
                encoder.encode(frame, frameTimeUs)
                // Size and flags come from the encoder, but the time is the one this loop chose,
                // so progress follows the background timeline.
                bufferInfo.set(0, encoder.bufferInfo.size, frameTimeUs, encoder.bufferInfo.flags)
            }
            // Each dequeued buffer must be handed back, whether or not it was drawn, or the
            // decoder runs out of output buffers.
            decoder.releaseOutputBuffer(index, false)
            if (decodeInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
        }
    }

    /** Closes everything; always called, also when prepare or drawForeground failed. */
    fun finish() {
        extractor?.release()
        extractor = null
        trackFormat = null
        decoder?.let {
            try { it.stop() } catch (e: Exception) { e.printStackTrace() }
            it.release()
        }
        decoder = null
        val encoder = encoder ?: return
        // The field is cleared before finishing, so a second finish call returns at once even if
        // this one throws.
        this.encoder = null
        encoder.finish()
    }

    /** Where the planes of a decoded YUV 4:2:0 frame lie, from the decoder's output format. */
    private class YuvLayout(format: MediaFormat, trackFormat: MediaFormat) {
        private val fullWidth = (if (format.containsKey(MediaFormat.KEY_WIDTH)) format else trackFormat).getInteger(MediaFormat.KEY_WIDTH)
        private val fullHeight = (if (format.containsKey(MediaFormat.KEY_HEIGHT)) format else trackFormat).getInteger(MediaFormat.KEY_HEIGHT)
        private val left = intOr(format, "crop-left", 0)
        private val top = intOr(format, "crop-top", 0)
        /**
         * Crop edges are inclusive: crop-left 0 and crop-right 1919 give width 1920, and a
         * 1088-line buffer with crop-bottom 1079 gives height 1080.
         */
        val width = intOr(format, "crop-right", fullWidth - 1) - left + 1
        val height = intOr(format, "crop-bottom", fullHeight - 1) - top + 1
        /**
         * Stride and slice height are never taken below the buffer's full width and height.
         */
        private val stride = intOr(format, MediaFormat.KEY_STRIDE, fullWidth).coerceAtLeast(fullWidth)
        private val sliceHeight = intOr(format, MediaFormat.KEY_SLICE_HEIGHT, fullHeight).coerceAtLeast(fullHeight)
        /**
         * Any other colour format is read as semi-planar, with U then V interleaved in one plane.
         */
        private val planar = intOr(format, MediaFormat.KEY_COLOR_FORMAT, 0) ==
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar

        private var bytes = ByteArray(0)

        fun toArgb(data: ByteBuffer, out: IntArray) {
            if (bytes.size != data.remaining()) bytes = ByteArray(data.remaining())
            data.get(bytes)
            val base = 0
            // Chroma starts after the whole luma plane, so stride 1920 and slice height 1088 put
            // it at byte 2_088_960.
            val chromaBase = base + stride * sliceHeight
            for (y in 0 until height) {
                val row = y + top
                for (x in 0 until width) {
                    val col = x + left
                    val luma = (bytes[base + row * stride + col].toInt() and 0xff) - 16
                    val u: Int
                    val v: Int
                    if (planar) {
                        // In planar data, U and V are separate quarter-size planes with rows of
                        // stride / 2 bytes, and V follows U's (stride / 2) × (sliceHeight / 2)
                        // bytes.
                        val chroma = (row / 2) * (stride / 2) + col / 2
                        u = bytes[chromaBase + chroma].toInt() and 0xff
                        v = bytes[chromaBase + (stride / 2) * (sliceHeight / 2) + chroma].toInt() and 0xff
                    } else {
                        // In semi-planar data, each chroma row spans stride bytes, and each pair
                        // of pixel columns shares one U, V byte pair.
                        val chroma = chromaBase + (row / 2) * stride + (col / 2) * 2
                        u = bytes[chroma].toInt() and 0xff
                        v = bytes[chroma + 1].toInt() and 0xff
                    }
                    // BT.601 limited-range conversion in integers scaled by 256, with +128
                    // rounding before the shift. Luma 235 with neutral chroma gives (298 × 219 +
                    // 128) shr 8 = 255, which is white, and luma 16 gives 0.
                    val c = 298 * luma
                    val d = u - 128
                    val e = v - 128
                    val r = ((c + 409 * e + 128) shr 8).coerceIn(0, 255)
                    val g = ((c - 100 * d - 208 * e + 128) shr 8).coerceIn(0, 255)
                    val b = ((c + 516 * d + 128) shr 8).coerceIn(0, 255)
                    out[y * width + x] = (0xff shl 24) or (r shl 16) or (g shl 8) or b
                }
            }
        }

        companion object {
            fun intOr(format: MediaFormat, key: String, default: Int) =
                if (format.containsKey(key)) format.getInteger(key) else default
        }
    }

    companion object {
        private const val TIMEOUT_US = 10_000L
        private const val MAX_IDLE_TRIES = 300
    }
}
