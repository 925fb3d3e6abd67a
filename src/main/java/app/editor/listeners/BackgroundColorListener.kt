/*
 * Turns a picked color into a color background: the model stores the color int as text with type
 * "color", then the listener gets the int.
 */
package app.editor.listeners

import app.render.ColorPicker
import com.jalrizo.video_intro_maker.screens.BackgroundFragment

class BackgroundColorListener(private val fragment: BackgroundFragment) : ColorPicker.ColorPickerListener {
    override fun onDismissed() {}
    override fun onColorChanged(color: Int) {
        fragment.backgroundModel.uri = color.toString()
        fragment.backgroundModel.type = "color"
        if (fragment.listener != null) {
            fragment.listener!!.onBackgroundTypeChanged(color)
        }
    }
}
