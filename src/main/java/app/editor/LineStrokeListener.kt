/*
 * Stores a stroke value from the line stroke sheet on the line model as given, then asks the
 * foreground listener to redraw the line.
 */
package app.editor

import com.jalrizo.video_intro_maker.model.elementmodel.LineModel
import ui.sheets.LineStrokeSheet

class LineStrokeListener(
    private val model: LineModel,
    private val updater: ForegroundListener
) : LineStrokeSheet.StrokeListener {

    override fun onValueChanged(value: Int) {
        model.stroke = value
        updater.onLineClick(model)
    }
}
