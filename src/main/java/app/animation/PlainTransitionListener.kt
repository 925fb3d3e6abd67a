/*
 * Connects ScaleDialog's callbacks to an animation chip's ItemActionListener. Delete goes straight
 * to onRemove, while apply first writes the new model into transition.
 */
package app.animation

import app.animation.AnimTransition.PlainTransition
import app.edit.ScaleDialog
import com.jalrizo.video_intro_maker.model.animmodel.TransitionModel

class PlainTransitionListener(
    @JvmField val transition: AnimTransition,
    @JvmField val listener: TransitionViewHolder.ItemActionListener<AnimTransition>
) :
    ScaleDialog.ScaleListener {
    override fun onDelete() {
        listener.onRemove()
    }

    /**
     * transition must be a PlainTransition, otherwise the cast throws ClassCastException.
     */
    override fun onApply(transitionModel: TransitionModel) {
        (transition as PlainTransition).model = transitionModel
        // A new PlainTransition is reported rather than transition itself;
        // TransitionAdapter.onEdit finds the original's index and puts this one in its place.
        listener.onEdit(PlainTransition(transitionModel))
    }
}
