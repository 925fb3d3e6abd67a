package app.render

import android.content.Context
import android.widget.Toast

/**
 * Shows short messages to the user as toasts.
 */
class Toaster(private val context: Context) {
    fun showMessage(message: String, duration: Int) {
        Toast.makeText(context, message, duration).show()
    }
}
