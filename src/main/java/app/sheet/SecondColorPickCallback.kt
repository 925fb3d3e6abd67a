package app.sheet

import androidx.cardview.widget.CardView
import app.render.ColorPicker

/** The second gradient colour picked: stored on the sheet and shown on its swatch. */
class SecondColorPickCallback(private val owner: ColorSettingsFragment, private val card: CardView) :
    ColorPicker.ColorPickerListener {
    override fun onDismissed() {}

    override fun onColorChanged(color: Int) {
        owner.secondColor = color
        card.setCardBackgroundColor(color)
    }
}
