/*
 * bind sets the chip's label and a click handler, both chosen by the transition's subclass. Each
 * tap builds a new dialog and wraps the caller's listener, so the dialog is dismissed before the
 * event is passed on. Both when expressions have no else, so every AnimTransition subclass must
 * appear in each of them.
 */
package app.animation

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.edit.AlphaEditDialog
import app.edit.AppearEditDialog
import app.edit.MoveEditDialog
import app.edit.RotateDialog
import app.edit.ScaleDialog
import com.jalrizo.video_intro_maker.R

/**
 * One animation chip of an element. A tap opens the dialog of the animation's kind; its delete and
 * done close the dialog and report to the listener.
 */
class TransitionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * onRemove carries no item because each listener is made for one bound transition.
     */
    interface ItemActionListener<T> {
        fun onRemove()
        fun onEdit(item: T)
    }

    /**
     * Because of the !!, a layout without tv_transition fails here, when the holder is created.
     */
    private val label: TextView = itemView.findViewById<TextView>(R.id.tv_transition)!!

    fun bind(
        transition: AnimTransition,
        fragmentManager: FragmentManager,
        listener: ItemActionListener<AnimTransition>
    ) {
        label.setText(
            when (transition) {
                is AnimTransition.AppearTransition -> R.string.custom_anim_appear
                is AnimTransition.MoveTransition -> R.string.custom_anim_move
                is AnimTransition.PlainTransition -> R.string.custom_anim_scale
                is AnimTransition.RotationTransition -> R.string.custom_anim_rotation
                is AnimTransition.AlphaTransition -> R.string.custom_anim_alpha
            }
        )
        // Each bind sets the listener again and replaces the old one, so a recycled holder opens
        // the dialog for its latest transition.
        itemView.setOnClickListener {
            // lateinit lets closing refer to the dialog that is built after it. The dialog only
            // calls back once it is shown, and by then the variable is assigned.
            lateinit var dialog: DialogFragment
            val closing = object : ItemActionListener<AnimTransition> {
                override fun onRemove() {
                    dialog.dismiss()
                    listener.onRemove()
                }

                override fun onEdit(item: AnimTransition) {
                    dialog.dismiss()
                    listener.onEdit(item)
                }
            }
            // Each dialog edits the transition's current model and gets a listener of the matching
            // kind that wraps closing.
            dialog = when (transition) {
                is AnimTransition.AppearTransition ->
                    AppearEditDialog(transition.model, AppearTransitionListener(transition, closing))
                is AnimTransition.MoveTransition ->
                    MoveEditDialog(transition.model, MoveTransitionListener(transition, closing))
                is AnimTransition.PlainTransition ->
                    ScaleDialog(transition.model, PlainTransitionListener(transition, closing))
                is AnimTransition.RotationTransition ->
                    RotateDialog(transition.model, RotationTransitionListener(transition, closing))
                is AnimTransition.AlphaTransition ->
                    AlphaEditDialog(transition.model, AlphaTransitionListener(transition, closing))
            }
            dialog.show(fragmentManager, null)
        }
    }
}
