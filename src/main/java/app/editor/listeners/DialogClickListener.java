/*
 * Handles dialog button presses for two screens: on the splash screen it either opens the store
 * and then closes, or just closes, and for the editor it passes the press to
 * EditorActivity.handleDialogClick.
 */
package app.editor.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import com.jalrizo.video_intro_maker.screens.EditorActivity;
import com.jalrizo.video_intro_maker.screens.SplashScreenActivity;

import app.analytics.AnalyticsLogger;

public final class DialogClickListener implements DialogInterface.OnClickListener {
   // 0 = update now, 1 = exit, 2 = editor dialog
   public final int kind;
   public final Object activity;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Any kind other than 0 or 1 falls through to the editor branch, so the splash constructor
      // must only get 0 or 1 or the cast to EditorActivity fails.
      switch (this.kind) {
      case 0: {
         Activity splash = (SplashScreenActivity) this.activity;
         AnalyticsLogger.openStore(splash);
         splash.finish();
         return;
      }
      case 1: {
         Activity splash = (SplashScreenActivity) this.activity;
         splash.finish();
         return;
      }
      default:
         EditorActivity.handleDialogClick((EditorActivity) this.activity, dialog, which);
         return;
      }
   }

   public DialogClickListener(EditorActivity activity) {
      this.kind = 2;
      this.activity = activity;
   }

   public DialogClickListener(SplashScreenActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }
}
