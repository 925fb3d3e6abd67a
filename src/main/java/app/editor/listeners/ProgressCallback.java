package app.editor.listeners;

import com.jalrizo.video_intro_maker.screens.LoginActivity;

/**
 * Member injection entry point for LoginActivity.
 */
public interface ProgressCallback {
    void injectLoginActivity(LoginActivity activity);
}
