/*
 * Gives the item_bitmap_custom card its views as typed fields: the image ivBitmap and the item
 * name, buttons for changing the image, editing, position, rotation and adding transitions, a
 * delete button and a transition list. With no inflate or bind, it is assembled only through the
 * public constructor, which takes every view ready-made.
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

/** View binding for layout item_bitmap_custom, written in the form the Android Gradle plugin generates. */
public final class ItemBitmapCustomBinding implements ViewBinding {
  /**
   * Public, unlike the private root of the line binding, so callers can read the card directly as
   * binding.root as well as through getRoot; both give the same CardView.
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final Button btDelete;

  /**
   * Section whose visibility can be toggled to collapse or expand the card; hiding it with GONE
   * takes it out of the layout but leaves its child views and their state in place.
   */
  @NonNull
  public final ConstraintLayout clExpanded;

  @NonNull
  public final ImageButton ibAddTransition;

  @NonNull
  public final ImageButton ibEditComponent;

  @NonNull
  public final ImageButton ibInitialPosition;

  @NonNull
  public final ImageButton ibRotatePosition;

  @NonNull
  public final ImageButton ibtChangeLogo;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final ImageView ivBitmap;

  @NonNull
  public final RecyclerView rvTransition;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView tvItemNameComponent;

  public ItemBitmapCustomBinding(@NonNull CardView rootView, @NonNull Button btDelete, @NonNull ConstraintLayout clExpanded, @NonNull ImageButton ibAddTransition, @NonNull ImageButton ibEditComponent, @NonNull ImageButton ibInitialPosition, @NonNull ImageButton ibRotatePosition, @NonNull ImageButton ibtChangeLogo, @NonNull ImageView imageView15, @NonNull ImageView imageView24, @NonNull ImageView ivBitmap, @NonNull RecyclerView rvTransition, @NonNull TextView textView20, @NonNull TextView tvItemNameComponent) {
    this.root = rootView;
    this.btDelete = btDelete;
    this.clExpanded = clExpanded;
    this.ibAddTransition = ibAddTransition;
    this.ibEditComponent = ibEditComponent;
    this.ibInitialPosition = ibInitialPosition;
    this.ibRotatePosition = ibRotatePosition;
    this.ibtChangeLogo = ibtChangeLogo;
    this.imageView15 = imageView15;
    this.imageView24 = imageView24;
    this.ivBitmap = ivBitmap;
    this.rvTransition = rvTransition;
    this.textView20 = textView20;
    this.tvItemNameComponent = tvItemNameComponent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }
}
