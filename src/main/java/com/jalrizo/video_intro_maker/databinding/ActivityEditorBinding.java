/*
 * Binds the views of the activity_editor layout to typed fields. inflate inflates the layout and
 * passes its root to bind, which looks up each required child by id and builds the binding, or
 * throws with the first id it cannot find. The constructor only stores the views, and getRoot
 * returns the layout's root, a ConstraintLayout.
 */
package com.jalrizo.video_intro_maker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalrizo.video_intro_maker.R;
import com.jalrizo.video_intro_maker.views.LivePreview;
import com.jalrizo.video_intro_maker.views.SeekView;

/** View binding for layout activity_editor, written in the form the Android Gradle plugin generates. */
public final class ActivityEditorBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it to ConstraintLayout, so a layout with another root
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavEditor;

  @NonNull
  public final Button btnExportN;

  @NonNull
  public final ImageButton btnPreview;

  @NonNull
  public final ImageView ivBgPreview;

  @NonNull
  public final ImageView ivWatermark;

  @NonNull
  public final LivePreview livePreview;

  @NonNull
  public final SeekBar sbSeekTime;

  @NonNull
  public final SeekView seekView;

  @NonNull
  public final TextView tvSeekTime;

  @NonNull
  public final VideoView vvBgPreview;

  /**
   * Stores the views as given, without checking them.
   */
  public ActivityEditorBinding(@NonNull ConstraintLayout rootView, @NonNull BottomNavigationView bottomNavEditor, @NonNull Button btnExportN, @NonNull ImageButton btnPreview, @NonNull ImageView ivBgPreview, @NonNull ImageView ivWatermark, @NonNull LivePreview livePreview, @NonNull SeekBar sbSeekTime, @NonNull SeekView seekView, @NonNull TextView tvSeekTime, @NonNull VideoView vvBgPreview) {
    this.rootView = rootView;
    this.bottomNavEditor = bottomNavEditor;
    this.btnExportN = btnExportN;
    this.btnPreview = btnPreview;
    this.ivBgPreview = ivBgPreview;
    this.ivWatermark = ivWatermark;
    this.livePreview = livePreview;
    this.sbSeekTime = sbSeekTime;
    this.seekView = seekView;
    this.tvSeekTime = tvSeekTime;
    this.vvBgPreview = vvBgPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout parameters. The root is
    // added below when attachToParent is set, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // naming the missing view for the message below.
    missingId: {
      id = R.id.bottom_nav_editor;
      // The search covers rootView's children and their descendants, not rootView itself.
      BottomNavigationView bottomNavEditor = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavEditor == null) {
        break missingId;
      }

      id = R.id.btn_export_n;
      Button btnExportN = ViewBindings.findChildViewById(rootView, id);
      if (btnExportN == null) {
        break missingId;
      }

      id = R.id.btn_preview;
      ImageButton btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.iv_bg_preview;
      ImageView ivBgPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivBgPreview == null) {
        break missingId;
      }

      id = R.id.iv_watermark;
      ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = R.id.live_preview;
      LivePreview livePreview = ViewBindings.findChildViewById(rootView, id);
      if (livePreview == null) {
        break missingId;
      }

      id = R.id.sb_seek_time;
      SeekBar sbSeekTime = ViewBindings.findChildViewById(rootView, id);
      if (sbSeekTime == null) {
        break missingId;
      }

      id = R.id.seek_view;
      SeekView seekView = ViewBindings.findChildViewById(rootView, id);
      if (seekView == null) {
        break missingId;
      }

      id = R.id.tv_seek_time;
      TextView tvSeekTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekTime == null) {
        break missingId;
      }

      id = R.id.vv_bg_preview;
      VideoView vvBgPreview = ViewBindings.findChildViewById(rootView, id);
      if (vvBgPreview == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed.
      return new ActivityEditorBinding((ConstraintLayout) rootView, bottomNavEditor, btnExportN, btnPreview, ivBgPreview, ivWatermark, livePreview, sbSeekTime, seekView, tvSeekTime, vvBgPreview);
    }
    // getResourceName gives the full package:id/name form, so the message tells which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind see any missing view as a NullPointerException, not as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
