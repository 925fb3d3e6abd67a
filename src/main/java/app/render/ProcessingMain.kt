/*
 * Renders a video intro in up to three steps and reports progress to a listener. A non-video
 * background is first rendered by BackgroundProcessor into tempPathWithoutProvider. VideoRenderer
 * then draws the foreground over a background video, which is either the background's own video or
 * fallbackUri. If an audio uri is given, a cut of that audio is transcoded to AAC and muxed with
 * the rendered video into finalPath. processVideo stores the background video's length in
 * durationUs and processAudio reads it, so process runs the steps in that order. Each step runs a
 * coroutine that polls the work's state every 200 ms and posts the percentage to the listener on
 * the main thread.
 */
package app.render

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import com.jalrizo.video_intro_maker.model.SeekData
import com.jalrizo.video_intro_maker.model.component.AudioModel
import com.jalrizo.video_intro_maker.model.component.BackgroundModel
import com.jalrizo.video_intro_maker.model.component.ForegroundModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import progress.AudioProgress
import java.nio.ByteBuffer
import java.util.ArrayList

/**
 * finalPath always receives the finished file; prefinalPath holds the silent rendered video only
 * when audio still has to be merged in.
 */
class ProcessingMain(
    var tempPathWithoutProvider: String,
    private val fallbackUri: String,
    private var prefinalPath: String,
    private var finalPath: String,
    private val context: Context,
    private val contentResolver: ContentResolver,
    private val resources: Resources,
    private val listener: ProgressListener,
    private val resolution: Int
) {
    /**
     * Starts at 10 s in microseconds. processVideo overwrites it with the background video's track
     * duration, and processAudio uses it as the length of the audio cut and as its progress total.
     */
    private var durationUs = 10000000L

    /**
     * Exceptions from any step are printed and turned into onFailure rather than rethrown, so the
     * caller learns the outcome only through the listener.
     */
    suspend fun process(background: BackgroundModel, foreground: ForegroundModel,
                        audio: AudioModel, seek: SeekData, seekAudioUs: Long,
                        fontPaths:ArrayList<String>, watermark:Boolean
    ) {
        try {
            processBackground(background)
            processVideo(audio, background, foreground, seek, fontPaths,watermark)
            // Same length threshold that processVideo uses to choose between finalPath and
            // prefinalPath, so the video is sent to prefinalPath exactly when this merge step will
            // run.
            if (audio.uri.length > 7)
                processAudio(audio, seekAudioUs)
            withContext(Dispatchers.Main) { listener.onComplete() }

        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) { listener.onFailure() }
        }

    }

    /**
     * Works in two phases: it first decodes and re-encodes the audio from seek to seek +
     * durationUs into cache/temp.m4a, then copies the rendered video's samples and those AAC
     * samples into one MP4 at finalPath.
     */
    fun processAudio(audio: AudioModel, seek: Long) {
        val progress = AudioProgress(1)
        val target = context.cacheDir.absolutePath + "/temp.m4a"
        val progressScope = CoroutineScope(Dispatchers.Default) // чтобы наблюдать и обновлять прогресс в main потоке
        // Polls until percent(0) reaches 100 or the scope is cancelled after the phase ends.
        progressScope.launch {
            var percentage = 0
            while (progress.percent(0).also { percentage = it } < 100) {
                withContext(Dispatchers.Main) { listener.onProgress("Processing audio", percentage) }
                delay(200L)
            }
        }
        // Whatever a failing step leaves open is released in the catch below, which also stops the
        // progress observers; without a failure each part is released where it was before.
        val opened = ArrayList<Any>()
        try {
        // The descriptor is closed by use once setDataSource has taken it.
        val uri = contentResolver.openFileDescriptor(Uri.parse(audio.uri), "r")!!
        progress.audioDurationUs = durationUs

        val extractor = MediaExtractor().also(opened::add).apply{ uri.use { setDataSource(it.fileDescriptor) } }
        var audioTrackIndex:Int? = null

        var audioFormat:MediaFormat? = null
        // The first track whose MIME type starts with "audio/" is used, and any others are
        // ignored.
        for (trackIndex in 0 until extractor.trackCount){
            val trackFormat = extractor.getTrackFormat(trackIndex)
            if (trackFormat.getString(MediaFormat.KEY_MIME)!!.startsWith("audio/")){
                audioTrackIndex = trackIndex
                audioFormat = trackFormat
                break
            }
        }
        if (audioTrackIndex == null || audioFormat == null){
            throw IllegalArgumentException("Input file doesn\'t contain audio track")
        }

        extractor.selectTrack(audioTrackIndex)

        // Create a media decoder
        val decoder = MediaCodec.createDecoderByType(audioFormat.getString(MediaFormat.KEY_MIME)!!).also(opened::add)
        decoder.configure(audioFormat, null, null, 0)

        decoder.start()

        // Create a media encoder
        val outputFormat = MediaFormat().apply {
            setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC)
            setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
            setInteger(MediaFormat.KEY_SAMPLE_RATE, audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE))
            setInteger(MediaFormat.KEY_BIT_RATE, audioFormat.getInteger(MediaFormat.KEY_BIT_RATE))
            setInteger(MediaFormat.KEY_CHANNEL_COUNT, audioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT))
            setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1048576)
        }
        val encoder = MediaCodec.createEncoderByType(outputFormat.getString(MediaFormat.KEY_MIME)!!).also(opened::add)
        encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        encoder.start()

        // The muxer track index stays -1 until the encoder reports its output format.
        val muxer = MediaMuxer(target, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4).also(opened::add)
            var index = -1
            var outDone = false
            var inDone = false
            var decoderDone = false
            val bufferInfo = MediaCodec.BufferInfo()

            while (!outDone) {
                if (!inDone) {
                    // fill input
                    while (extractor.getSampleTime() < seek) { // Пропускаем кадры до seek
                        if (!extractor.advance()) break
                    }
                    val inputBufferIndex = decoder.dequeueInputBuffer(10_000)
                    if (inputBufferIndex >= 0) {
                        val inputBuffer = decoder.getInputBuffer(inputBufferIndex)!!
                        val sampleSize = extractor.readSampleData(inputBuffer, 0)
                        // Timestamps are shifted so the cut starts at zero. With seek 2_000_000
                        // and durationUs 10_000_000, a sample at 5_000_000 is queued with time
                        // 3_000_000, and one at 12_500_000 ends the input with an end-of-stream
                        // buffer.
                        if (sampleSize >= 0 && extractor.sampleTime <= seek + durationUs) {
                            progress.processedUs = extractor.sampleTime - seek
                            decoder.queueInputBuffer(
                                inputBufferIndex,
                                0,
                                sampleSize,
                                extractor.sampleTime - seek,
                                extractor.sampleFlags
                            )
                            extractor.advance()
                        } else {
                            decoder.queueInputBuffer(
                                inputBufferIndex,
                                0,
                                0,
                                0,
                                MediaCodec.BUFFER_FLAG_END_OF_STREAM
                            )
                            inDone = true
                        }
                    }
                }

                // drain decoder & feed to encoder
                var muxerNeeded = true
                var decoderOutputAvailable = !decoderDone
                while (muxerNeeded || decoderOutputAvailable) {
                    val outBufferIndex = encoder.dequeueOutputBuffer(bufferInfo, 10_000)
                    if (outBufferIndex >= 0) {
                        val outData = encoder.getOutputBuffer(outBufferIndex)!!
                        muxer.writeSampleData(index, outData, bufferInfo)
                        encoder.releaseOutputBuffer(outBufferIndex, false)
                        if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                            outDone = true
                            break
                        }
                    } else if (outBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                        muxerNeeded = false
                    } else if (outBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        // MediaCodec reports the format change before the first encoded buffer, so
                        // the track is added and the muxer started before writeSampleData runs.
                        index = muxer.addTrack(encoder.outputFormat)
                        muxer.start()
                    }

                    // Decoded output is pulled only when the encoder has no output ready, which
                    // keeps encoder output from piling up while it is being fed.
                    if (outBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER && !decoderDone) {
                        val res = decoder.dequeueOutputBuffer(bufferInfo, 10_000)
                        if (res >= 0) {
                            val outData = decoder.getOutputBuffer(res)
                            var inputBufferIndex = encoder.dequeueInputBuffer(10_000)
                            // The encoder has just been drained, so it frees an input buffer soon.
                            while (inputBufferIndex < 0) inputBufferIndex = encoder.dequeueInputBuffer(10_000)
                            val inData = encoder.getInputBuffer(inputBufferIndex)!!
                            // Copies the decoded bytes into the encoder input. The decoder's
                            // flags, including end-of-stream, pass through, so the encoder's own
                            // end-of-stream buffer is what ends the outer loop.
                            inData.put(outData)
                            encoder.queueInputBuffer(
                                inputBufferIndex,
                                bufferInfo.offset,
                                bufferInfo.size,
                                bufferInfo.presentationTimeUs,
                                bufferInfo.flags
                            )
                            decoder.releaseOutputBuffer(res, false)
                            if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                                decoderDone = true
                            }
                        } else if (res == MediaCodec.INFO_TRY_AGAIN_LATER) {
                            decoderOutputAvailable = false
                        }
                    }
                }
            }
        // On success each object is released here, and the list of opened objects is used only by
        // the catch.
        extractor.release()
        decoder.stop()
        decoder.release()
        encoder.stop()
        encoder.release()
        muxer.stop()
        muxer.release()
        // The first observer stops before the merge phase starts its own.
        progressScope.cancel()
        val progressScope2 = CoroutineScope(Dispatchers.Default).also(opened::add) // чтобы наблюдать и обновлять прогресс в main потоке
        progressScope2.launch {
            var percentage = 0
            while (progress.percent(1).also { percentage = it } < 100) {
                withContext(Dispatchers.Main) { listener.onProgress("Adding audio", percentage) }
                delay(200L)
            }
        }
        val mVideoPath = prefinalPath
        val videoFile = mVideoPath
        val mAudioPath = target
        val audioFile = mAudioPath
        val outputFile = finalPath
        // Every sample of both inputs is copied through this one 1 MiB buffer.
        val BUFFER_SIZE = 1 * 1024 * 1024

        //from video file
        val videoExtractor = MediaExtractor().also(opened::add)
        videoExtractor.setDataSource(videoFile)
        // Track 0 of the rendered file is taken as its video track.
        videoExtractor.selectTrack(0)
        val videoFormat = videoExtractor.getTrackFormat(0)
        progress.videoDurationUs = videoFormat.getLong(MediaFormat.KEY_DURATION)
        // The total is twice the video length because the video pass fills the first half of the
        // progress and the audio pass the second. For a 10 s video the total is 20 s, and an audio
        // sample at 4 s reports 14 s merged.
        progress.mergeTotalUs = progress.videoDurationUs * 2

        //from audio file
        val audioExtractor = MediaExtractor().also(opened::add)
        audioExtractor.setDataSource(audioFile)
        audioExtractor.selectTrack(0)
        val audioFormat2 = audioExtractor.getTrackFormat(0)

        //create muxer
        val mediaMuxer = MediaMuxer(outputFile, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4).also(opened::add)
        // Both tracks are added before start, as MediaMuxer requires.
        val videoMuxerIndex = mediaMuxer.addTrack(videoFormat)
        val audioMuxerIndex = mediaMuxer.addTrack(audioFormat2)
        mediaMuxer.start()

        //buffer
        val inBuffer = ByteBuffer.allocate(BUFFER_SIZE)

        var sample: Int

        // get and write video
        val videoBI = MediaCodec.BufferInfo()
        // All video samples are written first, then all audio samples, each keeping the timestamps
        // read from its extractor.
        while (videoExtractor.readSampleData(inBuffer, 0).also { sample = it } > 0) {
            progress.mergedUs = videoExtractor.sampleTime
            videoBI.presentationTimeUs = videoExtractor.sampleTime
            videoBI.flags = videoExtractor.sampleFlags
            videoBI.size = sample
            mediaMuxer.writeSampleData(videoMuxerIndex, inBuffer, videoBI)
            videoExtractor.advance()
        }

        //get and write audio
        val audioBI = MediaCodec.BufferInfo()
        while (audioExtractor.readSampleData(inBuffer, 0).also { sample = it } >= 0) {
            // audio progress follows the already written video part
            progress.mergedUs = audioExtractor.sampleTime + progress.videoDurationUs
            audioBI.presentationTimeUs = audioExtractor.sampleTime
            audioBI.flags = audioExtractor.sampleFlags
            audioBI.size = sample
            mediaMuxer.writeSampleData(audioMuxerIndex, inBuffer, audioBI)
            audioExtractor.advance()
        }
        mediaMuxer.stop()
        mediaMuxer.release()
        videoExtractor.release()
        audioExtractor.release()
        progressScope2.cancel()
        } catch (e: Exception) {
            progressScope.cancel()
            for (part in opened.asReversed()) runCatching {
                when (part) {
                    is CoroutineScope -> part.cancel()
                    is MediaCodec -> part.release()
                    is MediaExtractor -> part.release()
                    is MediaMuxer -> part.release()
                }
            }
            throw e
        }
    }

    /**
     * Does nothing for a "video" background, because processVideo uses that video directly.
     */
    fun processBackground(background: BackgroundModel){
        if (background.type != "video"){
         val core = BackgroundProcessor()
            val progressScope = CoroutineScope(Dispatchers.Default) // чтобы наблюдать и обновлять прогресс в main потоке
            progressScope.launch {
                var percentage = 0
                // Progress is measured against a fixed 10 s (10_000_000 µs) rather than
                // durationUs, so a presentation time of 2_500_000 shows 25%.
                while (core.presentationTimeUs.toFloat().div(10000000L).times(100f).toInt().also { percentage = it } < 100) {
                    withContext(Dispatchers.Main) { listener.onProgress("Preparing background", percentage) }
                    delay(200L)
                }
            }
            try {
                core.start(tempPathWithoutProvider, resolution)
                core.drawFrames(contentResolver, background)
            } catch (e: Exception) {
                e.printStackTrace()
                progressScope.cancel()
                throw e
            } finally {
                // finish runs whether drawing succeeded or threw.
                core.finish()
            }

            progressScope.cancel()
        }

    }

    /**
     * Reads the duration of track 0 of the background video into durationUs, then hands a new
     * descriptor to VideoRenderer, because the first one is already closed after the extractor
     * reads it.
     */
    fun processVideo(audio: AudioModel, background: BackgroundModel, foreground: ForegroundModel,
                             seek: SeekData, fontPaths: ArrayList<String>, watermark:Boolean){
        val core = VideoRenderer()
        val progressScope = CoroutineScope(Dispatchers.Default) // чтобы наблюдать и обновлять прогресс в main потоке
        progressScope.launch {
            var percentage = 0
            // Percentage is the renderer's current presentation time divided by core.durationUs,
            // which is set only at the core.durationUs assignment further down, after this
            // observer is launched.
            while (core.bufferInfo.presentationTimeUs.toFloat().div(core.durationUs).times(100).toInt()
                    .also { percentage = it } < 100
            ) {
                withContext(Dispatchers.Main) { listener.onProgress("Drawing text", percentage) }
                delay(200L)
            }
        }
        val backgroundVideoUri = if (background.type == "video") background.uri
        else fallbackUri
        try {
        val extractor = MediaExtractor()
        contentResolver.openFileDescriptor(Uri.parse(backgroundVideoUri), "r")!!.use { extractor.setDataSource(it.fileDescriptor) }
        extractor.selectTrack(0)
        val format = extractor.getTrackFormat(0)
        durationUs = format.getLong(MediaFormat.KEY_DURATION)
        extractor.release()
        // With no audio to merge, the rendered video is already the final file.
        val renderedPath = if (audio.uri.length <= 7 )finalPath else prefinalPath

        val uri = contentResolver.openFileDescriptor(Uri.parse(backgroundVideoUri), "r")!!
        val filesPath = context.filesDir.absolutePath
        core.durationUs = durationUs
            uri.use { core.prepare(renderedPath, it.fileDescriptor, resolution) }
            core.drawForeground(foreground, seek, fontPaths, contentResolver, resources, filesPath,watermark)
        } catch (e: Exception) {
            e.printStackTrace()
            progressScope.cancel()
            throw e
        } finally {
            // The renderer is finished on both success and failure, and on failure the exception
            // still goes up to process.
            core.finish()
        }
        progressScope.cancel()

    }

    /**
     * This class calls every method of this interface on Dispatchers.Main. Each process call ends
     * with onComplete or, if a step throws, onFailure, after any number of onProgress calls tagged
     * with a stage name.
     */
    interface ProgressListener{
        fun onProgress(stage: String, percent:Int)
        fun onFailure()
        fun onComplete()

    }
}
