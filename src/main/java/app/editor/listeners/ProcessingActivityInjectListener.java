/*
 * Context-available callback registered by ProcessingActivityBase. The first time it runs, it
 * casts the owner's generated component to ProcessingRequestCallback and passes the owner, as a
 * ProcessingActivity, to onProcessingRequested.
 */
package app.editor.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.jalrizo.video_intro_maker.screens.ProcessingActivity;

public class ProcessingActivityInjectListener implements OnContextAvailableListener {
    public final ProcessingActivityBase owner;

    public ProcessingActivityInjectListener(ProcessingActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!owner.injected) {
            // Marking the owner before the call keeps later callbacks from repeating it.
            owner.injected = true;
            ((ProcessingRequestCallback) owner.generatedComponent())
                    .onProcessingRequested((ProcessingActivity) this.owner);
        }
    }
}
