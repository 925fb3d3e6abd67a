/*
 * Callback that receives the ProcessingActivity for which processing was requested.
 */
package app.editor.listeners;

import com.jalrizo.video_intro_maker.screens.ProcessingActivity;

public interface ProcessingRequestCallback {
    void onProcessingRequested(ProcessingActivity processingActivity);
}
