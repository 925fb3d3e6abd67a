/*
 * Because the class is sealed, a when over AnimationItem can list these five subclasses with no
 * else branch. Adding a subclass makes every such when fail to compile until it handles the new
 * case.
 */
package app.animation

import com.jalrizo.video_intro_maker.model.animmodel.AlphaModel
import com.jalrizo.video_intro_maker.model.animmodel.AppearModel
import com.jalrizo.video_intro_maker.model.animmodel.MoveModel
import com.jalrizo.video_intro_maker.model.animmodel.RotationModel
import com.jalrizo.video_intro_maker.model.animmodel.TransitionModel

/** The kind of animation picked in TransitionDialog, holding a new model of that kind. */
sealed class AnimationItem {
    class AlphaItem(val model: AlphaModel) : AnimationItem()
    class AppearItem(val model: AppearModel) : AnimationItem()
    class MoveItem(val model: MoveModel) : AnimationItem()
    class RotationItem(val model: RotationModel) : AnimationItem()
    /**
     * Wraps a TransitionModel; TransitionDialog builds this one for its scale entry.
     */
    class TransitionItem(val model: TransitionModel) : AnimationItem()
}
