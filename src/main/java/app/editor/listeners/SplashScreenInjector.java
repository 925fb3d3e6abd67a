/*
 * Declares the entry point the component uses to inject a SplashScreenActivity.
 */
package app.editor.listeners;

import com.jalrizo.video_intro_maker.screens.SplashScreenActivity;

public interface SplashScreenInjector {
   void injectSplashScreen(SplashScreenActivity activity);
}
