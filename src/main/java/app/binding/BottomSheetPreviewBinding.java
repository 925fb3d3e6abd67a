/*
 * bind looks up the root's nine required children by id, one after another, and builds the binding
 * only when every one is found. The first missing child stops the lookup with a
 * NullPointerException that names its resource. Both inflate methods inflate the layout
 * unattached, add it to the parent on request, then call bind. The root is cast to
 * ConstraintLayout, so the layout's top view must be one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrizo.video_intro_maker.R;
import com.jalrizo.video_intro_maker.views.LivePreview;

/**
 * View binding for layout bottom_sheet_preview, PreviewBottomSheet's view: the background picture
 * or video, the live foreground preview over it, its cover, the loading line and the use button.
 */
public final class BottomSheetPreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by id bt_use_template_bs.
     */
    @NonNull
    public final Button button;

    @NonNull
    public final CardView cardView;

    /**
     * Found by id imageView2; this is a different view from ivPreview, which is found by
     * iv_preview_bs.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView ivPreview;

    /**
     * The view with id lp_preview_bs must be a LivePreview. The lookup's result is cast to the
     * variable's type, so any other view class throws ClassCastException in bind.
     */
    @NonNull
    public final LivePreview lpPreview;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final TextView tvLoading;

    /**
     * Found by id v_for_lag_remove and typed as a plain View, so any view class fits it.
     */
    @NonNull
    public final View vLagRemove;

    @NonNull
    public final VideoView vvPreview;

    public BottomSheetPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
            @NonNull CardView cardView, @NonNull ImageView imageView,
            @NonNull ImageView ivPreview, @NonNull LivePreview lpPreview,
            @NonNull ProgressBar pbLoading, @NonNull TextView tvLoading,
            @NonNull View vLagRemove, @NonNull VideoView vvPreview) {
        this.rootView = rootView;
        this.button = button;
        this.cardView = cardView;
        this.imageView = imageView;
        this.ivPreview = ivPreview;
        this.lpPreview = lpPreview;
        this.pbLoading = pbLoading;
        this.tvLoading = tvLoading;
        this.vLagRemove = vLagRemove;
        this.vvPreview = vvPreview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflated root itself is returned. With true, inflate
        // would return parent, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.bottom_sheet_preview, parent, false);
        // parent must not be null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetPreviewBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so the code after the labelled block can name
        // the view that was missing.
        int id;
        missingId: {
            // The lookups run in this order, so when several views are missing, the first one here
            // is the one reported.
            id = R.id.bt_use_template_bs;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.iv_preview_bs;
            ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.lp_preview_bs;
            LivePreview lpPreview = ViewBindings.findChildViewById(rootView, id);
            if (lpPreview == null) {
                break missingId;
            }

            id = R.id.pb_preview_loading_bs;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.tv_preview_loading_bs;
            TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            id = R.id.v_for_lag_remove;
            View vLagRemove = ViewBindings.findChildViewById(rootView, id);
            if (vLagRemove == null) {
                break missingId;
            }

            id = R.id.vv_preview_video_bs;
            VideoView vvPreview = ViewBindings.findChildViewById(rootView, id);
            if (vvPreview == null) {
                break missingId;
            }

            return new BottomSheetPreviewBinding((ConstraintLayout) rootView, button, cardView, imageView,
                    ivPreview, lpPreview, pbLoading, tvLoading, vLagRemove, vvPreview);
        }
        // getResourceName gives the full package:type/entry name of the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
