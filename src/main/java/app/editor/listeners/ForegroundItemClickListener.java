/*
 * Click handler for one slot of the foreground editor, with kind choosing the action. Kind 0 opens
 * a SeekSheet on the slot's bitmapSeekData entry, 1 launches the system image picker, 2 opens a
 * SeekSheet on its textSeekData entry, and any other kind opens a RotationSheet on that same
 * textSeekData entry. Each sheet gets a listener bound to the fragment and slot index and is shown
 * in the parent fragment manager without a tag.
 */
package app.editor.listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.jalrizo.video_intro_maker.model.SeekData;
import com.jalrizo.video_intro_maker.screens.ForegroundFragment;

import app.sheet.SeekSheet;
import app.sheet.RotationSheet;

public final class ForegroundItemClickListener implements View.OnClickListener {

    public final int kind;
    public final ForegroundFragment fragment;
    public final int index;

    public ForegroundItemClickListener(ForegroundFragment fragment, int index, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ForegroundAnimationSeekListener callback = new ForegroundAnimationSeekListener(this.fragment, this.index);
                // The slot's data is read at click time; an index beyond the list throws
                // IndexOutOfBoundsException.
                SeekData data = (SeekData) this.fragment.bitmapSeekData.get(this.index);
                new SeekSheet(callback, data).show(this.fragment.getParentFragmentManager(), null);
                return;
            }
            case 1: {
                // ACTION_PICK on the external images collection lets the user choose a stored
                // picture.
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // The request code carries the slot index so the result can be matched to it
                this.fragment.startActivityForResult(new Intent("android.intent.action.PICK", uri), this.index + 1000000);
                return;
            }
            case 2: {
                ForegroundDurationSeekListener callback = new ForegroundDurationSeekListener(this.fragment, this.index);
                SeekData data = (SeekData) this.fragment.textSeekData.get(this.index);
                new SeekSheet(callback, data).show(this.fragment.getParentFragmentManager(), null);
                return;
            }
            default: {
                ForegroundDelaySeekListener callback = new ForegroundDelaySeekListener(this.fragment, this.index);
                SeekData data = (SeekData) this.fragment.textSeekData.get(this.index);
                new RotationSheet(callback, data).show(this.fragment.getParentFragmentManager(), null);
                return;
            }
        }
    }
}
