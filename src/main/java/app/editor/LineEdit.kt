/*
 * Ties one line slot of the owning adapter's template foreground to listener callbacks.
 * onDataChanged deletes the slot, reports the template to the owner's listener and refreshes the
 * adapter. onLineClick overwrites the slot and reports without refreshing. The other callbacks
 * defer to ForegroundListener's own implementations.
 */
package app.editor

import com.jalrizo.video_intro_maker.model.TemplateModel
import com.jalrizo.video_intro_maker.model.elementmodel.BitmapModel
import com.jalrizo.video_intro_maker.model.elementmodel.LineModel
import com.jalrizo.video_intro_maker.model.elementmodel.TextModel

/**
 * Edits or removes the line at [index] in the template's foreground.
 */
class LineEdit(
    val owner: ForegroundAdapter,
    val index: Int
) : ForegroundListener {
    override fun onDataChanged() {
        // Later lines shift down one place, so index then names the next line.
        owner.templateModel.foreground.lineList.removeAt(index)
        owner.listener.onTemplateChanged(owner.templateModel)
        owner.notifyDataSetChanged()
    }

    override fun onBitmapClick(bitmapModel: BitmapModel) {
        super.onBitmapClick(bitmapModel)
    }

    override fun onLineClick(lineModel: LineModel) {
        // Replacing keeps the list size, so no adapter refresh follows.
        owner.templateModel.foreground.lineList.set(index, lineModel)
        owner.listener.onTemplateChanged(owner.templateModel)
    }

    override fun onTextClick(textModel: TextModel) {
        super.onTextClick(textModel)
    }

    override fun onTemplateChanged(templateModel: TemplateModel) {
        super.onTemplateChanged(templateModel)
    }
}
