package app.editor.listeners;

import android.content.DialogInterface;

import com.jalrizo.video_intro_maker.screens.ProcessingActivity;

/**
 * Button of a processing screen dialog. Variant 2 is the "close" button of the processing error
 * dialog: it closes the dialog and leaves the screen.
 */
public final class ProcessingDialogListener implements DialogInterface.OnClickListener {
    public final ProcessingActivity activity;
    public final int variant;

    public ProcessingDialogListener(ProcessingActivity activity, int variant) {
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (variant == 2) {
            activity.finish();
        }
    }
}
