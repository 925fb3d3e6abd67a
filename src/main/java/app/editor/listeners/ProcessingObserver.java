/*
 * Observes the processing screen's LiveData values and updates the ProcessingActivity's views,
 * with the meaning of each value fixed by the variant chosen at construction. Variant 0 takes a
 * Boolean that either shows progress or switches to the finished layout, 1 a Boolean error flag
 * that opens a dialog, 2 a status String, 3 an Integer percent, 4 an error String, and any other
 * value a Boolean that hides or shows the loading view. Each branch casts the emitted object to
 * the type its variant expects and reads the activity's binding, throwing if that binding is still
 * unset.
 */
package app.editor.listeners;

import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.lifecycle.Observer;

import com.jalrizo.video_intro_maker.R;
import com.jalrizo.video_intro_maker.screens.ProcessingActivity;

import databinding.ActivityProcessingBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class ProcessingObserver implements Observer {
    public final ProcessingActivity activity;
    /**
     * Fixes both the branch and the value type it expects: Boolean for 0, 1 and every value
     * outside 0 to 4, String for 2 and 4, Integer for 3. A source of another type fails with
     * ClassCastException at the cast.
     */
    public final int variant;

    public ProcessingObserver(ProcessingActivity processingActivity, int variant) {
        this.variant = variant;
        this.activity = processingActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.variant;
        ProcessingActivity processingActivity = this.activity;
        // Cleared only by the error-text branch, when the string has at least one character; no
        // other branch reads it.
        boolean empty = true;
        switch (i) {
            case 0: {
                Boolean bool2 = (Boolean) obj;
                int requestCode = ProcessingActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(processingActivity, "this$0");
                // A null emission throws here, so the Boolean source for this variant may never
                // post null; the same holds for variants 1 and 4 and the default branch.
                Intrinsics.checkNotNullExpressionValue(bool2, "it");
                // true hands off to showProgress and returns; false falls through and switches the
                // screen to its finished layout.
                if (bool2.booleanValue()) {
                    processingActivity.showProgress();
                    return;
                }
                ActivityProcessingBinding appearEditBinding = processingActivity.binding;
                if (appearEditBinding != null) {
                    ((ProgressBar) appearEditBinding.progressBar).setVisibility(View.INVISIBLE);
                    ActivityProcessingBinding appearEditBinding2 = processingActivity.binding;
                    if (appearEditBinding2 != null) {
                        ((TextView) appearEditBinding2.percentText).setVisibility(View.INVISIBLE);
                        ActivityProcessingBinding appearEditBinding3 = processingActivity.binding;
                        if (appearEditBinding3 != null) {
                            ((TextView) appearEditBinding3.statusText).setVisibility(View.INVISIBLE);
                            ActivityProcessingBinding appearEditBinding4 = processingActivity.binding;
                            if (appearEditBinding4 != null) {
                                ((TextView) appearEditBinding4.dotsText).setVisibility(View.INVISIBLE);
                                ActivityProcessingBinding appearEditBinding5 = processingActivity.binding;
                                if (appearEditBinding5 != null) {
                                    ((VideoView) appearEditBinding5.videoView).setVisibility(View.VISIBLE);
                                    ActivityProcessingBinding appearEditBinding6 = processingActivity.binding;
                                    if (appearEditBinding6 != null) {
                                        ((Button) appearEditBinding6.downloadButton).setVisibility(View.VISIBLE);
                                        ActivityProcessingBinding appearEditBinding7 = processingActivity.binding;
                                        if (appearEditBinding7 != null) {
                                            appearEditBinding7.previewContainer.setVisibility(View.INVISIBLE);
                                            ActivityProcessingBinding appearEditBinding8 = processingActivity.binding;
                                            if (appearEditBinding8 != null) {
                                                appearEditBinding8.playButton.setVisibility(View.VISIBLE);
                                                ActivityProcessingBinding appearEditBinding9 = processingActivity.binding;
                                                if (appearEditBinding9 != null) {
                                                    ((ImageButton) appearEditBinding9.whatsappButton).setVisibility(View.VISIBLE);
                                                    ActivityProcessingBinding appearEditBinding10 = processingActivity.binding;
                                                    if (appearEditBinding10 != null) {
                                                        ((ImageButton) appearEditBinding10.facebookButton).setVisibility(View.VISIBLE);
                                                        ActivityProcessingBinding appearEditBinding11 = processingActivity.binding;
                                                        if (appearEditBinding11 != null) {
                                                            ((Button) appearEditBinding11.shareButton).setVisibility(View.VISIBLE);
                                                            ActivityProcessingBinding appearEditBinding12 = processingActivity.binding;
                                                            if (appearEditBinding12 != null) {
                                                                VideoView videoView = (VideoView) appearEditBinding12.videoView;
                                                                String str = processingActivity.finalVideoPath;
                                                                if (str != null) {
                                                                    // finalVideoPath must be set before false is posted;
                                                                    // otherwise this branch throws after the visibility
                                                                    // changes above have already been applied, leaving
                                                                    // the screen half switched.
                                                                    videoView.setVideoURI(Uri.parse(str));
                                                                    ActivityProcessingBinding appearEditBinding13 = processingActivity.binding;
                                                                    if (appearEditBinding13 != null) {
                                                                        ((VideoView) appearEditBinding13.videoView).seekTo(1);
                                                                        // Marked ready only after the uri has been loaded
                                                                        // and positioned in this branch.
                                                                        processingActivity.videoReady = true;
                                                                        ActivityProcessingBinding appearEditBinding14 = processingActivity.binding;
                                                                        if (appearEditBinding14 != null) {
                                                                            // The done layout and the video_ready text come
                                                                            // last, so a throw at any earlier step leaves them
                                                                            // unchanged.
                                                                            appearEditBinding14.doneLayout.setVisibility(View.VISIBLE);
                                                                            ActivityProcessingBinding appearEditBinding15 = processingActivity.binding;
                                                                            if (appearEditBinding15 != null) {
                                                                                ((TextView) appearEditBinding15.readyText).setText(processingActivity.getString(R.string.video_ready));
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                        } else {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                    } else {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("finalVideoPath");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            }
            case 1: {
                Boolean bool3 = (Boolean) obj;
                int requestCode = ProcessingActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(processingActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool3, "it");
                // false does nothing. Each true value builds and shows a new dialog, so posting
                // true twice stacks two dialogs.
                if (bool3.booleanValue()) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(processingActivity);
                    builder.setMessage(R.string.error_tip_process);
                    ProcessingDialogListener listener = new ProcessingDialogListener(processingActivity, 2);
                    // single button of a dialog that cannot be cancelled
                    builder.setPositiveButton("close", listener);
                    // With cancel turned off, the back key and taps outside do not close the
                    // dialog; its close button is the only way out.
                    builder.setCancelable(false);
                    builder.show();
                    return;
                }
                return;
            }
            case 2: {
                String str2 = (String) obj;
                int requestCode = ProcessingActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(processingActivity, "this$0");
                ActivityProcessingBinding appearEditBinding16 = processingActivity.binding;
                if (appearEditBinding16 != null) {
                    ((TextView) appearEditBinding16.statusText).setText(str2);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 3: {
                Integer num = (Integer) obj;
                int requestCode = ProcessingActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(processingActivity, "this$0");
                ActivityProcessingBinding appearEditBinding17 = processingActivity.binding;
                if (appearEditBinding17 != null) {
                    ProgressBar progressBar = (ProgressBar) appearEditBinding17.progressBar;
                    Intrinsics.checkNotNullExpressionValue(num, "it");
                    // The bar takes the raw value and the label appends a percent sign; for
                    // example 42 sets progress 42 and the text "42%".
                    progressBar.setProgress(num.intValue());
                    String str3 = num + "%";
                    ActivityProcessingBinding appearEditBinding18 = processingActivity.binding;
                    if (appearEditBinding18 != null) {
                        ((TextView) appearEditBinding18.percentText).setText(str3);
                        ActivityProcessingBinding appearEditBinding19 = processingActivity.binding;
                        if (appearEditBinding19 != null) {
                            // cycles zero to three trailing dots on every update
                            ((TextView) appearEditBinding19.dotsText).setText(" ");
                            // dotCount lives on the activity, so it carries over between updates.
                            // For example, 2 becomes 3 and the text reads " ...", then the next
                            // update wraps it to 0, leaving a single space.
                            processingActivity.dotCount = (processingActivity.dotCount + 1) % 4;
                            for (int dot = 0; dot < processingActivity.dotCount; dot++) {
                                ActivityProcessingBinding appearEditBinding20 = processingActivity.binding;
                                if (appearEditBinding20 != null) {
                                    ((TextView) appearEditBinding20.dotsText).append(".");
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 4: {
                String str4 = (String) obj;
                int requestCode = ProcessingActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(processingActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(str4, "it");
                // A non-empty string shows errorText and fills it; an empty string only hides
                // errorText, so its old text stays in the view.
                if (str4.length() > 0) {
                    empty = false;
                }
                if (!empty) {
                    ActivityProcessingBinding appearEditBinding21 = processingActivity.binding;
                    if (appearEditBinding21 != null) {
                        // 0 is View.VISIBLE.
                        appearEditBinding21.errorText.setVisibility(0);
                        ActivityProcessingBinding appearEditBinding22 = processingActivity.binding;
                        if (appearEditBinding22 != null) {
                            appearEditBinding22.errorText.setText(str4);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ActivityProcessingBinding appearEditBinding23 = processingActivity.binding;
                if (appearEditBinding23 != null) {
                    appearEditBinding23.errorText.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            default: {
                Boolean bool4 = (Boolean) obj;
                int requestCode = ProcessingActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(processingActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool4, "it");
                // true hides loadingView with GONE, which also takes it out of the layout; false
                // makes it visible again.
                if (bool4.booleanValue()) {
                    ActivityProcessingBinding appearEditBinding24 = processingActivity.binding;
                    if (appearEditBinding24 != null) {
                        appearEditBinding24.loadingView.setVisibility(View.GONE);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ActivityProcessingBinding appearEditBinding25 = processingActivity.binding;
                if (appearEditBinding25 != null) {
                    appearEditBinding25.loadingView.setVisibility(View.VISIBLE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
