/*
 * Keeps a text model in step with an edit field: after each edit, the text goes into the model and
 * the fragment's whole foreground is sent to the listener.
 */
package app.editor.listeners

import android.text.Editable
import android.text.TextWatcher
import com.jalrizo.video_intro_maker.model.elementmodel.TextModel
import com.jalrizo.video_intro_maker.screens.ForegroundFragment

class TextModelWatcher(private val model: TextModel, private val fragment: ForegroundFragment) :
    TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(s: Editable?) {
        try {
            // A null Editable becomes the text "null", because Kotlin's toString on a null
            // receiver returns that.
            model.text = s.toString()
            fragment.listener?.updateForeground(fragment.foreground)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
