/*
 * Handles two splash tasks chosen by kind. After the remote config fetch it compares the
 * hard_update value with 11 and either blocks with an update dialog or calls proceed. After
 * sign-in it stores the signed-in user's uid in the user repository or logs the failure.
 */
package app.editor.listeners;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.auth.FirebaseUser;
import com.jalrizo.video_intro_maker.screens.SplashScreenActivity;

import app.analytics.AnalyticsLogger;
import app.repository.UserRepo;

public final class SplashCompleteListener<T> implements OnCompleteListener<T> {
   // 0 = remote config fetched, otherwise sign-in finished
   public final int kind;
   public final SplashScreenActivity activity;

   @Override
   public final void onComplete(Task<T> task) {
      switch (this.kind) {
      case 0: {
         SplashScreenActivity splash = this.activity;
         if (task.isSuccessful()) {
            String hardUpdate = splash.remoteConfig.getString("hard_update");
            // An empty value or a failed fetch both lead to proceed; e.g. "12" shows the dialog
            // while "11" continues.
            if (hardUpdate.length() > 0) {
               if (11 < Integer.parseInt(hardUpdate)) {
                  AlertDialog.Builder builder = new MaterialAlertDialogBuilder(splash);
                  builder.setTitle("Update app");
                  builder.setMessage("Please update app to the latest version");
                  DialogClickListener updateListener = new DialogClickListener(splash, 0);
                  builder.setPositiveButton("Update Now", updateListener);
                  DialogClickListener exitListener = new DialogClickListener(splash, 1);
                  builder.setNegativeButton("Exit", exitListener);
                  // The dialog cannot be dismissed, so the only ways out are the update and exit
                  // buttons, and both finish the splash.
                  builder.setCancelable(false);
                  builder.show();
               } else {
                  splash.proceed();
               }
            } else {
               splash.proceed();
            }
            // activate runs only after a successful fetch and only after the value above was read.
            splash.remoteConfig.activate();
         } else {
            splash.proceed();
         }
         return;
      }
      default: {
         SplashScreenActivity splash = this.activity;
         if (task.isSuccessful()) {
            FirebaseUser user = splash.getAuth().getCurrentUser();
            // A successful task with no current user changes nothing; this branch never calls
            // proceed.
            if (user != null) {
               UserRepo userRepo = splash.userControlRepo;
               String uid = user.getUid();
               userRepo.user.setUid(uid);
               userRepo.saveUser(userRepo.user);
            }
         } else {
            AnalyticsLogger.logError("Sign in failed!");
         }
         return;
      }
      }
   }

   public SplashCompleteListener(SplashScreenActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }
}
