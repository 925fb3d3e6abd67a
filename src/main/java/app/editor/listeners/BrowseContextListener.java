/*
 * Hooks into an activity's context-available event to run its one-time injection through the
 * component's BrowseCallback.
 */
package app.editor.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.jalrizo.video_intro_maker.screens.BrowseActivity;

public class BrowseContextListener implements OnContextAvailableListener {
   public final HiltBrowseActivity activity;

   public BrowseContextListener(HiltBrowseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onContextAvailable(Context context) {
      HiltBrowseActivity browse = this.activity;
      // The flag is set before the call so later context events never inject again; the activity
      // must be a BrowseActivity or the cast fails.
      if (!browse.injected) {
         browse.injected = true;
         ((BrowseCallback) browse.generatedComponent()).onBrowseRequested((BrowseActivity) browse);
      }
   }
}
