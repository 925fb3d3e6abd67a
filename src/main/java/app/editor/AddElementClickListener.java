package app.editor;

import android.view.View;

import com.jalrizo.video_intro_maker.model.TemplateModel;
import com.jalrizo.video_intro_maker.model.elementmodel.BitmapModel;
import com.jalrizo.video_intro_maker.model.elementmodel.LineModel;
import com.jalrizo.video_intro_maker.model.elementmodel.TextModel;

/**
 * Click listener for [MainComponentFragment]: type 0 toggles the menu, types 1 and 2 add a text
 * or a line element and any other type adds a bitmap element to the template's foreground.
 */
public final class AddElementClickListener implements View.OnClickListener {

	public final MainComponentFragment fragment;
	public final int type;

	public AddElementClickListener(MainComponentFragment fragment, int type) {
		this.fragment = fragment;
		this.type = type;
	}

	@Override
	public final void onClick(View view) {
		switch (this.type) {
			case 0: {
				int i = MainComponentFragment.INITIAL_STATE;
				i2.f_2.f(this.fragment, "");

				this.fragment.toggleMenu();
				return;
			}

			case 1: {
				int i = MainComponentFragment.INITIAL_STATE;
				i2.f_2.f(this.fragment, "");

				ForegroundAdapter mainComponentAdapter = this.fragment.mainComponentAdapter;
				if (mainComponentAdapter == null) {
					i2.f_2.l("mainComponentAdapter");
					throw null;
				}

				TemplateModel templateModel = this.fragment.template;
				i2.f_2.d(templateModel);
				templateModel.getForeground().getTextList().add(new TextModel(null, 0, null, null, null, null, null, null, 255, null));
				mainComponentAdapter.setTemplateModel(templateModel);

				ForegroundListener foregroundListener = this.fragment.listener;
				if (foregroundListener != null) {
					TemplateModel templateModel2 = this.fragment.template;
					i2.f_2.d(templateModel2);
					foregroundListener.onTemplateChanged(templateModel2);
				}

				this.fragment.toggleMenu();
				return;
			}

			case 2: {
				int i = MainComponentFragment.INITIAL_STATE;
				i2.f_2.f(this.fragment, "");

				ForegroundAdapter mainComponentAdapter = this.fragment.mainComponentAdapter;
				if (mainComponentAdapter == null) {
					i2.f_2.l("mainComponentAdapter");
					throw null;
				}

				TemplateModel templateModel = this.fragment.template;
				i2.f_2.d(templateModel);
				templateModel.getForeground().getLineList().add(new LineModel(0, 0, null, null, null, null, null, 127, null));
				mainComponentAdapter.setTemplateModel(templateModel);

				ForegroundListener foregroundListener = this.fragment.listener;
				if (foregroundListener != null) {
					TemplateModel templateModel2 = this.fragment.template;
					i2.f_2.d(templateModel2);
					foregroundListener.onTemplateChanged(templateModel2);
				}

				this.fragment.toggleMenu();
				return;
			}

			default: {
				int i = MainComponentFragment.INITIAL_STATE;
				i2.f_2.f(this.fragment, "");

				ForegroundAdapter mainComponentAdapter = this.fragment.mainComponentAdapter;
				if (mainComponentAdapter == null) {
					i2.f_2.l("mainComponentAdapter");
					throw null;
				}

				TemplateModel templateModel = this.fragment.template;
				i2.f_2.d(templateModel);
				templateModel.getForeground().getBitmapList().add(new BitmapModel(null, null, null, null, null, null, 63, null));
				mainComponentAdapter.setTemplateModel(templateModel);

				ForegroundListener foregroundListener = this.fragment.listener;
				if (foregroundListener != null) {
					TemplateModel templateModel2 = this.fragment.template;
					i2.f_2.d(templateModel2);
					foregroundListener.onTemplateChanged(templateModel2);
				}

				this.fragment.toggleMenu();
				return;
			}
		}
	}
}
