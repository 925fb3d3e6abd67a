/*
 * Launches the given Intent unchanged and wraps the returned code and Intent in an ActivityResult
 * without interpreting them.
 */
package app.activityresult

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

class IntentResultContract : ActivityResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent) = input

    override fun parseResult(resultCode: Int, intent: Intent?) = ActivityResult(resultCode, intent)
}
