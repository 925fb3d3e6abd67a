/*
 * Runs the editor activity's one-time injection when its context becomes available, passing it to
 * the component's injectEditor.
 */
package app.editor.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.jalrizo.video_intro_maker.screens.EditorActivity;

public class EditorContextListener implements OnContextAvailableListener {
   public final HiltActivityBase activity;

   public EditorContextListener(HiltActivityBase activity) {
      this.activity = activity;
   }

   @Override
   public void onContextAvailable(Context context) {
      HiltActivityBase base = this.activity;
      // Setting injected first keeps later context events from injecting again; the activity must
      // be an EditorActivity for the cast to hold.
      if (!base.injected) {
         base.injected = true;
         ((EditorInjector) base.generatedComponent()).injectEditor((EditorActivity) base);
      }
   }
}
