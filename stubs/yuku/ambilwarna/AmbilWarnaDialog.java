// Stand-in for the AmbilWarna colour picker (yuku.ambilwarna, not served here): an AlertDialog
// with a preview swatch, the colour's hex code and a SeekBar per channel (alpha when
// supportsAlpha, red, green, blue). "OK" calls listener.onOk(dialog, colour); "Cancel" or backing
// out calls listener.onCancel(dialog). Without supportsAlpha the colour is kept opaque.
package yuku.ambilwarna;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.Locale;

public class AmbilWarnaDialog {

    public interface OnAmbilWarnaListener {
        void onCancel(AmbilWarnaDialog dialog);

        void onOk(AmbilWarnaDialog dialog, int color);
    }

    private final AlertDialog dialog;
    private final View swatch;
    private final TextView hexText;
    private int color;

    public AmbilWarnaDialog(Context context, int color, boolean supportsAlpha,
                            OnAmbilWarnaListener listener) {
        this.color = supportsAlpha ? color : (color | 0xFF000000);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(padding, padding, padding, 0);

        swatch = new View(context);
        column.addView(swatch, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (56 * density)));
        hexText = new TextView(context);
        hexText.setPadding(0, padding / 2, 0, padding / 2);
        hexText.setTextColor(Color.GRAY);
        column.addView(hexText);

        // This stub edits the colour with one 0-255 SeekBar per channel, read and written by bit
        // shifts on the packed ARGB int, unlike the AmbilWarna library, which picks hue from a bar
        // and saturation and value from a square.
        if (supportsAlpha) {
            addChannel(column, "Alpha", 24);
        }
        addChannel(column, "Red", 16);
        addChannel(column, "Green", 8);
        addChannel(column, "Blue", 0);
        showColor();

        ScrollView scroll = new ScrollView(context);
        scroll.addView(column);
        dialog = new AlertDialog.Builder(context)
                .setView(scroll)
                .setPositiveButton("OK", (d, which) -> {
                    if (listener != null) {
                        listener.onOk(AmbilWarnaDialog.this, AmbilWarnaDialog.this.color);
                    }
                })
                .setNegativeButton("Cancel", (d, which) -> {
                    if (listener != null) {
                        listener.onCancel(AmbilWarnaDialog.this);
                    }
                })
                .setOnCancelListener((DialogInterface d) -> {
                    if (listener != null) {
                        listener.onCancel(AmbilWarnaDialog.this);
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    /** A labelled SeekBar (0..255) for the 8-bit channel that starts at bit {@code shift}. */
    private void addChannel(LinearLayout column, String name, int shift) {
        TextView label = new TextView(column.getContext());
        column.addView(label);
        SeekBar bar = new SeekBar(column.getContext());
        bar.setMax(255);
        bar.setProgress((color >>> shift) & 0xFF);
        label.setText(name + ": " + bar.getProgress());
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                color = (color & ~(0xFF << shift)) | ((progress & 0xFF) << shift);
                label.setText(name + ": " + progress);
                showColor();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        column.addView(bar);
    }

    private void showColor() {
        swatch.setBackgroundColor(color);
        hexText.setText(String.format(Locale.ROOT, "#%08X", color));
    }
}
