package app.editor

import com.jalrizo.video_intro_maker.model.TemplateModel
import com.jalrizo.video_intro_maker.model.elementmodel.BitmapModel
import com.jalrizo.video_intro_maker.model.elementmodel.LineModel
import com.jalrizo.video_intro_maker.model.elementmodel.TextModel

/*
    Listens to foreground item events, exposes an interface to implement the listening logic in some other class.
 */

interface ForegroundListener {
    /**
     * Every callback except onDataChanged defaults to a no-op, so implementers override only the
     * events they need.
     */
    fun onTemplateChanged(templateModel: TemplateModel) {}
    fun onTextClick(textModel: TextModel) {}
    fun onBitmapClick(bitmapModel: BitmapModel) {}
    fun onLineClick(lineModel: LineModel) {}
    fun onDataChanged()
}
