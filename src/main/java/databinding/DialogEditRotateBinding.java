/*
 * Holds a CardView root and sixteen child views that callers find themselves and pass in. No
 * inflate or bind method exists here to look the views up. @NonNull adds no runtime check, so the
 * public constructor stores whatever it is given. getRoot returns the card.
 */
package databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** View binding for layout dialog_edit_rotate, written in the form the Android Gradle plugin generates. */
public final class DialogEditRotateBinding implements ViewBinding {
  /**
   * Returned by getRoot as CardView; nothing checks that it contains the other views.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btDelete;

  /**
   * etAngle, etEnd and etStart share the EditText type, so passing them to the constructor in the
   * wrong order still compiles.
   */
  @NonNull
  public final EditText etAngle;

  @NonNull
  public final EditText etEnd;

  @NonNull
  public final EditText etStart;

  @NonNull
  public final ImageButton ibtDone;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final SeekBar sbPower;

  /**
   * Nine TextViews follow, named as they stand; only their order in the constructor call tells
   * them apart.
   */
  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView41;

  /**
   * Arguments go in field order; a null argument is stored as is and fails only when that field is
   * used.
   */
  public DialogEditRotateBinding(@NonNull CardView rootView, @NonNull Button btDelete, @NonNull EditText etAngle, @NonNull EditText etEnd, @NonNull EditText etStart, @NonNull ImageButton ibtDone, @NonNull ImageView imageView21, @NonNull SeekBar sbPower, @NonNull TextView textView15, @NonNull TextView textView23, @NonNull TextView textView24, @NonNull TextView textView25, @NonNull TextView textView27, @NonNull TextView textView28, @NonNull TextView textView39, @NonNull TextView textView40, @NonNull TextView textView41) {
    this.rootView = rootView;
    this.btDelete = btDelete;
    this.etAngle = etAngle;
    this.etEnd = etEnd;
    this.etStart = etStart;
    this.ibtDone = ibtDone;
    this.imageView21 = imageView21;
    this.sbPower = sbPower;
    this.textView15 = textView15;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView39 = textView39;
    this.textView40 = textView40;
    this.textView41 = textView41;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
