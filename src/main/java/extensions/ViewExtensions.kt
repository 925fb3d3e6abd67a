package extensions

import android.content.Context
import android.view.View
import android.widget.Toast

/** Hides the view and frees its space. */
fun View.gone() {
    visibility = View.GONE
}

/** Shows the view. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Hides the view and keeps its space. */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/** Shows message as a toast of the given length (Toast.LENGTH_SHORT or LENGTH_LONG). */
fun showToast(length: Int, context: Context, message: String) {
    Toast.makeText(context, message, length).show()
}
