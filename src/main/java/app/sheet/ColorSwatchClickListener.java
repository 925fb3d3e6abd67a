/*
 * Handles a tap on one of two color swatch cards by opening the fragment's color picker. The
 * picker is seeded with the fragment's current first or second color, and a callback is given that
 * holds the fragment and the tapped card. Which color is edited depends on variant, and the two
 * branches differ only in the color read and the callback type.
 */
package app.sheet;

import android.view.View;

import androidx.cardview.widget.CardView;

import app.render.ColorPicker;
import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class ColorSwatchClickListener implements View.OnClickListener {
    // 0 edits the first color, any other value the second one
    public final /* synthetic */ int variant;
    public final /* synthetic */ ColorSettingsFragment owner;
    /**
     * The swatch that was tapped; it is passed to the pick callback along with the fragment.
     */
    public final /* synthetic */ CardView cardView;

    public ColorSwatchClickListener(ColorSettingsFragment owner, CardView cardView, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.cardView = cardView;
    }

    @Override
    public void onClick(View view) {
        switch (this.variant) {
            case 0:
                ColorSettingsFragment owner = this.owner;
                CardView cardView = this.cardView;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                ColorPicker backgroundPicker = owner.colorPicker;
                // colorPicker must be set on the fragment before the swatch can be tapped; when it
                // is null the click throws UninitializedPropertyAccessException.
                if (backgroundPicker != null) {
                    // The picker opens on firstColor, so it starts from the value the gradient
                    // string currently reports.
                    backgroundPicker.pick(owner.firstColor, new ColorPickCallback(owner, cardView));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("colorPicker");
                    throw null;
                }
            default:
                ColorSettingsFragment owner2 = this.owner;
                CardView cardView2 = this.cardView;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                ColorPicker backgroundPicker2 = owner2.colorPicker;
                if (backgroundPicker2 != null) {
                    // The second swatch seeds the picker with secondColor and uses
                    // SecondColorPickCallback.
                    backgroundPicker2.pick(owner2.secondColor, new SecondColorPickCallback(owner2, cardView2));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("colorPicker");
                    throw null;
                }
        }
    }
}
