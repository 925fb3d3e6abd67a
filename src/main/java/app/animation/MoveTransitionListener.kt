/*
 * Routes move edit callbacks to item actions: delete calls onRemove, and save replaces the held
 * model and then calls onEdit.
 */
package app.animation

import app.animation.AnimTransition.MoveTransition
import app.edit.MoveEditDialog
import com.jalrizo.video_intro_maker.model.animmodel.MoveModel

class MoveTransitionListener(
    @JvmField val transition: AnimTransition,
    @JvmField val listener: TransitionViewHolder.ItemActionListener<AnimTransition>
) :
    MoveEditDialog.MoveEditCallback {
    override fun onDelete() {
        listener.onRemove()
    }

    /**
     * The held transition must be a MoveTransition or the cast throws; onEdit is passed a new
     * MoveTransition that shares this model.
     */
    override fun onSave(moveModel: MoveModel) {
        (transition as MoveTransition).model = moveModel
        listener.onEdit(MoveTransition(moveModel))
    }
}
