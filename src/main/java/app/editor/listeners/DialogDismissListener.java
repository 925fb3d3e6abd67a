/*
 * Dialog button listener shared through a single static INSTANCE; its click handler only reads
 * ProcessingActivity.REQUEST_CODE and changes no state, so the click has no effect beyond the
 * dialog's own button handling.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import com.jalrizo.video_intro_maker.screens.ProcessingActivity;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int requestCode = ProcessingActivity.REQUEST_CODE;
    }
}
