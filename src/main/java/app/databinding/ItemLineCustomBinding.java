/*
 * Holds the views of the item_line_custom card: the name and colour swatch, buttons for colour,
 * stroke, start time, position, rotation, locate, delete and adding transitions, and a transition
 * list next to the expandable clExpanded. It is built only through the public constructor, and its
 * root card is reachable solely via getRoot.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding for layout item_line_custom, written in the form the Android Gradle plugin generates. */
public final class ItemLineCustomBinding implements ViewBinding {
  /**
   * Kept private, so, unlike in the text and bitmap item bindings, code that needs the card here
   * must call getRoot rather than read a root field.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btDelete;

  @NonNull
  public final Button btLocate;

  @NonNull
  public final ConstraintLayout clExpanded;

  @NonNull
  public final ImageButton ibAddTransition;

  @NonNull
  public final ImageButton ibComponentColor;

  @NonNull
  public final ImageButton ibEditComponent;

  @NonNull
  public final ImageButton ibInitialPosition;

  @NonNull
  public final ImageButton ibLineStroke;

  @NonNull
  public final ImageButton ibRotatePosition;

  @NonNull
  public final ImageButton ibStartTime;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView23;

  @NonNull
  public final ImageView ivColor;

  /**
   * Transition list of this card; nothing here sets an adapter or layout manager, so whoever fills
   * the card must attach both before any item shows.
   */
  @NonNull
  public final RecyclerView rvTransition;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView tvItemNameComponent;

  /**
   * Sixteen views follow the root in a fixed order; arguments of the same type, like the seven
   * ImageButtons, can be swapped without a compile error and would land in the wrong fields.
   */
  public ItemLineCustomBinding(@NonNull CardView rootView, @NonNull Button btDelete, @NonNull Button btLocate, @NonNull ConstraintLayout clExpanded, @NonNull ImageButton ibAddTransition, @NonNull ImageButton ibComponentColor, @NonNull ImageButton ibEditComponent, @NonNull ImageButton ibInitialPosition, @NonNull ImageButton ibLineStroke, @NonNull ImageButton ibRotatePosition, @NonNull ImageButton ibStartTime, @NonNull ImageView imageView15, @NonNull ImageView imageView23, @NonNull ImageView ivColor, @NonNull RecyclerView rvTransition, @NonNull TextView textView20, @NonNull TextView tvItemNameComponent) {
    this.rootView = rootView;
    this.btDelete = btDelete;
    this.btLocate = btLocate;
    this.clExpanded = clExpanded;
    this.ibAddTransition = ibAddTransition;
    this.ibComponentColor = ibComponentColor;
    this.ibEditComponent = ibEditComponent;
    this.ibInitialPosition = ibInitialPosition;
    this.ibLineStroke = ibLineStroke;
    this.ibRotatePosition = ibRotatePosition;
    this.ibStartTime = ibStartTime;
    this.imageView15 = imageView15;
    this.imageView23 = imageView23;
    this.ivColor = ivColor;
    this.rvTransition = rvTransition;
    this.textView20 = textView20;
    this.tvItemNameComponent = tvItemNameComponent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
