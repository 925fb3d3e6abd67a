/*
 * Handles two editor buttons chosen by kind: the watermark button, which hides the watermark for
 * premium users and otherwise offers a purchase, and the preview toggle. Starting a preview tears
 * down any earlier run and builds a FrameRenderer from the current template and user input. It
 * then loads the template audio into the shared MediaPlayer and restarts a video background. Last
 * it starts the audio, posts a delayed action and launches playPreview on the editor's scope; a
 * press while previewPlaying is set calls stopPreview instead.
 */
package app.editor.listeners;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.jalrizo.video_intro_maker.R;
import com.jalrizo.video_intro_maker.model.SeekData;
import com.jalrizo.video_intro_maker.model.TemplateModel;
import com.jalrizo.video_intro_maker.model.component.ForegroundModel;
import com.jalrizo.video_intro_maker.screens.EditorActivity;
import com.jalrizo.video_intro_maker.views.LivePreview;
import com.jalrizo.video_intro_maker.views.SeekView;

import java.util.ArrayList;

import app.pritanex.CardTransitions;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import app.render.FrameRenderer;
import app.sheet.PurchaseSheet;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class EditorClickListener implements View.OnClickListener {
   // 0 = watermark click, otherwise play/stop toggle
   public final int kind;
   public final EditorActivity activity;

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
      case 0: {
         EditorActivity editor = this.activity;
         // With premium the watermark is hidden with View.GONE; without it a purchase sheet is
         // shown and the watermark stays.
         if (editor.userControlRepo.hasPremium()) {
            editor.binding.ivWatermark.setVisibility(8);
         } else {
            new PurchaseSheet().show(editor.getSupportFragmentManager(), null);
         }
         return;
      }
      default: {
         EditorActivity editor = this.activity;
         // The flag and stop icon are set even when no template is loaded; in that case nothing
         // plays and the next press goes to stopPreview.
         if (!editor.previewPlaying) {
            editor.previewPlaying = true;
            ImageButton playButton = editor.binding.btnPreview;
            Resources resources = editor.getResources();
            playButton.setImageDrawable(resources.getDrawable(R.drawable.ic_baseline_stop_circle_24, null));
            if (editor.getEditorViewModel().template.getValue() != null) {
               ((SeekView) editor.binding.seekView).setVisibility(4);
               ((LivePreview) editor.binding.livePreview).setVisibility(0);
               // Cancelling the old scope, resetting the player and clearing handler messages
               // first keeps an earlier preview from drawing, sounding or firing its delayed
               // action into this one; a fresh main-thread scope replaces the cancelled one
               // because a cancelled scope cannot launch new work.
               CoroutineScopeKt.cancel(editor.scope, null);
               editor.mediaPlayer.reset();
               editor.handler.removeCallbacksAndMessages(null);
               editor.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
               // Sizes are clamped to at least 100, so a preview view not yet laid out, with width
               // 0, still gives a 100 by 100 renderer.
               int width = Math.max(100, ((LivePreview) editor.binding.livePreview).getWidth());
               int height = Math.max(100, ((LivePreview) editor.binding.livePreview).getHeight());
               Object template = editor.getEditorViewModel().template.getValue();
               // The template foreground is combined with the user's text and bitmap seek data
               // before rendering.
               ForegroundModel foreground = CardTransitions.applySeekData(((TemplateModel) template).getForeground(),
                     editor.userInput.getTextSDList(), editor.userInput.getBitmapSDList());
               SeekData allSD = editor.userInput.getAllSD();
               ArrayList<String> allFontPaths = editor.userInput.getAllFontPaths();
               ContentResolver contentResolver = editor.getContentResolver();
               Resources previewResources = editor.getResources();
               String absolutePath = editor.getFilesDir().getAbsolutePath();
               FrameRenderer renderer = new FrameRenderer(width, height, foreground, allSD, allFontPaths,
                     contentResolver, previewResources, absolutePath, false);
               Object audioTemplate = editor.getEditorViewModel().template.getValue();
               // Only audio URIs longer than seven characters are loaded; anything shorter skips
               // straight to the background setup.
               if (((TemplateModel) audioTemplate).getAudio().getUri().length() > 7) {
                  try {
                     MediaPlayer mediaPlayer = editor.mediaPlayer;
                     ContentResolver resolver = editor.getContentResolver();
                     Object sourceTemplate = editor.getEditorViewModel().template.getValue();
                     ParcelFileDescriptor descriptor = resolver.openFileDescriptor(
                           Uri.parse(((TemplateModel) sourceTemplate).getAudio().getUri()), "r");
                     mediaPlayer.setDataSource(descriptor.getFileDescriptor());
                     descriptor.close();
                     editor.mediaPlayer.prepare();
                     // The cast binds before the division, so a start time of 12000 becomes 12
                     // passed to seekTo.
                     editor.mediaPlayer.seekTo((int) editor.userInput.getAudioStartTime() / 1000);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
               Object backgroundTemplate = editor.getEditorViewModel().template.getValue();
               editor.applyBackground(((TemplateModel) backgroundTemplate).getBackground());
               // A video background is rewound and restarted so it lines up with the start of the
               // preview.
               if ("video".equals(editor.getTemplateModel().getBackground().getType())) {
                  ((VideoView) editor.binding.vvBgPreview).seekTo(0);
                  ((VideoView) editor.binding.vvBgPreview).start();
               }
               editor.mediaPlayer.start();
               Handler handler = editor.handler;
               EditorDelayedAction delayedAction = new EditorDelayedAction(editor, 1);
               // The delay is the seek bar maximum divided by 1000 with integer division, e.g. a
               // maximum of 5000 gives a delay of 5.
               handler.postDelayed(delayedAction, ((SeekBar) editor.binding.sbSeekTime).getMax() / 1000L);
               // Rendering runs in playPreview on the scope created above, so cancelling that
               // scope stops it.
               BuildersKt.launch(editor.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                     (scope, continuation) -> PlayPreviewCoroutineKt.playPreview(editor, renderer, continuation));
            }
         } else {
            editor.stopPreview();
         }
         return;
      }
      }
   }

   public EditorClickListener(EditorActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }
}
