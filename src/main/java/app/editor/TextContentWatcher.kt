/*
 * Keeps a text model's text in step with an edit field as the user types, and notifies the
 * foreground listener only when the content really differs.
 */
package app.editor

import android.text.Editable
import android.text.TextWatcher
import com.jalrizo.video_intro_maker.model.elementmodel.TextModel

class TextContentWatcher(
    private val model: TextModel,
    private val updater: ForegroundListener
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        try {
            val text = editable.toString()
            // This check skips redundant redraws, for example when the field is set to the text
            // the model already holds.
            if (text != model.text) {
                model.text = text
                updater.onTextClick(model)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            logging.DebugLogger.log(e.message.toString())
        }
    }

    /**
     * Only the final text is used, so the before and during callbacks do nothing.
     */
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
