/*
 * Callback that receives the ForegroundFragment on which a foreground was selected.
 */
package app.editor.listeners;

import com.jalrizo.video_intro_maker.screens.ForegroundFragment;

public interface ForegroundSelectionCallback {
    void onForegroundSelected(ForegroundFragment foregroundFragment);
}
