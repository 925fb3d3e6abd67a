package callbacks

import app.analytics.AnalyticsLogger
import com.google.android.gms.tasks.OnFailureListener

/**
 * Failure listeners for Firestore reads whose failure is only logged.
 */
object FailureListeners {
    /** A category document that could not be read: its row is left out. */
    val categoryLoadFailure = OnFailureListener { e ->
        AnalyticsLogger.reportError("Could not load a template category", e)
    }
}
