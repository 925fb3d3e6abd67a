/*
 * Opens a TextEditSheet for one text element of the foreground editor. The sheet is prefilled with
 * the model's text as read at click time and shown in the parent fragment manager. Its result goes
 * to a ForegroundTextListener for the same fragment and index.
 */
package app.editor.listeners;

import android.view.View;

import com.jalrizo.video_intro_maker.model.elementmodel.TextModel;
import com.jalrizo.video_intro_maker.screens.ForegroundFragment;

import app.sheet.TextEditSheet;

public final class TextEditClickListener implements View.OnClickListener {

    public final TextModel textModel;
    public final ForegroundFragment fragment;
    public final int index;

    public TextEditClickListener(TextModel textModel, ForegroundFragment fragment, int index) {
        this.textModel = textModel;
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        new TextEditSheet(new ForegroundTextListener(this.fragment, this.index), this.textModel.getText())
                .show(this.fragment.getParentFragmentManager(), null);
    }
}
