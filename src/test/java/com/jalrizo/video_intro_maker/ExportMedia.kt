package com.jalrizo.video_intro_maker

import android.content.Intent
import android.media.MediaExtractor
import android.media.MediaFormat
import com.google.gson.Gson
import com.jalrizo.video_intro_maker.model.SeekData
import com.jalrizo.video_intro_maker.model.TemplateModel
import com.jalrizo.video_intro_maker.model.UserInput
import com.jalrizo.video_intro_maker.screens.ProcessingActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaCodec
import java.io.File
import java.io.FileDescriptor
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.file.Files
import java.nio.file.Paths

/**
 * The device's media codecs for an export under Robolectric. Codecs are Robolectric's fakes that
 * pass each buffer through unchanged, so a written "H.264" track is the raw YUV 4:2:0 frames one
 * after another and an "AAC" track the audio bytes as read; Robolectric's muxer appends the
 * samples to the file. [FileExtractor] reads such files back.
 */
object ExportMedia {
    const val AVC = MediaFormat.MIMETYPE_VIDEO_AVC
    const val FRAME_US = 1_000_000L / 30

    /** Codecs for frames of width x height and for audio; video files are read as such frames. */
    fun install(width: Int, height: Int) {
        val frame = width * height * 3 / 2
        val passThrough = ShadowMediaCodec.CodecConfig(frame, frame) { input, output -> output.put(input) }
        ShadowMediaCodec.addEncoder(AVC, passThrough)
        ShadowMediaCodec.addDecoder(AVC, passThrough)
        val audio = ShadowMediaCodec.CodecConfig(4096, 4096) { input, output -> output.put(input) }
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_MPEG, audio)
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, audio)
        FileExtractor.video = FileExtractor.Track(MediaFormat.createVideoFormat(AVC, width, height), frame, FRAME_US)
        FileExtractor.byName["temp.m4a"] =
            FileExtractor.Track(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44_100, 2), 4096, 1)
    }

    fun reset() {
        ShadowMediaCodec.clearCodecs()
        FileExtractor.byName.clear()
    }

    /** A seed template as the Firestore stand-in serves it. */
    fun template(id: Int): TemplateModel =
        Gson().fromJson(File("stubs/firestore/templates/$id.json").readText(), TemplateModel::class.java)

    /**
     * The Intent that the editor's export sends (ActionClickListener kind 4): the template and
     * the user's input as JSON; the editor keeps one font path ("null": the default face) a text.
     */
    fun intent(template: TemplateModel, resolution: Int, watermark: Boolean = true, audioStartUs: Long = 0): Intent {
        val fonts = ArrayList(template.foreground.textList.map { "null" })
        val input = UserInput(arrayListOf(), arrayListOf(), SeekData(), fonts, audioStartUs, resolution, watermark)
        return Intent(RuntimeEnvironment.getApplication(), ProcessingActivity::class.java)
            .putExtra("template", Gson().toJson(template))
            .putExtra("user-input", Gson().toJson(input))
    }

    /** Starts the export and runs the app until the video is ready or a dialog shows. */
    fun run(intent: Intent): ProcessingActivity {
        val activity = AppRunner.start(intent) as ProcessingActivity
        var steps = 0
        while (!activity.videoReady && ShadowDialog.getLatestDialog()?.isShowing != true && steps++ < 6000) {
            AppRunner.idle(100)
        }
        return activity
    }

    fun file(name: String) = File(RuntimeEnvironment.getApplication().cacheDir, name)
}

/**
 * MediaExtractor over a file's own bytes (Robolectric's knows only tracks registered up front):
 * one track whose samples are fixed-size pieces of the file, each [Track.sampleUs] long. Files
 * named in [byName] have that track, any other non-empty file is a video of [video]'s frames; an
 * empty or missing file cannot be opened, as on a device.
 */
@Implements(MediaExtractor::class)
class FileExtractor {
    class Track(val format: MediaFormat, val sampleSize: Int, val sampleUs: Long)

    companion object {
        val byName = HashMap<String, Track>()
        lateinit var video: Track
    }

    private var file: RandomAccessFile? = null
    private var length = 0L
    private lateinit var track: Track
    private var selected = -1
    private var sample = 0

    @Implementation
    protected fun setDataSource(path: String) {
        val file = File(path)
        if (!file.isFile || file.length() == 0L) throw IOException("Failed to instantiate extractor.")
        this.file = RandomAccessFile(file, "r")
        length = file.length()
        track = byName[file.name] ?: video
    }

    /** A descriptor is read through the file it is open on. */
    @Implementation
    protected fun setDataSource(fd: FileDescriptor) {
        val number = FileDescriptor::class.java.getDeclaredField("fd").apply { isAccessible = true }.getInt(fd)
        setDataSource(Files.readSymbolicLink(Paths.get("/proc/self/fd/$number")).toString())
    }

    @Implementation
    protected fun getTrackCount() = 1

    @Implementation
    protected fun getTrackFormat(index: Int): MediaFormat = MediaFormat(track.format).apply {
        setLong(MediaFormat.KEY_DURATION, count() * track.sampleUs)
    }

    @Implementation
    protected fun selectTrack(index: Int) {
        selected = index
    }

    @Implementation
    protected fun readSampleData(buffer: ByteBuffer, offset: Int): Int {
        if (selected < 0 || sample >= count()) return -1
        val start = sample.toLong() * track.sampleSize
        val bytes = ByteArray(minOf(track.sampleSize.toLong(), length - start).toInt())
        file!!.seek(start)
        file!!.readFully(bytes)
        buffer.position(offset)
        buffer.put(bytes)
        return bytes.size
    }

    @Implementation
    protected fun advance(): Boolean = ++sample < count()

    @Implementation
    protected fun getSampleTime(): Long = if (sample < count()) sample * track.sampleUs else -1

    @Implementation
    protected fun getSampleFlags(): Int = if (sample < count()) MediaExtractor.SAMPLE_FLAG_SYNC else 0

    @Implementation
    protected fun release() {
        file?.close()
        file = null
    }

    private fun count() = ((length + track.sampleSize - 1) / track.sampleSize).toInt()
}
