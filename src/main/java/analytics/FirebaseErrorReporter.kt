/*
 * Logs an error as an "ADVERB_ERROR" analytics event whose bundle maps key to value, getting the
 * FirebaseAnalytics instance on every call.
 */
package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseErrorReporter(private val context: Context) : ErrorReporter {
  override fun report(key: String?, value: String) {
    FirebaseAnalytics.getInstance(context).a.b(null, "ADVERB_ERROR", Bundle().apply { putString(key, value) }, false, true, null)
  }
}
