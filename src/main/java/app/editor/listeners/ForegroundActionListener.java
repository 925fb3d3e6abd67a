/*
 * Click handler for the foreground editor's size and position buttons, with kind selecting the
 * button. Kind 0 resets all three seek bars. Kinds 1 and 2 step the size up or down, 3 and 4 step
 * the left-right value down or up, and 5 and any other kind step the top-bottom value down or up.
 */
package app.editor.listeners;

import android.view.View;

import com.jalrizo.video_intro_maker.screens.ForegroundFragment;

public final class ForegroundActionListener implements View.OnClickListener {
    public final int kind;
    public final ForegroundFragment fragment;

    public ForegroundActionListener(ForegroundFragment fragment, int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                this.fragment = fragment;
        }
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Reset size and offsets to their defaults
                this.fragment.binding.sizeSeekBar.setProgress(100);
                this.fragment.binding.leftRightSeekBar.setProgress(100);
                this.fragment.binding.topBottomSeekBar.setProgress(100);
                break;
            case 1:
                // Each step starts from the current element's stored value, not from the bar's
                // position. For example, a size of 50 sets the bar to 51; SeekBar.setProgress
                // clamps the result to the bar's range.
                this.fragment.binding.sizeSeekBar.setProgress(this.fragment.currentElement.getSize() + 1);
                break;
            case 2:
                this.fragment.binding.sizeSeekBar.setProgress(this.fragment.currentElement.getSize() - 1);
                break;
            case 3:
                this.fragment.binding.leftRightSeekBar.setProgress(this.fragment.currentElement.getLeftRight() - 1);
                break;
            case 4:
                this.fragment.binding.leftRightSeekBar.setProgress(this.fragment.currentElement.getLeftRight() + 1);
                break;
            case 5:
                this.fragment.binding.topBottomSeekBar.setProgress(this.fragment.currentElement.getTopBottom() - 1);
                break;
            default:
                this.fragment.binding.topBottomSeekBar.setProgress(this.fragment.currentElement.getTopBottom() + 1);
                break;
        }
    }
}
