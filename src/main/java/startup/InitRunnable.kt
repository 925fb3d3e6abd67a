package startup

import adcore.AdManager
import android.content.Context

/**
 * Run on its own thread at app start: gives the shared AdManager the application context.
 */
class InitRunnable(private val context: Context, private val manager: AdManager) : Runnable {
    override fun run() {
        manager.init(context.applicationContext)
    }
}
