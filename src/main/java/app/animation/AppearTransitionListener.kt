/*
 * Routes appear edit callbacks to item actions: delete calls onRemove, and save first replaces the
 * held transition's model and then reports an edit.
 */
package app.animation

import app.animation.AnimTransition.AppearTransition
import app.edit.AppearEditDialog
import com.jalrizo.video_intro_maker.model.animmodel.AppearModel

class AppearTransitionListener(
    @JvmField val transition: AnimTransition,
    @JvmField val listener: TransitionViewHolder.ItemActionListener<AnimTransition>
) :
    AppearEditDialog.AppearEditCallback {
    override fun onDelete() {
        listener.onRemove()
    }

    /**
     * This throws ClassCastException if the held transition is not an AppearTransition; the
     * listener gets a fresh AppearTransition, not the updated one.
     */
    override fun onSave(appearModel: AppearModel) {
        (transition as AppearTransition).model = appearModel
        listener.onEdit(AppearTransition(appearModel))
    }
}
