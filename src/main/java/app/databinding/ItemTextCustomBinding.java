/*
 * Holds the views of the item_text_custom card. etComponentText edits the component's text, and
 * buttons pick the font, colour, start time, position and rotation, locate, delete, or add a
 * transition, next to a transition list and the expandable clExpanded. The card is assembled only
 * through the public constructor and is exposed both as the public root field and through getRoot.
 */
package app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding for layout item_text_custom, written in the form the Android Gradle plugin generates. */
public final class ItemTextCustomBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final Button btDelete;

  @NonNull
  public final Button btLocate;

  @NonNull
  public final ConstraintLayout clExpanded;

  /**
   * Editable text field with no listener attached here, so typed changes reach any model only if
   * the code that fills the card adds a watcher.
   */
  @NonNull
  public final EditText etComponentText;

  @NonNull
  public final ImageButton ibAddTransition;

  @NonNull
  public final ImageButton ibComponentColor;

  @NonNull
  public final ImageButton ibEditComponent;

  @NonNull
  public final ImageButton ibFont;

  @NonNull
  public final ImageButton ibInitialPosition;

  @NonNull
  public final ImageButton ibRotatePosition;

  @NonNull
  public final ImageButton ibStartTime;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView22;

  /**
   * RecyclerView for the transitions; it needs an adapter and a layout manager set by whoever
   * fills the card before any item appears.
   */
  @NonNull
  public final RecyclerView rvTransition;

  @NonNull
  public final TextView textView20;

  /**
   * Fifteen views follow the root, several of the same type, so arguments in the wrong order still
   * compile and bind the wrong fields; ibFont and ibStartTime, for example, can be swapped
   * unnoticed.
   */
  public ItemTextCustomBinding(@NonNull CardView rootView, @NonNull Button btDelete, @NonNull Button btLocate, @NonNull ConstraintLayout clExpanded, @NonNull EditText etComponentText, @NonNull ImageButton ibAddTransition, @NonNull ImageButton ibComponentColor, @NonNull ImageButton ibEditComponent, @NonNull ImageButton ibFont, @NonNull ImageButton ibInitialPosition, @NonNull ImageButton ibRotatePosition, @NonNull ImageButton ibStartTime, @NonNull ImageView imageView15, @NonNull ImageView imageView22, @NonNull RecyclerView rvTransition, @NonNull TextView textView20) {
    this.root = rootView;
    this.btDelete = btDelete;
    this.btLocate = btLocate;
    this.clExpanded = clExpanded;
    this.etComponentText = etComponentText;
    this.ibAddTransition = ibAddTransition;
    this.ibComponentColor = ibComponentColor;
    this.ibEditComponent = ibEditComponent;
    this.ibFont = ibFont;
    this.ibInitialPosition = ibInitialPosition;
    this.ibRotatePosition = ibRotatePosition;
    this.ibStartTime = ibStartTime;
    this.imageView15 = imageView15;
    this.imageView22 = imageView22;
    this.rvTransition = rvTransition;
    this.textView20 = textView20;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }
}
