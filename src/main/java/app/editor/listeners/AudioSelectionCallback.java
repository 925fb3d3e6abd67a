/*
 * Callback that receives the AudioFragment on which audio was selected.
 */
package app.editor.listeners;

import com.jalrizo.video_intro_maker.screens.AudioFragment;

public interface AudioSelectionCallback {
    void onAudioSelected(AudioFragment audioFragment);
}
