/*
 * Constructing it initializes the analytics logger with the shared application context from
 * AppContextHolder.
 */
package app.render

import android.content.SharedPreferences
import app.analytics.AnalyticsLogger
import app.context.AppContextHolder

class PreferencesInitializer(preferences: SharedPreferences) {
    init {
        AnalyticsLogger.initialize(AppContextHolder.context)
    }
}
