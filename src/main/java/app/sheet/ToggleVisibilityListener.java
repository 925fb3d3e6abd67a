/*
 * Reacts to a switch being toggled, in one of three ways fixed by the constructor. Codes 0 and 2
 * swap two panels: checked shows the buttons panel and hides the bars panel, and unchecked does
 * the reverse. Code 0 finds the panels by id in a given view, and code 2 reaches them through
 * ForegroundFragment's binding. Code 1 copies the checked state into the reverse setting of
 * AppearEditDialog's model. Each branch applies the new state at once, so the UI follows every
 * toggle.
 */
package app.sheet;

import android.view.View;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ForegroundBinding;
import app.edit.AppearEditDialog;
import kotlin.jvm.internal.Intrinsics;
import com.jalrizo.video_intro_maker.R;
import com.jalrizo.video_intro_maker.screens.ForegroundFragment;

public final /* synthetic */ class ToggleVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 for a plain View, 1 for AppearEditDialog and 2 for ForegroundFragment; it decides how
     * target is cast.
     */
    public final /* synthetic */ int variant;
    public final /* synthetic */ Object target;

    public /* synthetic */ ToggleVisibilityListener(AppearEditDialog appearEditDialog) {
        this.variant = 1;
        this.target = appearEditDialog;
    }

    public /* synthetic */ ToggleVisibilityListener(ForegroundFragment foregroundFragment) {
        this.variant = 2;
        this.target = foregroundFragment;
    }

    public /* synthetic */ ToggleVisibilityListener(View view) {
        this.variant = 0;
        this.target = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (variant) {
            case 0: {
                // The panels are looked up on every change, so the view must contain cl_bs_bars
                // and cl_bs_buttons as ConstraintLayouts, or the cast or the visibility call
                // fails.
                View view = (View) target;
                // 8 is View.GONE and 0 is View.VISIBLE, so a checked switch removes the bars panel
                // from layout and shows the buttons panel.
                if (isChecked) {
                    ((ConstraintLayout) view.findViewById(R.id.cl_bs_bars)).setVisibility(8);
                    ((ConstraintLayout) view.findViewById(R.id.cl_bs_buttons)).setVisibility(0);
                    return;
                } else {
                    ((ConstraintLayout) view.findViewById(R.id.cl_bs_bars)).setVisibility(0);
                    ((ConstraintLayout) view.findViewById(R.id.cl_bs_buttons)).setVisibility(8);
                    return;
                }
            }
            case 1: {
                AppearEditDialog appearEditDialog = (AppearEditDialog) target;
                Intrinsics.checkNotNullParameter(appearEditDialog, "this$0");
                // The checked state goes straight into the model, with true meaning reverse.
                appearEditDialog.getModel().setReverseIt(isChecked);
                return;
            }
            // Only code 2 reaches this branch, so the ForegroundFragment cast holds.
            default: {
                ForegroundFragment foregroundFragment = (ForegroundFragment) target;
                Intrinsics.checkNotNullParameter(foregroundFragment, "this$0");
                if (isChecked) {
                    // The binding is read again before each use. If it is null, either panel
                    // update throws UninitializedPropertyAccessException.
                    ForegroundBinding foregroundBinding = foregroundFragment.binding;
                    if (foregroundBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    foregroundBinding.barsLayout.setVisibility(8);
                    ForegroundBinding foregroundBinding2 = foregroundFragment.binding;
                    if (foregroundBinding2 != null) {
                        foregroundBinding2.buttonsLayout.setVisibility(0);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Unchecked path: shows the bars panel and removes the buttons panel, the reverse
                // of the checked case.
                ForegroundBinding foregroundBinding3 = foregroundFragment.binding;
                if (foregroundBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                foregroundBinding3.barsLayout.setVisibility(0);
                ForegroundBinding foregroundBinding4 = foregroundFragment.binding;
                if (foregroundBinding4 != null) {
                    foregroundBinding4.buttonsLayout.setVisibility(8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }
}
