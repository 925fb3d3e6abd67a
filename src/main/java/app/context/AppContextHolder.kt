package app.context

import android.content.Context

/**
 * Holds the application context for code that is built without one; the application sets it as
 * it starts.
 */
object AppContextHolder {
    lateinit var context: Context
}
