/*
 * Swaps one palette color for a picked one across the swatch view, the fragment's listener and
 * every foreground line that holds the old color.
 */
package app.editor.listeners

import android.view.View
import app.render.ColorPicker
import com.jalrizo.video_intro_maker.screens.ForegroundFragment

class ElementColorListener(
    private val view: View,
    private val fragment: ForegroundFragment,
    private val colors: ArrayList<Int>,
    private val index: Int
) : ColorPicker.ColorPickerListener {
    override fun onDismissed() {}

    override fun onColorChanged(color: Int) {
        view.setBackgroundColor(color)
        fragment.listener?.replaceLineColor(colors.get(index), color)
        for (modelLine in fragment.foreground.lineList) {
            if (modelLine.color == colors[index]) modelLine.color = color
        }
        // This is written last because the steps above read the old color from this slot.
        colors[index] = color
    }
}
