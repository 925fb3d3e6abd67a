/*
 * Dialog button listener whose onClick does nothing, so the button only closes the dialog. The
 * three shared instances differ only in kind, which onClick never reads, so callers reuse them
 * instead of creating new ones.
 */
package app.adapters;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * Created once in the static block with kinds 0, 1 and 2.
     */
    public static final DialogDismissListener noOpDismiss;
    public static final DialogDismissListener backgroundDismiss;
    public static final DialogDismissListener editorDismiss;
    public final int kind;

    static {
        DialogDismissListener noOp = new DialogDismissListener(0);
        noOpDismiss = noOp;
        DialogDismissListener background = new DialogDismissListener(1);
        backgroundDismiss = background;
        DialogDismissListener editor = new DialogDismissListener(2);
        editorDismiss = editor;
    }

    public DialogDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // No action besides the dialog closing itself.
    }
}
