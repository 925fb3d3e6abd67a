/*
 * Turns an inflated fragment_audio tree, rooted at a ScrollView, into final typed fields for its
 * cards, audio pick and remove buttons, start-time seek bar and text views. Callers can use
 * inflate, which inflates the layout and hands the root to bind, or call bind on a tree they
 * already have. bind looks up all ten required children in declaration order and fails on the
 * first one that is absent. The root stays private and is returned by getRoot, as the ViewBinding
 * interface requires.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrizo.video_intro_maker.R;

/** View binding for layout fragment_audio, written in the form the Android Gradle plugin generates. */
public final class FragmentAudioBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cvAd;

  @NonNull
  public final CardView cvAudioSeek;

  @NonNull
  public final ImageButton ibtPickAudioGallery;

  @NonNull
  public final ImageButton ibtPickAudioLib;

  @NonNull
  public final ImageButton ibtRemoveBgAudio;

  @NonNull
  public final SeekBar sbAudioStartTime;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView tvAudioStartTime;

  @NonNull
  public final TextView tvBgAudioName;

  /**
   * Stores the given views as they are, with no lookups or checks; bind calls it with the views it
   * found under the root, so views from another tree passed here would still be accepted.
   */
  public FragmentAudioBinding(@NonNull ScrollView rootView, @NonNull CardView cvAd, @NonNull CardView cvAudioSeek, @NonNull ImageButton ibtPickAudioGallery, @NonNull ImageButton ibtPickAudioLib, @NonNull ImageButton ibtRemoveBgAudio, @NonNull SeekBar sbAudioStartTime, @NonNull TextView textView10, @NonNull TextView textView14, @NonNull TextView tvAudioStartTime, @NonNull TextView tvBgAudioName) {
    this.rootView = rootView;
    this.cvAd = cvAd;
    this.cvAudioSeek = cvAudioSeek;
    this.ibtPickAudioGallery = ibtPickAudioGallery;
    this.ibtPickAudioLib = ibtPickAudioLib;
    this.ibtRemoveBgAudio = ibtRemoveBgAudio;
    this.sbAudioStartTime = sbAudioStartTime;
    this.textView10 = textView10;
    this.textView14 = textView14;
    this.tvAudioStartTime = tvAudioStartTime;
    this.tvBgAudioName = tvBgAudioName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false creates layout params from the parent yet returns
    // the ScrollView root itself. addView then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On a null lookup the block is left with id still set to that view's id. The code after the
    // block turns it into a name such as package:id/cv_audio_seek for the exception message.
    // Lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.cv_ad;
      CardView cvAd = ViewBindings.findChildViewById(rootView, id);
      if (cvAd == null) {
        break missingId;
      }

      id = R.id.cv_audio_seek;
      CardView cvAudioSeek = ViewBindings.findChildViewById(rootView, id);
      if (cvAudioSeek == null) {
        break missingId;
      }

      id = R.id.ibt_pick_audio_gallery;
      ImageButton ibtPickAudioGallery = ViewBindings.findChildViewById(rootView, id);
      if (ibtPickAudioGallery == null) {
        break missingId;
      }

      id = R.id.ibt_pick_audio_lib;
      ImageButton ibtPickAudioLib = ViewBindings.findChildViewById(rootView, id);
      if (ibtPickAudioLib == null) {
        break missingId;
      }

      id = R.id.ibt_remove_bg_audio;
      ImageButton ibtRemoveBgAudio = ViewBindings.findChildViewById(rootView, id);
      if (ibtRemoveBgAudio == null) {
        break missingId;
      }

      id = R.id.sb_audio_start_time;
      SeekBar sbAudioStartTime = ViewBindings.findChildViewById(rootView, id);
      if (sbAudioStartTime == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tv_audio_start_time;
      TextView tvAudioStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioStartTime == null) {
        break missingId;
      }

      id = R.id.tv_bg_audio_name;
      TextView tvBgAudioName = ViewBindings.findChildViewById(rootView, id);
      if (tvBgAudioName == null) {
        break missingId;
      }

      // The cast assumes the root is a ScrollView; another root type throws ClassCastException
      // here instead of the NullPointerException used for missing children.
      return new FragmentAudioBinding((ScrollView) rootView, cvAd, cvAudioSeek, ibtPickAudioGallery, ibtPickAudioLib, ibtRemoveBgAudio, sbAudioStartTime, textView10, textView14, tvAudioStartTime, tvBgAudioName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
