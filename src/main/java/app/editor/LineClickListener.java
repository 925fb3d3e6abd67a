package app.editor;

import android.content.Context;
import android.view.View;
import android.view.Window;

import app.render.ColorPickerUtils;
import com.jalrizo.video_intro_maker.R;
import com.jalrizo.video_intro_maker.model.elementmodel.LineModel;

import ui.sheets.LineStrokeSheet;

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
				i2.f_2.f(elementListHolder, "");
				i2.f_2.f(lineModel, "");
				i2.f_2.f(foregroundListener, "$listener");

				Context context = elementListHolder.binding.getRoot().getContext();
				i2.f_2.e(context, "binding.root.context");

				int color = lineModel.getColor();

				LineColorCallback lineColorCallback = new LineColorCallback(lineModel, foregroundListener, elementListHolder);
				tc.a_2 colorPickerDialog = new tc.a_2(context, color, true, new ColorPickerUtils.ColorListener(lineColorCallback));

				Window window = colorPickerDialog.a.getWindow();
				if (window != null) {
					window.setBackgroundDrawableResource(R.drawable.card_bright_with_corner);
				}

				colorPickerDialog.a.show();

				android.widget.Button button = colorPickerDialog.a.getButton(-1);
				button.setTextColor(e0.a_2.b(context, R.color.brand_bright));

				android.widget.Button button2 = colorPickerDialog.a.getButton(-2);
				button2.setTextColor(e0.a_2.b(context, R.color.text_dim));

				return;
			}

			default: {
				LineModel lineModel = this.line;
				MainComponentViewHolder.ElementListHolder elementListHolder = this.holder;
				ForegroundListener foregroundListener = this.listener;
				i2.f_2.f(lineModel, "");
				i2.f_2.f(elementListHolder, "");
				i2.f_2.f(foregroundListener, "$listener");

				LineStrokeSheet lineStrokeSheet = new LineStrokeSheet(new LineStrokeListener(lineModel, foregroundListener), lineModel.getStroke());
				lineStrokeSheet.show(elementListHolder.fragmentManager, null);
				return;
			}
		}
	}
}
