/*
 * Plays the editor preview in a suspend loop. Each pass renders the frame at the current progress,
 * then shows it and moves the seek bar on the main thread. It then waits and advances progress by
 * the elapsed time. At the seek bar's max it pins the bar there and stops the activity's media
 * player if it is playing.
 */
package app.editor.listeners

import android.widget.SeekBar
import app.render.FrameRenderer
import com.jalrizo.video_intro_maker.screens.EditorActivity
import com.jalrizo.video_intro_maker.views.LivePreview
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun playPreview(activity: EditorActivity, renderer: FrameRenderer) {
    var progress: Long = 0
    var lastFrameTime = System.currentTimeMillis()
    while (progress < (activity.binding.sbSeekTime as SeekBar).max) {

        val bitmap = renderer.drawFrame(progress)
        withContext(Dispatchers.Main) {
            (activity.binding.livePreview as LivePreview).bitmap = bitmap
            (activity.binding.livePreview as LivePreview).postInvalidate()
            (activity.binding.sbSeekTime as SeekBar).progress = progress.toInt()
        }
        // A pass lasts at least this 35 ms plus the drawFrame time, so progress grows by at least
        // 35000 each pass.
        delay(35)
        // advance by the elapsed wall-clock time, scaled by 1000
        progress += (System.currentTimeMillis() - lastFrameTime) * 1000
        lastFrameTime = System.currentTimeMillis()
    }
    (activity.binding.sbSeekTime as SeekBar).progress = (activity.binding.sbSeekTime as SeekBar).max
    try {
        withContext(Dispatchers.Main) {
            if (activity.mediaPlayer.isPlaying()) {
                activity.mediaPlayer.stop()
            }
        }

    } catch (e: Exception) {

    }
}
