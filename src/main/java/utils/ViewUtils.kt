package utils

import android.view.View

/** Visibility shorthands of the editor screen. */
object ViewUtils {
    fun gone(view: View) {
        view.visibility = View.GONE
    }

    fun hide(view: View) {
        view.visibility = View.INVISIBLE
    }

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }
}
