/*
 * Wraps an already inflated fragment_main_component tree, a ConstraintLayout holding a recycler
 * view and four floating action buttons, in final typed fields. It offers bind but no inflate, so
 * the caller inflates the layout and passes its root. bind then finds the five required children
 * in order and either builds the binding or throws a NullPointerException naming the first one
 * missing.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalrizo.video_intro_maker.R;

/** View binding for layout fragment_main_component, written in the form the Android Gradle plugin generates. */
public final class FragmentMainComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton fabBitmap;

  @NonNull
  public final ExtendedFloatingActionButton fabLine;

  /**
   * fabMain is a plain FloatingActionButton while the other three are the extended kind. The
   * assignment in bind therefore needs a view of the matching class at fab_main, or it throws
   * ClassCastException.
   */
  @NonNull
  public final FloatingActionButton fabMain;

  @NonNull
  public final ExtendedFloatingActionButton fabText;

  @NonNull
  public final RecyclerView rvMainComponent;

  public FragmentMainComponentBinding(@NonNull ConstraintLayout rootView, @NonNull ExtendedFloatingActionButton fabBitmap, @NonNull ExtendedFloatingActionButton fabLine, @NonNull FloatingActionButton fabMain, @NonNull ExtendedFloatingActionButton fabText, @NonNull RecyclerView rvMainComponent) {
    this.rootView = rootView;
    this.fabBitmap = fabBitmap;
    this.fabLine = fabLine;
    this.fabMain = fabMain;
    this.fabText = fabText;
    this.rvMainComponent = rvMainComponent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainComponentBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and lands on the message code with id still holding the failed
    // lookup. For example, id holds R.id.fab_text when the first three buttons are present but
    // fab_text is not.
    missingId: {
      id = R.id.fab_bitmap;
      ExtendedFloatingActionButton fabBitmap = ViewBindings.findChildViewById(rootView, id);
      if (fabBitmap == null) {
        break missingId;
      }

      id = R.id.fab_line;
      ExtendedFloatingActionButton fabLine = ViewBindings.findChildViewById(rootView, id);
      if (fabLine == null) {
        break missingId;
      }

      id = R.id.fab_main;
      FloatingActionButton fabMain = ViewBindings.findChildViewById(rootView, id);
      if (fabMain == null) {
        break missingId;
      }

      id = R.id.fab_text;
      ExtendedFloatingActionButton fabText = ViewBindings.findChildViewById(rootView, id);
      if (fabText == null) {
        break missingId;
      }

      id = R.id.rv_main_component;
      RecyclerView rvMainComponent = ViewBindings.findChildViewById(rootView, id);
      if (rvMainComponent == null) {
        break missingId;
      }

      return new FragmentMainComponentBinding((ConstraintLayout) rootView, fabBitmap, fabLine, fabMain, fabText, rvMainComponent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
