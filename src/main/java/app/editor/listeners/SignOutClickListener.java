package app.editor.listeners;

import android.view.View;

import app.context.AppContextHolder;
import app.logging.AnalyticsLogger;

/**
 * Click listener acting on the default FirebaseAuth instance.
 */
public final class SignOutClickListener implements android.view.View.OnClickListener {

    /**
     * Set a Listener for binding an event for a Button.
     */
    public SignOutClickListener() { }

    /**
     * Handle the Clicked event on the Button.
     */
    @Override
    public final void onClick(View view) {
        // Holds no state, so the shared INSTANCE can serve every button. It acts on the auth from
        // AppContextHolder, not on an activity.
        AnalyticsLogger.getAuth(AppContextHolder.INSTANCE).signOut();
    }

    /**
     * Shared instance.
     */
    public static final SignOutClickListener INSTANCE = new SignOutClickListener();
}
