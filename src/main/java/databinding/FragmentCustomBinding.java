/*
 * Holds final references to the fragment_custom views under a ConstraintLayout root. These are a
 * SeekView preview, a fragment container, edit and play buttons, a background image view, a video
 * view and a timeline seek bar. The class has no inflate or bind, so an instance exists only when
 * a caller passes every view to the public constructor.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.jalrizo.video_intro_maker.views.SeekView;

/** View binding for layout fragment_custom, written in the form the Android Gradle plugin generates. */
public final class FragmentCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekView cvPreview;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageButton ibEditBg;

  @NonNull
  public final ImageButton ibtPlay;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final SeekBar sbTimeline;

  @NonNull
  public final VideoView vvBg;

  /**
   * Assigns the arguments without checks; nothing here confirms that they belong to the same tree
   * as rootView.
   */
  public FragmentCustomBinding(@NonNull ConstraintLayout rootView, @NonNull SeekView cvPreview, @NonNull FragmentContainerView fragmentContainer, @NonNull ImageButton ibEditBg, @NonNull ImageButton ibtPlay, @NonNull ImageView ivBg, @NonNull SeekBar sbTimeline, @NonNull VideoView vvBg) {
    this.rootView = rootView;
    this.cvPreview = cvPreview;
    this.fragmentContainer = fragmentContainer;
    this.ibEditBg = ibEditBg;
    this.ibtPlay = ibtPlay;
    this.ivBg = ivBg;
    this.sbTimeline = sbTimeline;
    this.vvBg = vvBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
