/*
 * Runs whole exports of seed template 1 with native graphics and ExportMedia's pass-through
 * codecs, then reads the written files. Because the codecs copy buffers unchanged, final.mp4 is
 * raw YUV frames whose luma can be compared pixel by pixel with FrameRenderer's own drawing. The
 * audio track is likewise a plain byte range of the source. Failure tests break one input and
 * expect the error dialog with progress stopped; the last tests call FrameRenderer and
 * AudioProgress directly.
 */
package com.jalrizo.video_intro_maker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.MediaFormat
import android.net.Uri
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import app.render.FrameRenderer
import com.jalrizo.video_intro_maker.model.SeekData
import com.jalrizo.video_intro_maker.model.animmodel.AlphaModel
import com.jalrizo.video_intro_maker.model.component.ForegroundModel
import com.jalrizo.video_intro_maker.model.elementmodel.BitmapModel
import com.jalrizo.video_intro_maker.model.elementmodel.LineModel
import com.jalrizo.video_intro_maker.screens.ProcessingActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import progress.AudioProgress
import java.io.File
import kotlin.math.abs

/** Issue 9, job 1: the export renders the template to a video at the chosen size. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [FileExtractor::class])
class ExportRenderTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Clears the codecs and every track registered in byName, so one test's audio or clip format
     * never reaches the next.
     */
    @After
    fun tearDown() = ExportMedia.reset()

    @Test
    fun colourTemplateWithTextRendersEachFrameTimeAtTheChosenSize() {
        // Codec and extractor frames are 320x240, the size the chosen resolution of 240 is
        // expected to produce.
        ExportMedia.install(320, 240)
        val template = ExportMedia.template(1)
        val activity = ExportMedia.run(ExportMedia.intent(template, 240))

        assertTrue(activity.videoReady)
        assertEquals(activity.getString(R.string.video_ready), activity.binding.readyText.text.toString())
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        // YUV 4:2:0 takes 76,800 luma bytes plus a quarter of that for each chroma plane, 115,200
        // bytes a frame, with luma first.
        val frame = 320 * 240 * 3 / 2
        val video = ExportMedia.file("final.mp4").readBytes()
        // 10 s at 30 frames a second, each 320x240.
        assertEquals(300L * frame, video.size.toLong())

        // Frame 75 (2.5 s) is FrameRenderer's picture for that time over the colour.
        val expected = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888)
        Canvas(expected).apply {
            drawColor(template.background.uri.toInt())
            // One "null" font path per text, matching what ExportMedia.intent sends for template
            // 1's two texts.
            val renderer = FrameRenderer(320, 240, template.foreground, SeekData(), arrayListOf("null", "null"),
                app.contentResolver, app.resources, app.filesDir.absolutePath, true)
            // 75 * FRAME_US is 75 * 33,333 = 2,499,975 µs, the time frame 75 is drawn for.
            drawBitmap(renderer.drawFrame(75 * ExportMedia.FRAME_US), 0f, 0f, null)
        }
        // luma maps white to ((66+129+25)*255 + 128) >> 8 + 16 = 235 and black to 16; pixels more
        // than 8 away from the background's luma count as drawn.
        val background = luma(template.background.uri.toInt())
        var drawn = 0
        for (y in 0 until 240) for (x in 0 until 320) {
            val want = luma(expected.getPixel(x, y))
            if (abs(want - background) > 8) drawn++
            val got = video[75 * frame + y * 320 + x].toInt() and 0xff
            // Row y of frame 75's luma plane starts at byte 75 * frame + y * 320; each byte may
            // differ from the expected luma by at most 4.
            assertTrue("pixel $x,$y: $got, expected $want", abs(got - want) <= 4)
        }
        // More than 500 non-background pixels, so the comparison is not just colour against
        // colour.
        assertTrue("the texts and line show in the frame", drawn > 500)
    }

    @Test
    fun audioIsCutFromTheUsersOffsetAndMuxedAfterTheVideo() {
        ExportMedia.install(320, 240)
        val source = File(app.filesDir, "picked.mp3")
        // A real MP3 copied in; FileExtractor serves its raw bytes as samples, not decoded audio.
        File("src/main/res/raw/preview_audio.mp3").copyTo(source)
        // 100-byte samples of 50 ms: 404 samples, 20.2 s.
        FileExtractor.byName["picked.mp3"] = FileExtractor.Track(
            MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_MPEG, 44_100, 2)
                .apply { setInteger(MediaFormat.KEY_BIT_RATE, 128_000) }, 100, 50_000)
        val template = ExportMedia.template(1)
        template.audio.uri = FileProvider.getUriForFile(app, "com.jalrizo.video_intro_maker.provider", source).toString()

        // 2,000,000 µs at 50,000 µs a sample is sample 40, which starts at byte 40 * 100 = 4,000.
        val activity = ExportMedia.run(ExportMedia.intent(template, 240, audioStartUs = 2_000_000))

        assertTrue(activity.videoReady)
        // From 2 s (sample 40) for the video's 300 frames of 1/30 s: up to sample 239.
        val audio = ExportMedia.file("temp.m4a").readBytes()
        // Samples 40 to 239 end at byte 240 * 100 = 24,000: 200 samples, 10 s of audio, passed
        // through the codecs unchanged.
        assertArrayEquals(source.readBytes().copyOfRange(4_000, 24_000), audio)
        // The final file holds the video track, then the audio track.
        val video = ExportMedia.file("prefinal.mp4").readBytes()
        assertEquals(300 * 320 * 240 * 3 / 2, video.size)
        // The muxer appends samples, so the final file is the video bytes followed by the audio
        // bytes.
        assertArrayEquals(video + audio, ExportMedia.file("final.mp4").readBytes())
    }

    @Test
    fun aBackgroundThatCannotBeReadEndsInTheErrorDialogWhoseCloseLeaves() {
        ExportMedia.install(320, 240)
        val template = ExportMedia.template(1)
        template.background.type = "image"
        // missing.jpg is never written, so the image background cannot be opened.
        template.background.uri = FileProvider.getUriForFile(app, "com.jalrizo.video_intro_maker.provider",
            File(app.filesDir, "missing.jpg")).toString()

        val activity = ExportMedia.run(ExportMedia.intent(template, 240))

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.error_tip_process),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The export stopped there: no later step went on to report progress.
        assertFalse(progressGoesOn(activity))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppRunner.idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aBackgroundVideoThatCannotBeDecodedEndsInTheErrorDialog() {
        ExportMedia.install(320, 240)
        val clip = File(app.filesDir, "clip.mp4")
        // Non-empty, so FileExtractor opens it and serves the track registered for clip.mp4 below.
        File("src/main/res/raw/preview_video.mp4").copyTo(clip)
        // A format this device has no decoder for (the codec stand-in cannot take its frames).
        FileExtractor.byName["clip.mp4"] = FileExtractor.Track(
            MediaFormat.createVideoFormat("video/hevc", 320, 240), 320 * 240 * 3 / 2, ExportMedia.FRAME_US)
        val template = ExportMedia.template(1)
        template.background.type = "video"
        template.background.uri = FileProvider.getUriForFile(app, "com.jalrizo.video_intro_maker.provider", clip).toString()

        // run stops at the first showing dialog, so the export ended there without a video.
        val activity = ExportMedia.run(ExportMedia.intent(template, 240))

        assertFalse(activity.videoReady)
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)
    }

    @Test
    fun aBackgroundVideoThatIsGoneEndsInTheErrorDialogAndTheProgressStops() {
        ExportMedia.install(320, 240)
        val template = ExportMedia.template(1)
        template.background.type = "video"
        // gone.mp4 is never created, and FileExtractor refuses a missing file with an IOException.
        template.background.uri = FileProvider.getUriForFile(app, "com.jalrizo.video_intro_maker.provider",
            File(app.filesDir, "gone.mp4")).toString()

        val activity = ExportMedia.run(ExportMedia.intent(template, 240))

        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)
        assertFalse(progressGoesOn(activity))
    }

    @Test
    fun anAudioFileWithoutSoundEndsInTheErrorDialogAndTheProgressStops() {
        ExportMedia.install(320, 240)
        // A video file: it has no audio track.
        val source = File(app.filesDir, "silent.mp4")
        // No byName entry, so FileExtractor reports this file as one video track of install's AVC
        // frames; it has no audio track.
        File("src/main/res/raw/preview_video.mp4").copyTo(source)
        val template = ExportMedia.template(1)
        template.audio.uri = FileProvider.getUriForFile(app, "com.jalrizo.video_intro_maker.provider", source).toString()

        val activity = ExportMedia.run(ExportMedia.intent(template, 240))

        assertFalse(activity.videoReady)
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)
        assertFalse(progressGoesOn(activity))
    }

    /** Whether the export still reports progress, over a second of real time after [activity] failed. */
    private fun progressGoesOn(activity: ProcessingActivity): Boolean {
        // A marker that no progress update would write; any later update replaces it.
        activity.binding.percentText.text = "stopped"
        repeat(10) {
            // Real sleeps give background threads time to post, and idle runs what they posted on
            // the main thread.
            Thread.sleep(100)
            AppRunner.idle()
        }
        return activity.binding.percentText.text.toString() != "stopped"
    }

    @Test
    fun withoutATemplateNothingIsRenderedAndAToastSaysSo() {
        // Started without a template and without install(): ExportMedia.run would wait for a video
        // or dialog that never comes.
        val activity = AppRunner.start(ExportMedia.intent(ExportMedia.template(1), 240).apply { removeExtra("template") })
        AppRunner.idle(1_000)

        assertEquals("Something went wrong. Please thy again.", ShadowToast.getTextOfLatestToast())
        assertFalse((activity as ProcessingActivity).videoReady)
        // No background.mp4 in the cache dir, so rendering never began.
        assertFalse(ExportMedia.file("background.mp4").exists())
    }

    @Test
    fun audioProgressReadsZeroWhileItsTotalsAreUnknown() {
        val progress = AudioProgress(1)
        progress.processedUs = 5_000
        progress.mergedUs = 5_000
        // Though processed and merged times are set, percent gives 0 for an argument of 0 and of
        // 1.
        assertEquals(0, progress.percent(0))
        assertEquals(0, progress.percent(1))
    }

    /** Frames of [foreground] alone, 100x100, as the export draws them. */
    private fun frame(foreground: ForegroundModel, timeUs: Long) = FrameRenderer(100, 100, foreground, SeekData(),
        arrayListOf(), app.contentResolver, app.resources, app.filesDir.absolutePath).drawFrame(timeUs)

    /**
     * Walks every pixel by index (x = i % width, y = i / width) and returns the largest alpha, 0
     * for a fully clear frame.
     */
    private fun Bitmap.maxAlpha() = (0 until width * height).maxOf { Color.alpha(getPixel(it % width, it / width)) }

    @Test
    fun aLineFadingOutFadesInTheFrame() {
        // A stroke as wide as the 100x100 frame, with one alpha animation; the checks below expect
        // it opaque at 0 µs and clear at 1,000,000 µs.
        val line = LineModel(stroke = 100, alphaList = arrayListOf(AlphaModel(255, 0, 0, 1_000_000)))
        val foreground = ForegroundModel(lineList = arrayListOf(line))

        assertEquals(255, frame(foreground, 0).maxAlpha())
        // Halfway, at 500,000 µs, the range 100..160 brackets 255 / 2 ≈ 127.
        assertTrue(frame(foreground, 500_000).maxAlpha() in 100..160)
        assertEquals(0, frame(foreground, 1_000_000).maxAlpha())
    }

    @Test
    fun aLogoFileThatIsNoPictureIsDrawnAsTheDefaultLogo() {
        // A file named .png holding text, so no bitmap can be decoded from it.
        val file = File(app.filesDir, "logo.png").apply { writeText("not a picture") }
        val logo = BitmapModel(Uri.fromFile(file).toString())

        assertTrue(frame(ForegroundModel(bitmapList = arrayListOf(logo)), 0).maxAlpha() > 0)
    }

    /** BT.601 limited-range luma, as the encoder's YUV input holds it. */
    private fun luma(c: Int) =
        ((66 * ((c shr 16) and 0xff) + 129 * ((c shr 8) and 0xff) + 25 * (c and 0xff) + 128) shr 8) + 16
}
