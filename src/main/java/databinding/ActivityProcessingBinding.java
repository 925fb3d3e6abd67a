/*
 * Holds typed references to the processing screen's seventeen required views under a
 * ConstraintLayout root. Both inflate overloads inflate R.layout.activity_processing and pass the
 * root to bind. bind finds each view by id in a fixed order and builds the binding only after all
 * seventeen are found. The first missing view ends the search with a NullPointerException naming
 * its id. Only bind calls the private constructor, so every field of a built binding is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrizo.video_intro_maker.R;

/**
 * View binding of layout activity_processing (ProcessingActivity).
 */
public final class ActivityProcessingBinding implements ViewBinding {
    /**
     * Private and reached through getRoot, which returns it as ConstraintLayout rather than View.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button btExitProcessingActivity;
    /**
     * A ConstraintLayout Group: it draws nothing itself, and setting its visibility applies to
     * every view it references.
     */
    @NonNull
    public final Group doneLayout;
    @NonNull
    public final TextView dotsText;
    @NonNull
    public final Button downloadButton;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final ImageButton facebookButton;
    @NonNull
    public final ImageView icProgStatus;
    /**
     * loadingView and progressBar are both ProgressBar, so the type alone does not tell them
     * apart; each is found by its own id.
     */
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final TextView percentText;
    @NonNull
    public final ImageButton playButton;
    @NonNull
    public final LinearLayout previewContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView readyText;
    @NonNull
    public final Button shareButton;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final VideoView videoView;
    @NonNull
    public final ImageButton whatsappButton;

    /**
     * Private; bind is its only caller, and it passes all seventeen views after their null checks.
     */
    private ActivityProcessingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btExitProcessingActivity,
            @NonNull Group doneLayout, @NonNull TextView dotsText, @NonNull Button downloadButton,
            @NonNull TextView errorText, @NonNull ImageButton facebookButton, @NonNull ImageView icProgStatus,
            @NonNull ProgressBar loadingView, @NonNull TextView percentText, @NonNull ImageButton playButton,
            @NonNull LinearLayout previewContainer, @NonNull ProgressBar progressBar, @NonNull TextView readyText,
            @NonNull Button shareButton, @NonNull TextView statusText, @NonNull VideoView videoView,
            @NonNull ImageButton whatsappButton) {
        this.rootView = rootView;
        this.btExitProcessingActivity = btExitProcessingActivity;
        this.doneLayout = doneLayout;
        this.dotsText = dotsText;
        this.downloadButton = downloadButton;
        this.errorText = errorText;
        this.facebookButton = facebookButton;
        this.icProgStatus = icProgStatus;
        this.loadingView = loadingView;
        this.percentText = percentText;
        this.playButton = playButton;
        this.previewContainer = previewContainer;
        this.progressBar = progressBar;
        this.readyText = readyText;
        this.shareButton = shareButton;
        this.statusText = statusText;
        this.videoView = videoView;
        this.whatsappButton = whatsappButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent: the root gets no container layout params and stays detached.
     */
    @NonNull
    public static ActivityProcessingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProcessingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's root rather than parent; a given
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_processing, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProcessingBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup, which after a break is the id of the missing view.
        int id;
        // Breaking out of this labelled block skips the return and every later lookup, landing on
        // the throw.
        missingId: {
            id = R.id.bt_exit_processing_activity;
            Button btExitProcessingActivity = ViewBindings.findChildViewById(rootView, id);
            if (btExitProcessingActivity == null) break missingId;
            id = R.id.done_layout;
            // Group is a View subclass, so it is found by id like the others.
            Group doneLayout = ViewBindings.findChildViewById(rootView, id);
            if (doneLayout == null) break missingId;
            id = R.id.dots_text;
            TextView dotsText = ViewBindings.findChildViewById(rootView, id);
            if (dotsText == null) break missingId;
            id = R.id.download_button;
            Button downloadButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) break missingId;
            id = R.id.error_text;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) break missingId;
            id = R.id.facebook_button;
            ImageButton facebookButton = ViewBindings.findChildViewById(rootView, id);
            if (facebookButton == null) break missingId;
            id = R.id.ic_prog_status;
            ImageView icProgStatus = ViewBindings.findChildViewById(rootView, id);
            if (icProgStatus == null) break missingId;
            id = R.id.loading_view;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) break missingId;
            id = R.id.percent_text;
            TextView percentText = ViewBindings.findChildViewById(rootView, id);
            if (percentText == null) break missingId;
            id = R.id.play_button;
            ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) break missingId;
            id = R.id.preview_container;
            LinearLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
            if (previewContainer == null) break missingId;
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;
            id = R.id.ready_text;
            TextView readyText = ViewBindings.findChildViewById(rootView, id);
            if (readyText == null) break missingId;
            id = R.id.share_button;
            Button shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) break missingId;
            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) break missingId;
            id = R.id.video_view;
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) break missingId;
            id = R.id.whatsapp_button;
            ImageButton whatsappButton = ViewBindings.findChildViewById(rootView, id);
            if (whatsappButton == null) break missingId;
            // Reached only when all seventeen lookups succeeded; the cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new ActivityProcessingBinding((ConstraintLayout) rootView, btExitProcessingActivity, doneLayout,
                    dotsText, downloadButton, errorText, facebookButton, icProgStatus, loadingView, percentText,
                    playButton, previewContainer, progressBar, readyText, shareButton, statusText, videoView,
                    whatsappButton);
        }
        // Example: if done_layout is missing, lookups stop after bt_exit_processing_activity, id
        // is R.id.done_layout, and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
