/*
 * Binds the resolution picker dialog. inflate builds the dialog_resolution layout, and bind checks
 * that the export button and the six labels tv_res_240 through tv_res_2160 all exist before
 * returning the binding. If one is missing, bind throws with that view's resource name. The root
 * is a ScrollView, so the whole list scrolls as one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrizo.video_intro_maker.R;

/** View binding for layout dialog_resolution, written in the form the Android Gradle plugin generates. */
public final class DialogResolutionBinding implements ViewBinding {
  /**
   * Scroll container at the top of the layout; bind casts the given view to ScrollView, so a
   * different root type fails with a ClassCastException before the constructor runs.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btExport;

  @NonNull
  public final TextView tvRes1080;

  @NonNull
  public final TextView tvRes1440;

  @NonNull
  public final TextView tvRes2160;

  @NonNull
  public final TextView tvRes240;

  @NonNull
  public final TextView tvRes540;

  @NonNull
  public final TextView tvRes720;

  public DialogResolutionBinding(@NonNull ScrollView rootView, @NonNull Button btExport, @NonNull TextView tvRes1080, @NonNull TextView tvRes1440, @NonNull TextView tvRes2160, @NonNull TextView tvRes240, @NonNull TextView tvRes540, @NonNull TextView tvRes720) {
    this.rootView = rootView;
    this.btExport = btExport;
    this.tvRes1080 = tvRes1080;
    this.tvRes1440 = tvRes1440;
    this.tvRes2160 = tvRes2160;
    this.tvRes240 = tvRes240;
    this.tvRes540 = tvRes540;
    this.tvRes720 = tvRes720;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand, since attaching during inflate
    // would give bind the parent instead of the layout root; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_resolution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResolutionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order, the export button first and then the labels as listed, and
    // stop at the first null; with tv_res_1440 and tv_res_540 both absent, only tv_res_1440
    // appears in the message.
    missingId: {
      id = R.id.bt_export;
      Button btExport = ViewBindings.findChildViewById(rootView, id);
      if (btExport == null) {
        break missingId;
      }

      id = R.id.tv_res_1080;
      TextView tvRes1080 = ViewBindings.findChildViewById(rootView, id);
      if (tvRes1080 == null) {
        break missingId;
      }

      id = R.id.tv_res_1440;
      TextView tvRes1440 = ViewBindings.findChildViewById(rootView, id);
      if (tvRes1440 == null) {
        break missingId;
      }

      id = R.id.tv_res_2160;
      TextView tvRes2160 = ViewBindings.findChildViewById(rootView, id);
      if (tvRes2160 == null) {
        break missingId;
      }

      id = R.id.tv_res_240;
      TextView tvRes240 = ViewBindings.findChildViewById(rootView, id);
      if (tvRes240 == null) {
        break missingId;
      }

      id = R.id.tv_res_540;
      TextView tvRes540 = ViewBindings.findChildViewById(rootView, id);
      if (tvRes540 == null) {
        break missingId;
      }

      id = R.id.tv_res_720;
      TextView tvRes720 = ViewBindings.findChildViewById(rootView, id);
      if (tvRes720 == null) {
        break missingId;
      }

      return new DialogResolutionBinding((ScrollView) rootView, btExport, tvRes1080, tvRes1440, tvRes2160, tvRes240, tvRes540, tvRes720);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in the
    // package:id/tv_res_1440 form rather than the bare entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
