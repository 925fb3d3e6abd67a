/*
 * Writes seek bar progress into the current element's topBottom value and sends the element to the
 * listener, in the same way ForegroundLeftRightSeekListener sets leftRight.
 */
package app.editor.listeners

import android.widget.SeekBar
import com.jalrizo.video_intro_maker.screens.ForegroundFragment

class ForegroundTopBottomSeekListener(private val fragment: ForegroundFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        fragment.currentElement.topBottom = progress
        fragment.listener?.updateAllSeekData(fragment.currentElement)

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }
}
