package app.callback

import android.content.Context
import app.render.FrameRenderer
import app.sheet.AnimationEndListener
import app.sheet.FrameDrawLoop
import app.sheet.PreviewBottomSheet
import com.jalrizo.video_intro_maker.model.SeekData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Starts PreviewBottomSheet's preview once its background shows: builds the sheet's renderer at
 * the preview view's size (no offset, scale or font choice, so the template as it comes), fades
 * out the cover over the preview, and plays the foreground's 10 s in it off the main thread.
 */
class RevealRunnable(
    private val sheet: PreviewBottomSheet,
    private val context: Context
) : Runnable {
    override fun run() {
        val preview = sheet.binding.lpPreview
        val foreground = sheet.template.foreground
        // "null" picks the default face for every text.
        val fontPaths = ArrayList(foreground.textList.map { "null" })
        sheet.drawElementProcessor = FrameRenderer(
            preview.width,
            preview.height,
            foreground,
            SeekData(),
            fontPaths,
            context.contentResolver,
            context.resources,
            context.filesDir.absolutePath
        )
        sheet.binding.vLagRemove.animate().alpha(0f).setDuration(300L)
            .setListener(AnimationEndListener(sheet))
        CoroutineScope(Dispatchers.Default).launch { FrameDrawLoop(sheet).run() }
    }
}
