package app.render

import android.app.Activity
import android.content.DialogInterface
import androidx.core.content.ContextCompat
import com.jalrizo.video_intro_maker.R
import yuku.ambilwarna.AmbilWarnaDialog

/**
 * The editor's colour picker: shows the AmbilWarna dialog, styled with the app's rounded card and
 * brand button colours, and hands the picked colour to a [ColorPickerListener].
 */
class ColorPicker(private val activity: Activity) {

    interface ColorPickerListener {
        fun onDismissed()
        fun onColorChanged(color: Int)
    }

    /** Passes the AmbilWarna dialog's answer on to a [ColorPickerListener]. */
    class ColorListenerAdapter(private val listener: ColorPickerListener) :
        AmbilWarnaDialog.OnAmbilWarnaListener {
        override fun onCancel(dialog: AmbilWarnaDialog) {
            listener.onDismissed()
        }

        override fun onOk(dialog: AmbilWarnaDialog, color: Int) {
            listener.onColorChanged(color)
        }
    }

    /** Opens the picker on [color] (ARGB, alpha editable). */
    fun pick(color: Int, listener: ColorPickerListener) {
        val picker = AmbilWarnaDialog(activity, color, true, ColorListenerAdapter(listener))
        picker.dialog.window?.setBackgroundDrawableResource(R.drawable.card_bright_with_corner)
        // The buttons exist only once the dialog is shown.
        picker.dialog.show()
        picker.dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(activity, R.color.brand_bright))
        picker.dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            .setTextColor(ContextCompat.getColor(activity, R.color.text_dim))
    }
}
