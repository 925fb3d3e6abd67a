/*
 * On each call, sets the size of whichever element the fragment holds as current from the seek bar
 * progress, then sends that element to the listener. This happens whether or not the user made the
 * change.
 */
package app.editor.listeners

import android.widget.SeekBar
import com.jalrizo.video_intro_maker.screens.ForegroundFragment

class ForegroundSizeSeekListener(private val fragment: ForegroundFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
        fragment.currentElement.size = progress
        fragment.listener?.updateAllSeekData(fragment.currentElement)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
