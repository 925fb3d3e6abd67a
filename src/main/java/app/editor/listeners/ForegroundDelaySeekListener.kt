/*
 * Puts a rotation sheet's seek data into the fragment's text seek list at its index, then passes
 * the whole list to the listener.
 */
package app.editor.listeners

import app.sheet.RotationSheet
import com.jalrizo.video_intro_maker.model.SeekData
import com.jalrizo.video_intro_maker.screens.ForegroundFragment

class ForegroundDelaySeekListener(private val fragment: ForegroundFragment, private val index:Int): RotationSheet.RotationListener {
    override fun onRotationChanged(seekData: SeekData) {
        fragment.textSeekData[index] = seekData
        fragment.listener?.updateTextSeekData(fragment.textSeekData)
    }
}
