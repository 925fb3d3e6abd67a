package app.animation

import com.jalrizo.video_intro_maker.model.animmodel.AlphaModel
import com.jalrizo.video_intro_maker.model.animmodel.AppearModel
import com.jalrizo.video_intro_maker.model.animmodel.MoveModel
import com.jalrizo.video_intro_maker.model.animmodel.RotationModel
import com.jalrizo.video_intro_maker.model.animmodel.TransitionModel

/**
 * Sealed, so a when over these five subtypes can be exhaustive without else. Each model is a var so
 * listeners can replace it in place.
 */
sealed class AnimTransition {
    class PlainTransition(var model: TransitionModel) : AnimTransition()
    class AlphaTransition(var model: AlphaModel) : AnimTransition()
    class MoveTransition(var model: MoveModel) : AnimTransition()
    class RotationTransition(var model: RotationModel) : AnimTransition()
    class AppearTransition(var model: AppearModel) : AnimTransition()
}
