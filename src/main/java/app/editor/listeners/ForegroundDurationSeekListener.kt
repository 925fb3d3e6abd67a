/*
 * Writes a seek sheet result into the fragment's text seek list at its index, the list
 * ForegroundDelaySeekListener also fills, and sends the whole list on.
 */
package app.editor.listeners

import app.sheet.SeekSheet
import com.jalrizo.video_intro_maker.model.SeekData
import com.jalrizo.video_intro_maker.screens.ForegroundFragment

class ForegroundDurationSeekListener(private val fragment: ForegroundFragment, private val index:Int): SeekSheet.SeekListener {
    override fun onSeekDataChanged(seekData: SeekData) {
        fragment.textSeekData[index] = seekData
        fragment.listener?.updateTextSeekData(fragment.textSeekData)
    }
}
