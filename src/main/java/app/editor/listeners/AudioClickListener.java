/*
 * Handles clicks on the audio screen's controls, with the behavior picked by the variant number
 * given at construction. Variant 0 opens the system content picker filtered to audio, variant 1
 * shows a dialog with a single Ok button, and any other value clears the chosen audio. Each branch
 * reads or writes the owning AudioFragment's fields directly, so the clear branch needs the
 * fragment's binding to be set before it runs.
 */
package app.editor.listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.jalrizo.video_intro_maker.model.component.AudioModel;
import com.jalrizo.video_intro_maker.screens.AudioFragment;

import databinding.FragmentAudioBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class AudioClickListener implements View.OnClickListener {
    public final AudioFragment owner;
    /**
     * Selects the branch in onClick: 0 picks audio, 1 shows the dialog, and every other value,
     * including negatives, clears the audio.
     */
    public final int variant;

    public AudioClickListener(AudioFragment audioFragment, int variant) {
        this.variant = variant;
        this.owner = audioFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0: {
                Fragment fragment = this.owner;
                int offset = AudioFragment.DEFAULT_OFFSET;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intent intent = new Intent();
                intent.setType("audio/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                // The picked file comes back to the fragment's onActivityResult tagged with
                // request code 41, so the number here and the one the result is matched against
                // must stay the same.
                fragment.startActivityForResult(intent, 41);
                return;
            }
            case 1: {
                Fragment fragment = this.owner;
                int offset = AudioFragment.DEFAULT_OFFSET;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AlertDialog.Builder builder = new MaterialAlertDialogBuilder(fragment.requireContext());
                // message and single button of the dialog
                builder.setMessage("This feature is coming very soon. Please stay with us.");
                AudioDialogListener listener = AudioDialogListener.INSTANCE;
                builder.setPositiveButton("Ok", listener);
                builder.show();
                return;
            }
            default: {
                AudioFragment fragment = this.owner;
                int offset = AudioFragment.DEFAULT_OFFSET;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Stores a model holding the literal string "null" rather than a Java null, so
                // audioModel counts as set and the check below passes; the fragment's listener, if
                // any, hears about the cleared model before the views are redrawn.
                AudioModel model = fragment.audioModel = new AudioModel("null");
                AudioFragment.AudioCallback listener = fragment.listener;
                if (listener != null) {
                    listener.onAudioChanged(model);
                }
                AudioModel audioModel = fragment.audioModel;
                if (audioModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioModel");
                    throw null;
                }
                FragmentAudioBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Redraws the audio views with a start of 0L and the seek bar's current progress;
                // this throws above if binding was never set.
                fragment.updateAudioView(audioModel, 0L, binding.sbAudioStartTime.getProgress());
                return;
            }
        }
    }
}
