/*
 * Handles a pick in the transition dialog for a text element. The chosen animation item is wrapped
 * as the matching transition and added to the adapter, and its model is appended to the text
 * model's list of the same type. The foreground listener is then told about the text, so the
 * adapter and the model are updated together in one step.
 */
package app.editor

import app.animation.AnimTransition
import app.animation.AnimationItem
import app.animation.TransitionAdapter
import app.animation.TransitionDialog
import com.jalrizo.video_intro_maker.model.elementmodel.TextModel

class TextAnimationCallback(
    private val animator: TransitionAdapter,
    private val model: TextModel,
    private val updater: ForegroundListener
) : TransitionDialog.TransitionSelectedListener {

    /**
     * TransitionItem maps to PlainTransition and transitionList, not to a class of the same name.
     * The when has no else, so an item type outside these branches adds nothing but still leads to
     * an onTextClick call.
     */
    override fun onItemSelected(item: AnimationItem) {
        when (item) {
            is AnimationItem.AlphaItem -> {
                animator.addItem(AnimTransition.AlphaTransition(item.model))
                model.alphaList.add(item.model)
            }
            is AnimationItem.AppearItem -> {
                animator.addItem(AnimTransition.AppearTransition(item.model))
                model.appearList.add(item.model)
            }
            is AnimationItem.MoveItem -> {
                animator.addItem(AnimTransition.MoveTransition(item.model))
                model.moveList.add(item.model)
            }
            is AnimationItem.RotationItem -> {
                animator.addItem(AnimTransition.RotationTransition(item.model))
                model.rotationList.add(item.model)
            }
            is AnimationItem.TransitionItem -> {
                animator.addItem(AnimTransition.PlainTransition(item.model))
                model.transitionList.add(item.model)
            }
        }
        updater.onTextClick(model)
    }
}
