/*
 * Rebuilds a bitmap's five animation lists from the adapter's current transition list each time
 * the adapter reports a change. All lists are emptied, then each transition's model goes back into
 * the list for its subtype, so the bitmap ends up holding exactly what the adapter shows, in
 * adapter order.
 */
package app.editor

import app.animation.AnimTransition
import app.animation.TransitionAdapter
import com.jalrizo.video_intro_maker.model.elementmodel.BitmapModel

class BitmapAnimationsCallback(private val bitmap: BitmapModel, private val listener: ForegroundListener): TransitionAdapter.ItemsChangedListener {
    override fun onItemsChanged(transitionList: ArrayList<AnimTransition>) {
        // Clearing first is what keeps the lists a mirror of the adapter; without it every change
        // would append another copy of each existing entry.
        bitmap.alphaList.clear()
        bitmap.transitionList.clear()
        bitmap.moveList.clear()
        bitmap.appearList.clear()
        bitmap.rotationList.clear()

        // A transition of any other subtype is skipped and triggers no notification.
        transitionList.forEach {
            if(it is AnimTransition.AlphaTransition){
                bitmap.alphaList.add(it.model)
                // The listener fires once per item. An empty list clears everything and sends one
                // notification.
                listener.onBitmapClick(bitmap)
            }else if(it is AnimTransition.AppearTransition){
                bitmap.appearList.add(it.model)
                listener.onBitmapClick(bitmap)
            }
            else if(it is AnimTransition.MoveTransition){
                bitmap.moveList.add(it.model)
                listener.onBitmapClick(bitmap)
            }
            else if(it is AnimTransition.RotationTransition){
                bitmap.rotationList.add(it.model)
                listener.onBitmapClick(bitmap)
            }
            else if(it is AnimTransition.PlainTransition){
                bitmap.transitionList.add(it.model)
                listener.onBitmapClick(bitmap)
            }
        }
        if (transitionList.isEmpty()) listener.onBitmapClick(bitmap)
    }
}
