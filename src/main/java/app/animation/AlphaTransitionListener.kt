/*
 * Routes alpha edit callbacks to item actions: delete calls onRemove, and save stores the model
 * and then calls onEdit.
 */
package app.animation

import app.animation.AnimTransition.AlphaTransition
import app.edit.AlphaEditDialog
import com.jalrizo.video_intro_maker.model.animmodel.AlphaModel

class AlphaTransitionListener(
    @JvmField val transition: AnimTransition,
    @JvmField val listener: TransitionViewHolder.ItemActionListener<AnimTransition>
) :
    AlphaEditDialog.AlphaEditCallback {
    override fun onDelete() {
        listener.onRemove()
    }

    /**
     * The cast throws unless the held transition is an AlphaTransition; onEdit receives a new
     * wrapper around the same model, not that instance.
     */
    override fun onSave(alphaModel: AlphaModel) {
        (transition as AlphaTransition).model = alphaModel
        listener.onEdit(AlphaTransition(alphaModel))
    }
}
