/*
 * Ties one bitmap slot of the owning adapter's template foreground to listener callbacks.
 * onDataChanged deletes the slot, reports the template to the owner's listener and refreshes the
 * adapter. onBitmapClick overwrites the slot and reports without refreshing. The other callbacks
 * defer to ForegroundListener's own implementations.
 */
package app.editor

import com.jalrizo.video_intro_maker.model.TemplateModel
import com.jalrizo.video_intro_maker.model.elementmodel.BitmapModel
import com.jalrizo.video_intro_maker.model.elementmodel.LineModel
import com.jalrizo.video_intro_maker.model.elementmodel.TextModel

/**
 * Edits or removes the bitmap at [index] in the template's foreground.
 */
class BitmapEdit(
    val owner: ForegroundAdapter,
    val index: Int
) : ForegroundListener {
    override fun onDataChanged() {
        // Later bitmaps shift down one place, so index then names the next bitmap.
        owner.templateModel.foreground.bitmapList.removeAt(index)
        owner.listener.onTemplateChanged(owner.templateModel)
        owner.notifyDataSetChanged()
    }

    override fun onBitmapClick(bitmapModel: BitmapModel) {
        // Replacing keeps the list size, so no adapter refresh follows.
        owner.templateModel.foreground.bitmapList.set(index, bitmapModel)
        owner.listener.onTemplateChanged(owner.templateModel)
    }

    override fun onLineClick(lineModel: LineModel) {
        super.onLineClick(lineModel)
    }

    override fun onTextClick(textModel: TextModel) {
        super.onTextClick(textModel)
    }

    override fun onTemplateChanged(templateModel: TemplateModel) {
        super.onTemplateChanged(templateModel)
    }
}
