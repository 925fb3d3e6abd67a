/*
 * Ties one text slot of the owning adapter's template foreground to listener callbacks.
 * onDataChanged deletes the slot, reports the template and refreshes the adapter. onTextClick
 * overwrites the slot and reports without refreshing. The other callbacks defer to
 * ForegroundListener's own implementations.
 */
package app.editor

import com.jalrizo.video_intro_maker.model.TemplateModel
import com.jalrizo.video_intro_maker.model.elementmodel.BitmapModel
import com.jalrizo.video_intro_maker.model.elementmodel.LineModel
import com.jalrizo.video_intro_maker.model.elementmodel.TextModel

class TextEdit(
    val owner: ForegroundAdapter,
    val index: Int
) : ForegroundListener {
    override fun onDataChanged() {
        // Later texts shift down one place, so index then names the next text.
        owner.templateModel.foreground.textList.removeAt(index)
        owner.listener.onTemplateChanged(owner.templateModel)
        owner.notifyDataSetChanged()
    }

    override fun onBitmapClick(bitmapModel: BitmapModel) {
        super.onBitmapClick(bitmapModel)
    }

    override fun onLineClick(lineModel: LineModel) {
        super.onLineClick(lineModel)
    }

    override fun onTextClick(textModel: TextModel) {
        // Replacing keeps the list size, so no refresh follows.
        owner.templateModel.foreground.textList.set(index, textModel)
        owner.listener.onTemplateChanged(owner.templateModel)
    }

    override fun onTemplateChanged(templateModel: TemplateModel) {
        super.onTemplateChanged(templateModel)
    }
}
