/*
 * Once the preview's media player is prepared, sets its volume to zero on both channels and starts
 * the sheet's video view, so template previews play silently.
 */
package app.sheet;

import android.media.MediaPlayer;

import app.binding.BottomSheetPreviewBinding;
import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class MutePlaybackListener implements MediaPlayer.OnPreparedListener {
    public final /* synthetic */ PreviewBottomSheet owner;

    public MutePlaybackListener(PreviewBottomSheet previewBottomSheet) {
        this.owner = previewBottomSheet;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        PreviewBottomSheet previewBottomSheet = this.owner;
        Intrinsics.checkNotNullParameter(previewBottomSheet, "this$0");
        // Left and right volume are both set to zero before start, so no sound is heard at any
        // point.
        mediaPlayer.setVolume(0.0f, 0.0f);
        BottomSheetPreviewBinding binding = previewBottomSheet.binding;
        // The sheet's binding must still be set; if it is null the call throws
        // UninitializedPropertyAccessException and the video never starts.
        if (binding != null) {
            binding.vvPreview.start();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
