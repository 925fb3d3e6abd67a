/*
 * Wraps one rendering request: the template's background, foreground and audio and the user's
 * inputs are passed to ProcessingMain.process in a single suspend call.
 */
package app.viewmodel.coroutines

import app.render.ProcessingMain
import com.jalrizo.video_intro_maker.model.TemplateModel
import com.jalrizo.video_intro_maker.model.UserInput

class ProcessTemplateCoroutine(
    private val processor: ProcessingMain,
    private val template: TemplateModel,
    private val input: UserInput
) {

    /**
     * The template fields come first, then the user inputs, in the order process expects.
     */
    suspend operator fun invoke() {
        processor.process(
            template.background,
            template.foreground,
            template.audio,
            input.allSD,
            input.audioStartTime,
            input.allFontPaths,
            input.watermark
        )
    }
}
