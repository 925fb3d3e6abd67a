/*
 * Handles taps on the six options of the resolution dialog. Each tap writes the chosen value into
 * a shared IntRef and calls setResolution on the editor with the dialog binding. The three highest
 * options do this only for premium users and otherwise show a purchase sheet.
 */
package app.editor.listeners;

import android.view.View;

import com.jalrizo.video_intro_maker.screens.EditorActivity;

import app.databinding.DialogResolutionBinding;
import app.sheet.PurchaseSheet;

import kotlin.jvm.internal.Ref;

public final class ResolutionClickListener implements View.OnClickListener {
   // 0..5 select 240, 540, 720, 1080, 1440 and 2160; the last three need a purchase
   public final int kind;
   public final EditorActivity activity;
   /**
    * Holder shared with the code that built the listener, so a choice made here is visible to it
    * after the click.
    */
   public final Ref.IntRef resolution;
   public final DialogResolutionBinding dialogBinding;

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
      case 0: {
         Ref.IntRef resolution = this.resolution;
         EditorActivity editor = this.activity;
         DialogResolutionBinding dialogBinding = this.dialogBinding;
         // The shared value is written before setResolution so both hold the same choice.
         resolution.element = 240;
         editor.setResolution(dialogBinding, 240);
         return;
      }
      case 1: {
         Ref.IntRef resolution = this.resolution;
         EditorActivity editor = this.activity;
         DialogResolutionBinding dialogBinding = this.dialogBinding;
         resolution.element = 540;
         editor.setResolution(dialogBinding, 540);
         return;
      }
      case 2: {
         Ref.IntRef resolution = this.resolution;
         EditorActivity editor = this.activity;
         DialogResolutionBinding dialogBinding = this.dialogBinding;
         resolution.element = 720;
         editor.setResolution(dialogBinding, 720);
         return;
      }
      case 3: {
         EditorActivity editor = this.activity;
         Ref.IntRef resolution = this.resolution;
         DialogResolutionBinding dialogBinding = this.dialogBinding;
         // Without premium the purchase sheet is shown and the shared value keeps its previous
         // choice.
         if (editor.userControlRepo.hasPremium()) {
            resolution.element = 1080;
            editor.setResolution(dialogBinding, 1080);
         } else {
            new PurchaseSheet().show(editor.getSupportFragmentManager(), null);
         }
         return;
      }
      case 4: {
         EditorActivity editor = this.activity;
         Ref.IntRef resolution = this.resolution;
         DialogResolutionBinding dialogBinding = this.dialogBinding;
         if (editor.userControlRepo.hasPremium()) {
            resolution.element = 1440;
            editor.setResolution(dialogBinding, 1440);
         } else {
            new PurchaseSheet().show(editor.getSupportFragmentManager(), null);
         }
         return;
      }
      // Kind 5 and any larger kind land here and select 2160.
      default: {
         EditorActivity editor = this.activity;
         Ref.IntRef resolution = this.resolution;
         DialogResolutionBinding dialogBinding = this.dialogBinding;
         if (editor.userControlRepo.hasPremium()) {
            resolution.element = 2160;
            editor.setResolution(dialogBinding, 2160);
         } else {
            new PurchaseSheet().show(editor.getSupportFragmentManager(), null);
         }
         return;
      }
      }
   }

   public ResolutionClickListener(EditorActivity activity, Ref.IntRef resolution, DialogResolutionBinding dialogBinding, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.resolution = resolution;
      this.dialogBinding = dialogBinding;
   }

   /**
    * Same as the first constructor with the first two arguments swapped; both store the same
    * fields.
    */
   public ResolutionClickListener(Ref.IntRef resolution, EditorActivity activity, DialogResolutionBinding dialogBinding, int kind) {
      this.kind = kind;
      this.resolution = resolution;
      this.activity = activity;
      this.dialogBinding = dialogBinding;
   }
}
