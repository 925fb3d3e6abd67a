/*
 * Opens one of two editors for a single line element in a list item. The constructor used fixes
 * the type: the line-first constructor gives the stroke sheet, and the holder-first one gives the
 * color picker. Each editor gets a callback that wraps the line and the listener. Edits reach the
 * model through that callback rather than through this class.
 */
package app.editor;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

import app.render.ColorPicker;
import com.jalrizo.video_intro_maker.R;
import com.jalrizo.video_intro_maker.model.elementmodel.LineModel;

import ui.sheets.LineStrokeSheet;
import yuku.ambilwarna.AmbilWarnaDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for a line item: type 0 opens a color picker for the line color, any other type
 * opens the stroke sheet.
 */
public final class LineClickListener implements View.OnClickListener {

	public final LineModel line;
	public final MainComponentViewHolder.ElementListHolder holder;
	public final ForegroundListener listener;
	public final int type;

	public LineClickListener(LineModel lineModel, MainComponentViewHolder.ElementListHolder elementListHolder, ForegroundListener foregroundListener) {
		this.line = lineModel;
		this.holder = elementListHolder;
		this.listener = foregroundListener;
		this.type = 1;
	}

	public LineClickListener(MainComponentViewHolder.ElementListHolder elementListHolder, LineModel lineModel, ForegroundListener foregroundListener) {
		this.holder = elementListHolder;
		this.line = lineModel;
		this.listener = foregroundListener;
		this.type = 0;
	}

	@Override
	public final void onClick(View view) {
		switch (this.type) {
			case 0: {
				MainComponentViewHolder.ElementListHolder elementListHolder = this.holder;
				LineModel lineModel = this.line;
				ForegroundListener foregroundListener = this.listener;
				Intrinsics.checkNotNullParameter(elementListHolder, "");
				Intrinsics.checkNotNullParameter(lineModel, "");
				Intrinsics.checkNotNullParameter(foregroundListener, "$listener");

				// The dialog is built on the item view's context, so it appears over the screen
				// that hosts the list.
				Context context = elementListHolder.binding.getRoot().getContext();
				Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");

				// The picker opens on the line's current color.
				int color = lineModel.getColor();

				LineColorCallback lineColorCallback = new LineColorCallback(lineModel, foregroundListener, elementListHolder);
				// The picker's result reaches LineColorCallback through the ColorPicker adapter.
				// This method does not change the line itself.
				AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(context, color, true, new ColorPicker.ColorListenerAdapter(lineColorCallback));

				Window window = colorPickerDialog.getDialog().getWindow();
				// The dialog window can be null, in which case the default background is kept.
				if (window != null) {
					window.setBackgroundDrawableResource(R.drawable.card_bright_with_corner);
				}

				// The buttons are restyled only after show, because an AlertDialog creates its
				// buttons while it is being shown and getButton returns null before that.
				colorPickerDialog.getDialog().show();

				android.widget.Button button = colorPickerDialog.getDialog().getButton(DialogInterface.BUTTON_POSITIVE);
				button.setTextColor(ContextCompat.getColor(context, R.color.brand_bright));

				android.widget.Button button2 = colorPickerDialog.getDialog().getButton(DialogInterface.BUTTON_NEGATIVE);
				button2.setTextColor(ContextCompat.getColor(context, R.color.text_dim));

				return;
			}

			default: {
				LineModel lineModel = this.line;
				MainComponentViewHolder.ElementListHolder elementListHolder = this.holder;
				ForegroundListener foregroundListener = this.listener;
				Intrinsics.checkNotNullParameter(lineModel, "");
				Intrinsics.checkNotNullParameter(elementListHolder, "");
				Intrinsics.checkNotNullParameter(foregroundListener, "$listener");

				// The sheet starts from the line's current stroke and reports changes through a
				// LineStrokeListener that holds the line and the listener.
				LineStrokeSheet lineStrokeSheet = new LineStrokeSheet(new LineStrokeListener(lineModel, foregroundListener), lineModel.getStroke());
				// The sheet is shown with the holder's fragment manager, because a view holder has
				// none of its own.
				lineStrokeSheet.show(elementListHolder.fragmentManager, null);
				return;
			}
		}
	}
}
