package app.editor

import android.widget.SeekBar
import com.jalrizo.video_intro_maker.generator.CustomFragment
import com.jalrizo.video_intro_maker.views.SeekView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Plays the preview: about every 35 ms the elapsed time (in microseconds) is
 * advanced, the matching frame is drawn on the main thread and the seek bar
 * is moved, until ten seconds have elapsed.
 */
class PlayPreviewJob(private val fragment: CustomFragment) {
    suspend fun play() {
        var time = System.currentTimeMillis()
        var elapsedMicros = 0L
        // Ten seconds in microseconds; small enough that toInt() for the seek bar cannot overflow.
        val total = 10_000_000L

        if (elapsedMicros >= total) {
            return
        }

        // The frame at time zero is shown before any clock time is added.
        withContext(Dispatchers.Main) {
            (fragment.binding.cvPreview as SeekView).loadBitmap(
                fragment.drawElementProcessor.drawFrame(elapsedMicros)
            )
        }
        // The wait only paces frames; playback position comes from the wall clock.
        delay(35)

        while (true) {
            // Wall-clock milliseconds times 1000 give microseconds; a 35 ms tick adds 35,000.
            elapsedMicros += 1000L * (System.currentTimeMillis() - time)
            time = System.currentTimeMillis()

            (fragment.binding.sbTimeline as SeekBar).progress = elapsedMicros.toInt()

            if (elapsedMicros >= total) {
                return
            }

            withContext(Dispatchers.Main) {
                (fragment.binding.cvPreview as SeekView).loadBitmap(
                    fragment.drawElementProcessor.drawFrame(elapsedMicros)
                )
            }
            delay(35)
        }
    }
}
