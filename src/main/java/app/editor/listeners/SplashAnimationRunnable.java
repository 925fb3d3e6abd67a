/*
 * Drives the splash sequence as a chain of runnables, each step scheduling the next: wait 500 ms,
 * fade the brand image in over 400 ms, wait 750 ms, then maybe fetch remote config and mark the
 * splash ready, about 1650 ms in all.
 */
package app.editor.listeners;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.jalrizo.video_intro_maker.R;
import com.jalrizo.video_intro_maker.screens.SplashScreenActivity;

public final class SplashAnimationRunnable implements Runnable {
   // step of the splash animation chain, 0 to 3
   public final int kind;
   public final SplashScreenActivity activity;

   @Override
   public final void run() {
      switch (this.kind) {
      case 0: {
         SplashScreenActivity splash = this.activity;
         // Each delay uses a new Handler on the main looper, so every step runs on the UI thread.
         new Handler(Looper.getMainLooper()).postDelayed(new SplashAnimationRunnable(splash, 1), 500L);
         return;
      }
      case 1: {
         SplashScreenActivity splash = this.activity;
         ((ImageView) splash.findViewById(R.id.iv_splash_brand)).animate().setDuration(400L).alpha(1.0F)
               .withEndAction(new SplashAnimationRunnable(splash, 2));
         return;
      }
      case 2: {
         SplashScreenActivity splash = this.activity;
         new Handler(Looper.getMainLooper()).postDelayed(new SplashAnimationRunnable(splash, 3), 750L);
         return;
      }
      // Step 3 and any higher kind end the chain here.
      default: {
         SplashScreenActivity splash = this.activity;
         if (splash.getFetchRemoteConfigOnStart()) {
            splash.fetchRemoteConfig();
         }
         splash.setReady(true);
         return;
      }
      }
   }

   public SplashAnimationRunnable(SplashScreenActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }
}
