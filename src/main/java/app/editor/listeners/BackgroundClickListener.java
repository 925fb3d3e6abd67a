/*
 * Handles clicks on the background screen's controls, with one of seven behaviors picked by the
 * variant given at construction. Variants 0 to 3 switch the background type by replacing the
 * fragment's BackgroundModel with a copy that keeps the same uri, then redraw the type views.
 * Variant 4 edits colors, variant 5 launches the system gallery for an image or a video depending
 * on the current type, and any other value shows a one-button dialog. Every branch except the
 * dialog reads backgroundModel and throws if it has not been set.
 */
package app.editor.listeners;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.adapters.DialogDismissListener;
import app.render.ColorPicker;
import app.sheet.ColorSettingsFragment;

import com.jalrizo.video_intro_maker.model.component.BackgroundModel;
import com.jalrizo.video_intro_maker.screens.BackgroundFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class BackgroundClickListener implements View.OnClickListener {
    public final BackgroundFragment fragment;
    /**
     * 0 gradient, 1 color, 2 video, 3 image, 4 edit colors, 5 pick media; every other value shows
     * the dialog.
     */
    public final int variant;

    public BackgroundClickListener(BackgroundFragment backgroundFragment, int variant) {
        this.variant = variant;
        this.fragment = backgroundFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.variant;
        BackgroundFragment backgroundFragment = this.fragment;
        switch (i) {
            case 0: {
                int offset = BackgroundFragment.DEFAULT_OFFSET;
                Intrinsics.checkNotNullParameter(backgroundFragment, "this$0");
                BackgroundModel backgroundModel = backgroundFragment.backgroundModel;
                // Only the type string changes: the copy is given the old getUri() unchanged, so
                // whatever the uri held for the previous type is still there under the new one.
                if (backgroundModel != null) {
                    // The type is set before updateTypeViews so the views are redrawn for the new
                    // type.
                    // On a copy: the template keeps its background until a new one is picked.
                    backgroundFragment.backgroundModel = backgroundModel.copy("gradient", backgroundModel.getUri());
                    backgroundFragment.updateTypeViews();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("backgroundModel");
                throw null;
            }
            case 1: {
                int offset = BackgroundFragment.DEFAULT_OFFSET;
                Intrinsics.checkNotNullParameter(backgroundFragment, "this$0");
                BackgroundModel backgroundModel2 = backgroundFragment.backgroundModel;
                if (backgroundModel2 != null) {
                    // Same step as the gradient branch, with the type set to "color"; the two
                    // branches below do the same for "video" and "image".
                    backgroundFragment.backgroundModel = backgroundModel2.copy("color", backgroundModel2.getUri());
                    backgroundFragment.updateTypeViews();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("backgroundModel");
                throw null;
            }
            case 2: {
                int offset = BackgroundFragment.DEFAULT_OFFSET;
                Intrinsics.checkNotNullParameter(backgroundFragment, "this$0");
                BackgroundModel backgroundModel3 = backgroundFragment.backgroundModel;
                if (backgroundModel3 != null) {
                    backgroundFragment.backgroundModel = backgroundModel3.copy("video", backgroundModel3.getUri());
                    backgroundFragment.updateTypeViews();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("backgroundModel");
                throw null;
            }
            case 3: {
                int offset = BackgroundFragment.DEFAULT_OFFSET;
                Intrinsics.checkNotNullParameter(backgroundFragment, "this$0");
                BackgroundModel backgroundModel4 = backgroundFragment.backgroundModel;
                if (backgroundModel4 != null) {
                    backgroundFragment.backgroundModel = backgroundModel4.copy("image", backgroundModel4.getUri());
                    backgroundFragment.updateTypeViews();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("backgroundModel");
                throw null;
            }
            case 4: {
                int offset = BackgroundFragment.DEFAULT_OFFSET;
                Intrinsics.checkNotNullParameter(backgroundFragment, "this$0");
                BackgroundModel backgroundModel5 = backgroundFragment.backgroundModel;
                if (backgroundModel5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backgroundModel");
                    throw null;
                } else if (Intrinsics.areEqual(backgroundModel5.getType(), "gradient")) {
                    new ColorSettingsFragment(backgroundFragment).show(backgroundFragment.getParentFragmentManager(), (String) null);
                    return;
                } else {
                    ColorPicker backgroundPicker = backgroundFragment.colorPicker;
                    if (backgroundPicker != null) {
                        // falls back to -1 when the stored value is not a color
                        int color = -1;
                        try {
                            BackgroundModel backgroundModel6 = backgroundFragment.backgroundModel;
                            if (backgroundModel6 != null) {
                                // The uri string doubles as the stored color; for example "255"
                                // parses to 255, while a media uri or an empty string throws
                                // NumberFormatException, which the catch swallows so the picker
                                // starts from -1.
                                color = Integer.parseInt(backgroundModel6.getUri());
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("backgroundModel");
                                throw null;
                            }
                        } catch (Exception unused) {
                        }
                        // The picker is given the starting color and a BackgroundColorListener
                        // built with this fragment, which receives the color the user chooses.
                        backgroundPicker.pick(color, new BackgroundColorListener(backgroundFragment));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("colorPicker");
                    throw null;
                }
            }
            case 5: {
                int offset = BackgroundFragment.DEFAULT_OFFSET;
                Intrinsics.checkNotNullParameter(backgroundFragment, "this$0");
                BackgroundModel backgroundModel7 = backgroundFragment.backgroundModel;
                if (backgroundModel7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backgroundModel");
                    throw null;
                } else if (Intrinsics.areEqual(backgroundModel7.getType(), "image")) {
                    backgroundFragment.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 11);
                    return;
                } else {
                    backgroundFragment.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Video.Media.EXTERNAL_CONTENT_URI), 21);
                    return;
                }
            }
            default: {
                int offset = BackgroundFragment.DEFAULT_OFFSET;
                Intrinsics.checkNotNullParameter(backgroundFragment, "this$0");
                AlertDialog.Builder builder = new MaterialAlertDialogBuilder(backgroundFragment.requireContext());
                // message and single button of the dialog
                builder.setMessage("This feature is coming very soon. Please stay with us.");
                // This DialogDismissListener is the one imported from app.adapters, a different
                // class from the one of the same name in this package.
                DialogDismissListener listener = DialogDismissListener.backgroundDismiss;
                builder.setPositiveButton("Ok", listener);
                builder.show();
                return;
            }
        }
    }
}
