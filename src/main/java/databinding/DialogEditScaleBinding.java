/*
 * Holds a CardView root and nineteen child views supplied by the caller; no inflate or bind method
 * exists here to find them. The public constructor stores its arguments unchecked, since @NonNull
 * adds no runtime check. getRoot hands back the card.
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

/** View binding for layout dialog_edit_scale, written in the form the Android Gradle plugin generates. */
public final class DialogEditScaleBinding implements ViewBinding {
  /**
   * Exposed only through getRoot as CardView; nothing ties it to the views stored beside it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btDelete;

  /**
   * etEnd, etStart, etX and etY are all EditText, so swapping two of them in the constructor call
   * compiles and goes unnoticed until the wrong field is read.
   */
  @NonNull
  public final EditText etEnd;

  @NonNull
  public final EditText etStart;

  @NonNull
  public final EditText etX;

  @NonNull
  public final EditText etY;

  @NonNull
  public final ImageButton ibtDone;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final SeekBar sbPower;

  /**
   * Eleven TextViews from textView15 to textView45 follow; they share a type, so their order in
   * the constructor call is all that tells them apart.
   */
  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final TextView textView45;

  /**
   * Arguments follow field order; a null is stored as given and fails only when that field is
   * dereferenced.
   */
  public DialogEditScaleBinding(@NonNull CardView rootView, @NonNull Button btDelete, @NonNull EditText etEnd, @NonNull EditText etStart, @NonNull EditText etX, @NonNull EditText etY, @NonNull ImageButton ibtDone, @NonNull ImageView imageView21, @NonNull SeekBar sbPower, @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView18, @NonNull TextView textView24, @NonNull TextView textView25, @NonNull TextView textView27, @NonNull TextView textView28, @NonNull TextView textView42, @NonNull TextView textView43, @NonNull TextView textView44, @NonNull TextView textView45) {
    this.rootView = rootView;
    this.btDelete = btDelete;
    this.etEnd = etEnd;
    this.etStart = etStart;
    this.etX = etX;
    this.etY = etY;
    this.ibtDone = ibtDone;
    this.imageView21 = imageView21;
    this.sbPower = sbPower;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView18 = textView18;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView42 = textView42;
    this.textView43 = textView43;
    this.textView44 = textView44;
    this.textView45 = textView45;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
