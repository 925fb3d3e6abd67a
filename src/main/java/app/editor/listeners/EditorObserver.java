/*
 * Observes three editor LiveData streams chosen by kind: a new template is stored and its
 * background applied, a non-empty message replaces the current toast, and new user input is
 * stored. A template or input change also stops any running preview so it never plays stale data.
 */
package app.editor.listeners;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.jalrizo.video_intro_maker.model.TemplateModel;
import com.jalrizo.video_intro_maker.model.UserInput;
import com.jalrizo.video_intro_maker.screens.EditorActivity;

public final class EditorObserver implements Observer<Object> {
   // 0 = template, 1 = toast message, otherwise user input
   public final int kind;
   public final EditorActivity activity;

   @Override
   public final void onChanged(Object value) {
      switch (this.kind) {
      case 0: {
         EditorActivity editor = this.activity;
         TemplateModel model = (TemplateModel) value;
         // A null template is ignored, leaving the previous model and preview untouched.
         if (model != null) {
            editor.templateModel = model;
            editor.applyBackground(editor.getTemplateModel().getBackground());
            editor.stopPreview();
         }
         return;
      }
      case 1: {
         EditorActivity editor = this.activity;
         String message = (String) value;
         if (message != null && message.length() > 0) {
            // The earlier toast is cancelled so messages replace rather than queue; mToast must
            // already hold a Toast before the first message arrives.
            Toast previous = editor.mToast;
            previous.cancel();
            Toast toast = Toast.makeText(editor, message, 0);
            editor.mToast = toast;
            toast.show();
         }
         return;
      }
      default: {
         EditorActivity editor = this.activity;
         // Unlike the template branch, a null input is stored as is.
         UserInput input = (UserInput) value;
         editor.userInput = input;
         editor.stopPreview();
         return;
      }
      }
   }

   public EditorObserver(EditorActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }
}
