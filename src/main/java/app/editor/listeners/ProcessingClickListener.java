/*
 * Handles the buttons of the processing screen, choosing one of six actions by the variant fixed
 * at construction: replay the rendered video, save it, leave the screen, or share the final file,
 * either with no target app or to one of two fixed app packages. All state comes from the
 * ProcessingActivity, namely its view binding, its finalVideoPath and its processing state, and
 * each branch throws if a field it reads is still unset.
 */
package app.editor.listeners;

import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.VideoView;

import com.jalrizo.video_intro_maker.screens.ProcessingActivity;

import databinding.ActivityProcessingBinding;
import kotlin.jvm.internal.Intrinsics;
import utils.VideoUtils;

public final class ProcessingClickListener implements View.OnClickListener {
    public final ProcessingActivity activity;
    /**
     * 0 plays, 1 saves, 2 leaves, 3 shares with no target package, 4 shares to one fixed package,
     * and every other value shares to a second fixed package.
     */
    public final int variant;

    public ProcessingClickListener(ProcessingActivity processingActivity, int variant) {
        this.variant = variant;
        this.activity = processingActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.variant;
        ProcessingActivity processingActivity = this.activity;
        switch (i) {
            case 0: {
                int requestCode = ProcessingActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(processingActivity, "this$0");
                ActivityProcessingBinding appearEditBinding = processingActivity.binding;
                if (appearEditBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The play button is hidden during playback; VideoCompletionListener shows it
                // again when the video ends.
                appearEditBinding.playButton.setVisibility(View.INVISIBLE);
                ActivityProcessingBinding appearEditBinding2 = processingActivity.binding;
                if (appearEditBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((VideoView) appearEditBinding2.videoView).setVideoURI(Uri.parse(VideoUtils.getVideoUri(processingActivity)));
                ActivityProcessingBinding appearEditBinding3 = processingActivity.binding;
                if (appearEditBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((VideoView) appearEditBinding3.videoView).start();
                ActivityProcessingBinding appearEditBinding4 = processingActivity.binding;
                if (appearEditBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((VideoView) appearEditBinding4.videoView).setOnCompletionListener(new VideoCompletionListener(processingActivity));
                return;
            }
            case 1: {
                int requestCode = ProcessingActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(processingActivity, "this$0");
                int sdkInt = Build.VERSION.SDK_INT;
                // The write permission is checked only on API levels 23 to 29; on any other level,
                // or when it is already granted (checkSelfPermission returns 0,
                // PERMISSION_GRANTED), the video is saved at once. For example, on API 28 without
                // the grant this click requests it with code 114 and does not call saveVideo.
                boolean needsPermission = sdkInt <= 29 && sdkInt >= 23 && processingActivity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0;
                if (needsPermission) {
                    if (sdkInt >= 23) {
                        processingActivity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 114);
                    }
                } else {
                    processingActivity.saveVideo();
                }
                return;
            }
            case 2: {
                int requestCode = ProcessingActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(processingActivity, "this$0");
                // Once processing is complete the activity is closed directly; otherwise the
                // normal back handling runs.
                if (processingActivity.getState().isComplete) {
                    processingActivity.finish();
                    return;
                } else {
                    processingActivity.onBackPressed();
                    return;
                }
            }
            case 3: {
                int requestCode = ProcessingActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(processingActivity, "this$0");
                String str = processingActivity.finalVideoPath;
                if (str != null) {
                    // Passes null as the third argument, where the two branches below pass a
                    // package name.
                    VideoUtils.shareVideo(processingActivity, str, (String) null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("finalVideoPath");
                    throw null;
                }
            }
            case 4: {
                int requestCode = ProcessingActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(processingActivity, "this$0");
                String str2 = processingActivity.finalVideoPath;
                if (str2 != null) {
                    // Same share call, with a fixed package name as the third argument.
                    VideoUtils.shareVideo(processingActivity, str2, "com.facebook.katana");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("finalVideoPath");
                    throw null;
                }
            }
            default: {
                int requestCode = ProcessingActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(processingActivity, "this$0");
                String str3 = processingActivity.finalVideoPath;
                if (str3 != null) {
                    VideoUtils.shareVideo(processingActivity, str3, "com.whatsapp");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("finalVideoPath");
                    throw null;
                }
            }
        }
    }
}
