/*
 * Each call to show builds a fresh list dialog with labels from string resources. Picking an entry
 * builds a new default model through its no-arg constructor, so no model is shared between picks.
 * A list set with setItems also closes the dialog when an entry is picked.
 */
package app.animation

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.jalrizo.video_intro_maker.R
import com.jalrizo.video_intro_maker.model.animmodel.AlphaModel
import com.jalrizo.video_intro_maker.model.animmodel.AppearModel
import com.jalrizo.video_intro_maker.model.animmodel.MoveModel
import com.jalrizo.video_intro_maker.model.animmodel.RotationModel
import com.jalrizo.video_intro_maker.model.animmodel.TransitionModel

/**
 * "Add animation" of an element: lists the five kinds and hands a new model of the chosen kind to
 * the listener. Editing its times and values is done from the element's chip afterwards.
 */
class TransitionDialog(private val context: Context, val fragmentManager: FragmentManager) {

    interface TransitionSelectedListener {
        fun onItemSelected(item: AnimationItem)
    }

    fun show(listener: TransitionSelectedListener) {
        // The order of these labels must match the index cases below. Index 2 is the scale label
        // and yields a TransitionItem.
        val kinds = arrayOf(
            context.getString(R.string.custom_anim_appear),
            context.getString(R.string.custom_anim_move),
            context.getString(R.string.custom_anim_scale),
            context.getString(R.string.custom_anim_rotation),
            context.getString(R.string.custom_anim_alpha)
        )
        // Nothing is reported if the dialog is cancelled without a pick.
        AlertDialog.Builder(context)
            .setTitle(R.string.custom_add_animation)
            .setItems(kinds) { _, which ->
                listener.onItemSelected(
                    when (which) {
                        // Index 4, the alpha label, falls to the else branch, as would any other
                        // index.
                        0 -> AnimationItem.AppearItem(AppearModel())
                        1 -> AnimationItem.MoveItem(MoveModel())
                        2 -> AnimationItem.TransitionItem(TransitionModel())
                        3 -> AnimationItem.RotationItem(RotationModel())
                        else -> AnimationItem.AlphaItem(AlphaModel())
                    }
                )
            }
            .show()
    }
}
