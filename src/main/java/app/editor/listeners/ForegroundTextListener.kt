package app.editor.listeners

import app.sheet.TextSheet
import com.jalrizo.video_intro_maker.screens.ForegroundFragment

class ForegroundTextListener(private val fragment: ForegroundFragment, private val index: Int) :
    TextSheet.TextListener {
    override fun onValueChanged(value: String?) {
        // A null value is stored as "null", the default font, and sent on with all font paths.
        fragment.allFontPaths[index] = value ?: "null"
        fragment.listener?.updateFontPaths(fragment.allFontPaths)

    }
}
