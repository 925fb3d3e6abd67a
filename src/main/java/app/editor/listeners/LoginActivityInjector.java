package app.editor.listeners;

import com.jalrizo.video_intro_maker.screens.LoginActivity;

/**
 * Member injection entry point for LoginActivity.
 */
public interface LoginActivityInjector {
    void injectLoginActivity(LoginActivity activity);
}
