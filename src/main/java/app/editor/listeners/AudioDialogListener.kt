package app.editor.listeners

import android.content.DialogInterface

/** The "Ok" button of the audio tab's notice: closing the dialog is all it does. */
object AudioDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
