/*
 * Copies each animated colour value from a ValueAnimator onto a card's background. Both mode
 * values take the same path, so the colour change looks the same either way.
 */
package app.pritanex

import android.animation.ValueAnimator
import androidx.cardview.widget.CardView

class CardColorListener(val card: CardView, val mode: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            COLLAPSE -> card.setCardBackgroundColor(animator.animatedValue as Int)
            else -> card.setCardBackgroundColor(animator.animatedValue as Int)
        }
    }

    companion object {
        const val EXPAND = 1
        const val COLLAPSE = 0
    }
}
