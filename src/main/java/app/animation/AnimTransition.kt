package app.animation

import com.jalrizo.video_intro_maker.model.animmodel.AlphaModel
import com.jalrizo.video_intro_maker.model.animmodel.AppearModel
import com.jalrizo.video_intro_maker.model.animmodel.MoveModel
import com.jalrizo.video_intro_maker.model.animmodel.RotationModel
import com.jalrizo.video_intro_maker.model.animmodel.TransitionModel

/**
 * Sealed, so a when over these five subtypes can be exhaustive without else. Each tran is a var so
 * listeners can replace it in place.
 */
sealed class AnimTransition {
    class PlainTransition(var tran: TransitionModel) : AnimTransition()
    class AlphaTransition(var tran: AlphaModel) : AnimTransition()
    class MoveTransition(var tran: MoveModel) : AnimTransition()
    class RotationTransition(var tran: RotationModel) : AnimTransition()
    class AppearTransition(var tran: AppearModel) : AnimTransition()
}
