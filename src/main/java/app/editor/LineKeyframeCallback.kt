/*
 * Handles a transition picked in the transition dialog for a line. It wraps the item's model in
 * the matching AnimTransition for the keyframe adapter and appends the same model to the line's
 * list of that kind. The adapter rows and the line's lists therefore grow together.
 */
package app.editor

import app.animation.AnimTransition
import app.animation.AnimationItem
import app.animation.TransitionAdapter
import app.animation.TransitionDialog
import com.jalrizo.video_intro_maker.model.elementmodel.LineModel

class LineKeyframeCallback(private val keyframeHolder: TransitionAdapter, private val line: LineModel, private val listener: ForegroundListener):
    TransitionDialog.TransitionSelectedListener {
    override fun onItemSelected(item: AnimationItem) {
        if(item is AnimationItem.AlphaItem){
            keyframeHolder.addItem(AnimTransition.AlphaTransition(item.model))
            line.alphaList.add(item.model)
        }
        else if(item is AnimationItem.AppearItem){
            keyframeHolder.addItem(AnimTransition.AppearTransition(item.model))
            line.appearList.add(item.model)
        }
        else if(item is AnimationItem.MoveItem){
            keyframeHolder.addItem(AnimTransition.MoveTransition(item.model))
            line.moveList.add(item.model)
        }else if(item is AnimationItem.RotationItem){
            keyframeHolder.addItem(AnimTransition.RotationTransition(item.model))
            line.rotationList.add(item.model)
        }else if(item is AnimationItem.TransitionItem){
            keyframeHolder.addItem(AnimTransition.PlainTransition(item.model))
            line.transitionList.add(item.model)
        }

        // The listener is called even if the item fits none of the branches above.
        listener.onLineClick(line)
    }
}
