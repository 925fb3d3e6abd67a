/*
 * Keeps a line model's animation lists in step with a transition adapter's item list. When the
 * adapter reports a change, all five lists on the model are emptied and refilled by transition
 * type, and the foreground listener is told about the line so it can redraw. The adapter owns the
 * overall order, while each model list keeps only the relative order of its own type.
 */
package app.editor

import app.animation.AnimTransition
import app.animation.TransitionAdapter
import com.jalrizo.video_intro_maker.model.elementmodel.LineModel
import java.util.ArrayList

class LineAnimationListener(
    private val model: LineModel,
    private val updater: ForegroundListener
) : TransitionAdapter.ItemsChangedListener {

    /**
     * The lists are rebuilt rather than diffed, so removed or reordered items never linger. For
     * example, the list [Move, Alpha, Move] leaves moveList with two models and alphaList with
     * one, and calls onLineClick three times.
     */
    override fun onItemsChanged(list: ArrayList<AnimTransition>) {
        val target = model

        // Clearing must happen before the loop, or the adds would append to stale entries and
        // duplicate them.
        target.alphaList.clear()
        target.transitionList.clear()
        target.moveList.clear()
        target.appearList.clear()
        target.rotationList.clear()

        // The updater runs once per supported item. An empty list clears the lists and makes one
        // updater call.
        list.forEach { transition ->
            when (transition) {
                is AnimTransition.AlphaTransition -> {
                    target.alphaList.add(transition.model)
                    updater.onLineClick(target)
                }
                is AnimTransition.AppearTransition -> {
                    target.appearList.add(transition.model)
                    updater.onLineClick(target)
                }
                is AnimTransition.MoveTransition -> {
                    target.moveList.add(transition.model)
                    updater.onLineClick(target)
                }
                is AnimTransition.RotationTransition -> {
                    target.rotationList.add(transition.model)
                    updater.onLineClick(target)
                }
                is AnimTransition.PlainTransition -> {
                    target.transitionList.add(transition.model)
                    updater.onLineClick(target)
                }
                else -> {
                    // ignore unsupported transitions
                }
            }
        }
        if (list.isEmpty()) updater.onLineClick(target)
    }
}
