/*
 * Stores seek data picked for one bitmap element at its index in the fragment's shared list, then
 * sends the whole list to the listener.
 */
package app.editor.listeners

import app.sheet.SeekSheet
import com.jalrizo.video_intro_maker.model.SeekData
import com.jalrizo.video_intro_maker.screens.ForegroundFragment

class ForegroundAnimationSeekListener(
    private val fragment: ForegroundFragment,
    private val index: Int
) : SeekSheet.SeekListener {
    override fun onSeekDataChanged(seekData: SeekData) {
        fragment.bitmapSeekData[index] = seekData
        fragment.listener?.updateBitmapSeekData(fragment.bitmapSeekData)
    }
}
