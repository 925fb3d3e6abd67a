/*
 * Draws preview frames in a suspend loop, pushing each bitmap to the live preview on the main
 * thread.
 */
package app.sheet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class FrameDrawLoop(
    private val sheet: PreviewBottomSheet
) {
    suspend fun run() {
        var totalElapsed = 0L
        var startTime = System.currentTimeMillis()
        // Time is kept in milliseconds times 1000, so the limit is 10,000 ms of wall time; a 40 ms
        // frame adds 40,000.
        while (totalElapsed < 10000000L) {
            val bitmap = sheet.drawElementProcessor.drawFrame(totalElapsed)
            // The view is only touched on the main dispatcher.
            withContext(Dispatchers.Main) {
                sheet.binding.lpPreview.bitmap = bitmap
                sheet.binding.lpPreview.postInvalidate()
            }
            delay(35L)
            val frameTime = System.currentTimeMillis() - startTime
            totalElapsed += frameTime * 1000
            startTime = System.currentTimeMillis()
        }
    }
}
