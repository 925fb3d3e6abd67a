/*
 * Callback that receives the BackgroundFragment on which a background was selected.
 */
package app.editor.listeners;

import com.jalrizo.video_intro_maker.screens.BackgroundFragment;

public interface BackgroundSelectionCallback {
    void onBackgroundSelected(BackgroundFragment backgroundFragment);
}
