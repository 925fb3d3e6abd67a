package adcore

import android.content.Context

/**
 * The process-wide ad state. CustomApp makes the single instance at start, before it has a
 * context to give it; InitRunnable hands it the application context off the main thread and
 * marks it initialized.
 */
class AdManager(var context: Context?) {
    @Volatile
    var isInitialized = false
        private set

    fun init(context: Context) {
        this.context = context
        isInitialized = true
    }

    companion object {
        /**
         * Null until CustomApp creates it.
         */
        var instance: AdManager? = null
    }
}
