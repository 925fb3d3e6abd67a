/*
 * Feeds color picker results into a text model. Each change is stored on the model, the foreground
 * listener is notified, and the holder's edit text is recolored to match.
 */
package app.editor

import app.render.ColorPicker
import com.jalrizo.video_intro_maker.model.elementmodel.TextModel

class TextColorListener(
    private val model: TextModel,
    private val updater: ForegroundListener,
    private val holder: MainComponentViewHolder.ComponentListHolder
) : ColorPicker.ColorPickerListener {

    /**
     * Dismissal does nothing, so the last color reported by onColorChanged stays in place.
     */
    override fun onDismissed() {}

    override fun onColorChanged(color: Int) {
        model.color = color
        updater.onTextClick(model)
        holder.binding.etComponentText.setTextColor(color)
    }
}
