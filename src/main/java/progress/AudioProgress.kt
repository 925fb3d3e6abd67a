package progress

/**
 * Progress of ProcessingMain.processAudio, written on the processing thread and polled from
 * another coroutine. Phase 0 is the audio re-encode (processedUs of audioDurationUs), phase 1 the
 * merge with the video (mergedUs of mergeTotalUs). A total still at zero reads as 0 %.
 */
class AudioProgress(private val phases: Int) {
    @Volatile var audioDurationUs = 0L
    @Volatile var processedUs = 0L
    @Volatile var videoDurationUs = 0L
    @Volatile var mergeTotalUs = 0L
    @Volatile var mergedUs = 0L

    fun percent(phase: Int): Int {
        val done = if (phase == 0) processedUs else mergedUs
        val total = if (phase == 0) audioDurationUs else mergeTotalUs
        if (total <= 0L) return 0
        return (done * 100 / total).toInt()
    }
}
