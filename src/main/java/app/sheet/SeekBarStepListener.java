/*
 * Turns button taps into single-step changes of a SeekBar. Codes 0, 2, 5 and 7 add one, 1, 3 and 4
 * and every other code subtract one, and 6 resets progress to zero.
 */
package app.sheet;

import android.view.View;
import android.widget.SeekBar;

public final /* synthetic */ class SeekBarStepListener implements View.OnClickListener {
    /**
     * Chosen by the caller when the listener is created; it picks the direction of the step, or
     * the reset.
     */
    public final /* synthetic */ int variant;
    public final /* synthetic */ SeekBar seekBar;

    public /* synthetic */ SeekBarStepListener(SeekBar seekBar, int variant) {
        this.variant = variant;
        this.seekBar = seekBar;
    }

    @Override
    public void onClick(View view) {
        switch (this.variant) {
            case 0:
                SeekBar seekBar = this.seekBar;
                // setProgress clamps to the bar's range, so at the ends a tap changes nothing; for
                // example, progress 10 with max 10 stays at 10.
                seekBar.setProgress(seekBar.getProgress() + 1);
                return;
            case 1:
                SeekBar seekBar2 = this.seekBar;
                seekBar2.setProgress(seekBar2.getProgress() - 1);
                return;
            case 2:
                SeekBar seekBar3 = this.seekBar;
                seekBar3.setProgress(seekBar3.getProgress() + 1);
                return;
            case 3:
                SeekBar seekBar4 = this.seekBar;
                seekBar4.setProgress(seekBar4.getProgress() - 1);
                return;
            case 4:
                SeekBar seekBar5 = this.seekBar;
                seekBar5.setProgress(seekBar5.getProgress() - 1);
                return;
            case 5:
                SeekBar seekBar6 = this.seekBar;
                seekBar6.setProgress(seekBar6.getProgress() + 1);
                return;
            case 6:
                // Resets rather than steps, whatever the current progress is.
                this.seekBar.setProgress(0);
                return;
            case 7:
                SeekBar seekBar7 = this.seekBar;
                seekBar7.setProgress(seekBar7.getProgress() + 1);
                return;
            // Any code not listed above, 8 included, takes this branch and steps down by one.
            default:
                SeekBar seekBar8 = this.seekBar;
                seekBar8.setProgress(seekBar8.getProgress() - 1);
                return;
        }
    }
}
