/*
 * Routes rotate dialog callbacks to item actions: delete calls onRemove, and apply updates the
 * held transition's model and then reports an edit.
 */
package app.animation

import app.animation.AnimTransition.RotationTransition
import app.edit.RotateDialog
import com.jalrizo.video_intro_maker.model.animmodel.RotationModel

class RotationTransitionListener(
    @JvmField val transition: AnimTransition,
    @JvmField val listener: TransitionViewHolder.ItemActionListener<AnimTransition>
) :
    RotateDialog.RotateListener {
    override fun onDelete() {
        listener.onRemove()
    }

    /**
     * This throws unless the held transition is a RotationTransition; the update happens in place,
     * and onEdit gets a separate wrapper sharing the model.
     */
    override fun onApply(rotationModel: RotationModel) {
        (transition as RotationTransition).model = rotationModel
        listener.onEdit(RotationTransition(rotationModel))
    }
}
