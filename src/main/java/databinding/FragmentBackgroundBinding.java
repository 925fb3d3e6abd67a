/*
 * Gives typed, final access to the views of the fragment_background layout under a ScrollView
 * root. These are five background buttons, two picker image buttons, an ad card, a horizontal
 * scroller and two text views. inflate creates the tree and delegates to bind, which locates the
 * eleven required children one after another and constructs the binding. If a child cannot be
 * found, bind throws a NullPointerException with the resource name of the first missing one. The
 * object holds view references and no other state.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrizo.video_intro_maker.R;

/** View binding for layout fragment_background, written in the form the Android Gradle plugin generates. */
public final class FragmentBackgroundBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btPickBgColor;

  @NonNull
  public final Button btSelectBgColor;

  @NonNull
  public final Button btSelectBgGradient;

  @NonNull
  public final Button btSelectBgImage;

  @NonNull
  public final Button btSelectBgVideo;

  @NonNull
  public final CardView cvAd;

  @NonNull
  public final ImageButton ibtPickGallery;

  @NonNull
  public final ImageButton ibtPickLibrary;

  /**
   * A horizontal scroller nested inside the vertical ScrollView root; bind requires only that a
   * view with id scrollView2 exists under the root.
   */
  @NonNull
  public final HorizontalScrollView scrollView2;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvBgChangeType;

  /**
   * Takes every view ready-made and checks nothing, so code that bypasses bind must match views to
   * fields itself.
   */
  public FragmentBackgroundBinding(@NonNull ScrollView rootView, @NonNull Button btPickBgColor, @NonNull Button btSelectBgColor, @NonNull Button btSelectBgGradient, @NonNull Button btSelectBgImage, @NonNull Button btSelectBgVideo, @NonNull CardView cvAd, @NonNull ImageButton ibtPickGallery, @NonNull ImageButton ibtPickLibrary, @NonNull HorizontalScrollView scrollView2, @NonNull TextView textView2, @NonNull TextView tvBgChangeType) {
    this.rootView = rootView;
    this.btPickBgColor = btPickBgColor;
    this.btSelectBgColor = btSelectBgColor;
    this.btSelectBgGradient = btSelectBgGradient;
    this.btSelectBgImage = btSelectBgImage;
    this.btSelectBgVideo = btSelectBgVideo;
    this.cvAd = cvAd;
    this.ibtPickGallery = ibtPickGallery;
    this.ibtPickLibrary = ibtPickLibrary;
    this.scrollView2 = scrollView2;
    this.textView2 = textView2;
    this.tvBgChangeType = tvBgChangeType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: layout_ attributes on the root are not applied as layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that inflate returns the root rather than the parent.
    // addView below attaches it when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackgroundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup assigns id first, so leaving the block early carries the failing id out to the
    // message code. For example, if bt_select_bg_image is absent, the first four lookups succeed
    // and id equals R.id.bt_select_bg_image. The exception then reads Missing required view with
    // ID: followed by its package:id/bt_select_bg_image name.
    missingId: {
      id = R.id.bt_pick_bg_color;
      Button btPickBgColor = ViewBindings.findChildViewById(rootView, id);
      if (btPickBgColor == null) {
        break missingId;
      }

      id = R.id.bt_select_bg_color;
      Button btSelectBgColor = ViewBindings.findChildViewById(rootView, id);
      if (btSelectBgColor == null) {
        break missingId;
      }

      id = R.id.bt_select_bg_gradient;
      Button btSelectBgGradient = ViewBindings.findChildViewById(rootView, id);
      if (btSelectBgGradient == null) {
        break missingId;
      }

      id = R.id.bt_select_bg_image;
      Button btSelectBgImage = ViewBindings.findChildViewById(rootView, id);
      if (btSelectBgImage == null) {
        break missingId;
      }

      id = R.id.bt_select_bg_video;
      Button btSelectBgVideo = ViewBindings.findChildViewById(rootView, id);
      if (btSelectBgVideo == null) {
        break missingId;
      }

      id = R.id.cv_ad;
      // The id cv_ad is also a required child of fragment_audio; each binding searches only under
      // its own root, so the two do not clash.
      CardView cvAd = ViewBindings.findChildViewById(rootView, id);
      if (cvAd == null) {
        break missingId;
      }

      id = R.id.ibt_pick_gallery;
      ImageButton ibtPickGallery = ViewBindings.findChildViewById(rootView, id);
      if (ibtPickGallery == null) {
        break missingId;
      }

      id = R.id.ibt_pick_library;
      ImageButton ibtPickLibrary = ViewBindings.findChildViewById(rootView, id);
      if (ibtPickLibrary == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      HorizontalScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_bg_change_type;
      TextView tvBgChangeType = ViewBindings.findChildViewById(rootView, id);
      if (tvBgChangeType == null) {
        break missingId;
      }

      return new FragmentBackgroundBinding((ScrollView) rootView, btPickBgColor, btSelectBgColor, btSelectBgGradient, btSelectBgImage, btSelectBgVideo, cvAd, ibtPickGallery, ibtPickLibrary, scrollView2, textView2, tvBgChangeType);
    }
    // Reached only through a break. getResourceName turns the integer id into package:type/entry
    // text and throws Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
