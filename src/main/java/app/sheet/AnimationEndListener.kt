/*
 * Hides the sheet's lag-remove view when the animation it listens to finishes.
 */
package app.sheet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class AnimationEndListener(
    private val owner: PreviewBottomSheet
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        super.onAnimationEnd(animator)
        owner.binding.vLagRemove.visibility = View.GONE
    }
}
