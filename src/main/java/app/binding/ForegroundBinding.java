/*
 * bind finds nineteen required children of a ScrollView root by id, in a fixed order, and builds
 * the binding only when all of them are found. A missing child ends the lookup with a
 * NullPointerException that names its resource. The inflate methods inflate the layout unattached,
 * add it to the parent only on request, then bind it. Several fields are named differently from
 * their ids, and some are typed more loosely than their prefixes suggest, so the id each field
 * comes from is noted below.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrizo.video_intro_maker.R;

/** View binding for layout frag_editor_foreground, written in the form the Android Gradle plugin generates. */
public final class ForegroundBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts the root to ScrollView, so the top view must be one.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Comes from bt_whole_reset and is typed as a TextView, so a button or any other TextView
   * subclass in the layout fits it.
   */
  @NonNull
  public final TextView btWholeReset;

  /**
   * Comes from ibt_whole_down. The down, left, right and up fields are typed ImageView, while
   * minus and plus are ImageButton. Since ImageButton extends ImageView, either class fits the
   * ImageView fields.
   */
  @NonNull
  public final ImageView ibtWholeDown;

  @NonNull
  public final ImageView ibtWholeLeft;

  /**
   * Comes from ibt_whole_minus.
   */
  @NonNull
  public final ImageButton ibtWholeMinus;

  /**
   * Comes from ibt_whole_plus.
   */
  @NonNull
  public final ImageButton ibtWholePlus;

  @NonNull
  public final ImageView ibtWholeRight;

  @NonNull
  public final ImageView ibtWholeUp;

  /**
   * Comes from layout_whole_bars.
   */
  @NonNull
  public final ConstraintLayout barsLayout;

  /**
   * Comes from layout_whole_buttons.
   */
  @NonNull
  public final ConstraintLayout buttonsLayout;

  /**
   * Comes from ll_color_container.
   */
  @NonNull
  public final LinearLayout lineContainer;

  /**
   * Comes from ll_logo_container.
   */
  @NonNull
  public final LinearLayout bitmapContainer;

  @NonNull
  public final LinearLayout textContainer;

  /**
   * Comes from sb_whole_lr.
   */
  @NonNull
  public final SeekBar leftRightSeekBar;

  /**
   * Comes from sb_whole_scale.
   */
  @NonNull
  public final SeekBar sizeSeekBar;

  /**
   * Comes from sb_whole_ud.
   */
  @NonNull
  public final SeekBar topBottomSeekBar;

  /**
   * Comes from sw_whole and must be a SwitchCompat or one of its subclasses.
   */
  @NonNull
  public final SwitchCompat enableSwitch;

  /**
   * Comes from tv_change_element_color.
   */
  @NonNull
  public final TextView lineSection;

  /**
   * Comes from tv_change_logo.
   */
  @NonNull
  public final TextView bitmapSection;

  @NonNull
  public final TextView textSection;

  /**
   * Takes views that bind has already found and typed; it checks none of them itself.
   */
  public ForegroundBinding(@NonNull ScrollView rootView, @NonNull TextView btWholeReset, @NonNull ImageView ibtWholeDown, @NonNull ImageView ibtWholeLeft, @NonNull ImageButton ibtWholeMinus, @NonNull ImageButton ibtWholePlus, @NonNull ImageView ibtWholeRight, @NonNull ImageView ibtWholeUp, @NonNull ConstraintLayout barsLayout, @NonNull ConstraintLayout buttonsLayout, @NonNull LinearLayout lineContainer, @NonNull LinearLayout bitmapContainer, @NonNull LinearLayout textContainer, @NonNull SeekBar leftRightSeekBar, @NonNull SeekBar sizeSeekBar, @NonNull SeekBar topBottomSeekBar, @NonNull SwitchCompat enableSwitch, @NonNull TextView lineSection, @NonNull TextView bitmapSection, @NonNull TextView textSection) {
    this.rootView = rootView;
    this.btWholeReset = btWholeReset;
    this.ibtWholeDown = ibtWholeDown;
    this.ibtWholeLeft = ibtWholeLeft;
    this.ibtWholeMinus = ibtWholeMinus;
    this.ibtWholePlus = ibtWholePlus;
    this.ibtWholeRight = ibtWholeRight;
    this.ibtWholeUp = ibtWholeUp;
    this.barsLayout = barsLayout;
    this.buttonsLayout = buttonsLayout;
    this.lineContainer = lineContainer;
    this.bitmapContainer = bitmapContainer;
    this.textContainer = textContainer;
    this.leftRightSeekBar = leftRightSeekBar;
    this.sizeSeekBar = sizeSeekBar;
    this.topBottomSeekBar = topBottomSeekBar;
    this.enableSwitch = enableSwitch;
    this.lineSection = lineSection;
    this.bitmapSection = bitmapSection;
    this.textSection = textSection;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ForegroundBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root are not applied against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForegroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the ScrollView root, not parent.
    View root = inflater.inflate(R.layout.frag_editor_foreground, parent, false);
    // When attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForegroundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each break leaves this labelled block with id still set to the view that was not found, and
    // the lines after the block report it.
    missingId: {
      // The lookup order decides which view is reported when more than one is absent:
      // bt_whole_reset is checked first and tv_change_text last.
      id = R.id.bt_whole_reset;
      // Each lookup casts its result to the variable's type. A view of the wrong class under any
      // of these ids therefore throws ClassCastException at its lookup, not the
      // NullPointerException below.
      TextView btWholeReset = ViewBindings.findChildViewById(rootView, id);
      if (btWholeReset == null) {
        break missingId;
      }

      id = R.id.ibt_whole_down;
      ImageView ibtWholeDown = ViewBindings.findChildViewById(rootView, id);
      if (ibtWholeDown == null) {
        break missingId;
      }

      id = R.id.ibt_whole_left;
      ImageView ibtWholeLeft = ViewBindings.findChildViewById(rootView, id);
      if (ibtWholeLeft == null) {
        break missingId;
      }

      id = R.id.ibt_whole_minus;
      ImageButton ibtWholeMinus = ViewBindings.findChildViewById(rootView, id);
      if (ibtWholeMinus == null) {
        break missingId;
      }

      id = R.id.ibt_whole_plus;
      ImageButton ibtWholePlus = ViewBindings.findChildViewById(rootView, id);
      if (ibtWholePlus == null) {
        break missingId;
      }

      id = R.id.ibt_whole_right;
      ImageView ibtWholeRight = ViewBindings.findChildViewById(rootView, id);
      if (ibtWholeRight == null) {
        break missingId;
      }

      id = R.id.ibt_whole_up;
      ImageView ibtWholeUp = ViewBindings.findChildViewById(rootView, id);
      if (ibtWholeUp == null) {
        break missingId;
      }

      id = R.id.layout_whole_bars;
      ConstraintLayout barsLayout = ViewBindings.findChildViewById(rootView, id);
      if (barsLayout == null) {
        break missingId;
      }

      id = R.id.layout_whole_buttons;
      ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.ll_color_container;
      LinearLayout lineContainer = ViewBindings.findChildViewById(rootView, id);
      if (lineContainer == null) {
        break missingId;
      }

      id = R.id.ll_logo_container;
      LinearLayout bitmapContainer = ViewBindings.findChildViewById(rootView, id);
      if (bitmapContainer == null) {
        break missingId;
      }

      id = R.id.ll_text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.sb_whole_lr;
      SeekBar leftRightSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (leftRightSeekBar == null) {
        break missingId;
      }

      id = R.id.sb_whole_scale;
      SeekBar sizeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (sizeSeekBar == null) {
        break missingId;
      }

      id = R.id.sb_whole_ud;
      SeekBar topBottomSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (topBottomSeekBar == null) {
        break missingId;
      }

      id = R.id.sw_whole;
      SwitchCompat enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = R.id.tv_change_element_color;
      TextView lineSection = ViewBindings.findChildViewById(rootView, id);
      if (lineSection == null) {
        break missingId;
      }

      id = R.id.tv_change_logo;
      TextView bitmapSection = ViewBindings.findChildViewById(rootView, id);
      if (bitmapSection == null) {
        break missingId;
      }

      id = R.id.tv_change_text;
      TextView textSection = ViewBindings.findChildViewById(rootView, id);
      if (textSection == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the root must be a ScrollView for the
      // cast to pass.
      return new ForegroundBinding((ScrollView) rootView, btWholeReset, ibtWholeDown, ibtWholeLeft, ibtWholeMinus, ibtWholePlus, ibtWholeRight, ibtWholeUp, barsLayout, buttonsLayout, lineContainer, bitmapContainer, textContainer, leftRightSeekBar, sizeSeekBar, topBottomSeekBar, enableSwitch, lineSection, bitmapSection, textSection);
    }
    // getResourceName gives the full package:type/entry name of the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing view in the order above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
