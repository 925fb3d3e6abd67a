/*
 * Runnable that performs one of two deferred editor steps chosen by its action code: code 0 moves
 * the time seek bar to 5000000, and any other code stops the editor's media player.
 */
package app.editor.listeners;

import android.widget.SeekBar;

import com.jalrizo.video_intro_maker.screens.EditorActivity;

public final class EditorDelayedAction implements Runnable {
    public final int action;
    public final EditorActivity editor;

    public EditorDelayedAction(EditorActivity editor, int action) {
        this.action = action;
        this.editor = editor;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                ((SeekBar) this.editor.binding.sbSeekTime).setProgress(5000000);
                // The handler is called directly with fromUser true, so the jump reaches the
                // editor as if the user had dragged the bar.
                this.editor.onProgressChanged((SeekBar) this.editor.binding.sbSeekTime, 5000000, true);
                return;
            default:
                this.editor.mediaPlayer.stop();
                return;
        }
    }
}
