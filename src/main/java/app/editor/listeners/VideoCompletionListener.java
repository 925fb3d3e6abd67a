/*
 * Restores the processing screen's play button when the preview video finishes playing, undoing
 * the hide done by the play branch of ProcessingClickListener before playback starts. It reads the
 * activity's binding at completion time and throws if that binding is unset.
 */
package app.editor.listeners;

import android.media.MediaPlayer;

import com.jalrizo.video_intro_maker.screens.ProcessingActivity;

import databinding.ActivityProcessingBinding;
import kotlin.jvm.internal.Intrinsics;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ProcessingActivity activity;

    public VideoCompletionListener(ProcessingActivity processingActivity) {
        this.activity = processingActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        ProcessingActivity processingActivity = this.activity;
        int requestCode = ProcessingActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(processingActivity, "this$0");
        ActivityProcessingBinding appearEditBinding = processingActivity.binding;
        if (appearEditBinding != null) {
            // 0 is View.VISIBLE.
            appearEditBinding.playButton.setVisibility(0);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
