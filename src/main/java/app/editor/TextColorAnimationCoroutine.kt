/*
 * Flashes a text model's color as a suspend function. Each step sets the color and notifies the
 * listener on the main dispatcher, with a 250 ms wait between steps, so the sequence takes about
 * half a second.
 */
package app.editor

import com.jalrizo.video_intro_maker.model.elementmodel.TextModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Flashes the text white, then black, then restores its original color.
class TextColorAnimationCoroutine(
    private val model: TextModel,
    private val updater: ForegroundListener
) {
    /**
     * If the calling coroutine is cancelled during a delay, the model keeps the white or black
     * color set just before that delay.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // The color is saved before any change so that the last step can restore it.
        val previous = model.color

        model.color = 0xFFFFFFFF.toInt()
        withContext(Dispatchers.Main) { updater.onTextClick(model) }
        delay(250)

        model.color = 0xFF000000.toInt()
        withContext(Dispatchers.Main) { updater.onTextClick(model) }
        delay(250)

        model.color = previous
        withContext(Dispatchers.Main) { updater.onTextClick(model) }
    }
}
