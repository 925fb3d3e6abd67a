/*
 * Applies a picked color to one text element. It stores the color in the model, colors the bound
 * EditText, then sends the fragment's whole foreground, not just this model, to the listener.
 */
package app.editor.listeners

import android.widget.EditText
import databinding.TextItemBinding
import app.render.ColorPicker
import com.jalrizo.video_intro_maker.model.elementmodel.TextModel
import com.jalrizo.video_intro_maker.screens.ForegroundFragment

class TextColorListener(
    private val model: TextModel,
    private val binding: TextItemBinding,
    private val fragment: ForegroundFragment
) : ColorPicker.ColorPickerListener {
    override fun onDismissed() {}

    override fun onColorChanged(color: Int) {
        model.color = color
        (binding.editText as EditText).setTextColor(color)
        fragment.listener?.updateForeground(fragment.foreground)
    }
}
