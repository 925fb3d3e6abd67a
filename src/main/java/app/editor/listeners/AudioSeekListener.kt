/*
 * Mirrors the audio start seek bar: each progress change shows a seconds label built by
 * CardTransitions.scaleFromSeek and reports the progress to the fragment's listener. Touch start
 * and stop are ignored.
 */
package app.editor.listeners

import android.widget.SeekBar
import app.pritanex.CardTransitions
import com.jalrizo.video_intro_maker.screens.AudioFragment

class AudioSeekListener(private val fragment: AudioFragment): SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {

        try {
            val timeString = (CardTransitions.scaleFromSeek(progress)).toString() + "s"
            fragment.binding.tvAudioStartTime.text = timeString
            // The listener gets the raw progress, not the scaled seconds shown in the label.
            fragment.listener?.onStartTimeChanged(progress.toLong())

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }
}
