/*
 * Applies a colour picked for a line: it stores the colour on the model, notifies the listener,
 * then tints the row's swatch to match.
 */
package app.editor

import app.render.ColorPicker
import com.jalrizo.video_intro_maker.model.elementmodel.LineModel

class LineColorCallback(private val line: LineModel, private val listener: ForegroundListener, private val holder: MainComponentViewHolder.ElementListHolder): ColorPicker.ColorPickerListener {
    override fun onDismissed() {}

    override fun onColorChanged(color: Int) {
        line.color = color
        listener.onLineClick(line)
        holder.binding.ivColor.setBackgroundColor(line.color)
    }
}
