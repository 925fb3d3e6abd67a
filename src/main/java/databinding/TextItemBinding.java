/*
 * Binds the edit_layout_text layout, whose root is a CardView, to final fields for its expandable
 * section, text field and five action buttons. inflate creates the tree and hands it to bind,
 * which looks up seven required children in order and throws a NullPointerException naming the
 * first one missing. The card field cvEditText is not looked up: bind passes the root for it, so
 * that field and getRoot return the same CardView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrizo.video_intro_maker.R;

/** View binding for layout edit_layout_text, written in the form the Android Gradle plugin generates. */
public final class TextItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clExpandText;

  /**
   * Same object as rootView, so changing its appearance changes the root card.
   */
  @NonNull
  public final CardView cvEditText;

  /**
   * bind looks this field up at R.id.et_text, not at an id matching the field name.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageButton ibtChangeFont;

  @NonNull
  public final ImageButton ibtColorText;

  @NonNull
  public final ImageButton ibtExpandText;

  @NonNull
  public final ImageButton ibtPositionText;

  @NonNull
  public final ImageButton ibtRotationText;

  /**
   * The constructor is public and unchecked, so a caller can pass a cvEditText other than
   * rootView, which bind never does.
   */
  public TextItemBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clExpandText, @NonNull CardView cvEditText, @NonNull EditText editText, @NonNull ImageButton ibtChangeFont, @NonNull ImageButton ibtColorText, @NonNull ImageButton ibtExpandText, @NonNull ImageButton ibtPositionText, @NonNull ImageButton ibtRotationText) {
    this.rootView = rootView;
    this.clExpandText = clExpandText;
    this.cvEditText = cvEditText;
    this.editText = editText;
    this.ibtChangeFont = ibtChangeFont;
    this.ibtColorText = ibtColorText;
    this.ibtExpandText = ibtExpandText;
    this.ibtPositionText = ibtPositionText;
    this.ibtRotationText = ibtRotationText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent build layout params for
    // the card while returning the card itself. Attaching, when asked, goes through addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_layout_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is set before its lookup so that a break carries the failing id out. If
    // ibt_position_text is absent, five lookups have passed and the message names that id in
    // package:id/ibt_position_text form.
    missingId: {
      id = R.id.cl_expand_text;
      ConstraintLayout clExpandText = ViewBindings.findChildViewById(rootView, id);
      if (clExpandText == null) {
        break missingId;
      }

      id = R.id.et_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.ibt_change_font;
      ImageButton ibtChangeFont = ViewBindings.findChildViewById(rootView, id);
      if (ibtChangeFont == null) {
        break missingId;
      }

      id = R.id.ibt_color_text;
      ImageButton ibtColorText = ViewBindings.findChildViewById(rootView, id);
      if (ibtColorText == null) {
        break missingId;
      }

      id = R.id.ibt_expand_text;
      ImageButton ibtExpandText = ViewBindings.findChildViewById(rootView, id);
      if (ibtExpandText == null) {
        break missingId;
      }

      id = R.id.ibt_position_text;
      ImageButton ibtPositionText = ViewBindings.findChildViewById(rootView, id);
      if (ibtPositionText == null) {
        break missingId;
      }

      id = R.id.ibt_rotation_text;
      ImageButton ibtRotationText = ViewBindings.findChildViewById(rootView, id);
      if (ibtRotationText == null) {
        break missingId;
      }

      // The root is cast to CardView twice, once as the root and once as cvEditText; a root of
      // another class throws ClassCastException.
      return new TextItemBinding((CardView) rootView, clExpandText, (CardView) rootView, editText, ibtChangeFont, ibtColorText, ibtExpandText, ibtPositionText, ibtRotationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
