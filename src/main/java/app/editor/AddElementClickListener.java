/*
 * Turns a menu click in the main component fragment into an edit of the fragment's template. For
 * an element type it appends a new default element to the matching foreground list and hands the
 * changed template to the fragment's adapter. It then notifies the fragment's listener if one is
 * set and toggles the menu. Before any element type can run, the fragment's adapter must be
 * initialised and its template must be non-null, or the click throws.
 */
package app.editor;

import android.view.View;

import com.jalrizo.video_intro_maker.model.TemplateModel;
import com.jalrizo.video_intro_maker.model.elementmodel.BitmapModel;
import com.jalrizo.video_intro_maker.model.elementmodel.LineModel;
import com.jalrizo.video_intro_maker.model.elementmodel.TextModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for [MainComponentFragment]: type 0 toggles the menu, types 1 and 2 add a text
 * or a line element and any other type adds a bitmap element to the template's foreground.
 */
public final class AddElementClickListener implements View.OnClickListener {

	/**
	 * Read on every click, so the adapter, template and listener used are whatever the fragment
	 * holds at that moment.
	 */
	public final MainComponentFragment fragment;
	/**
	 * Chooses the branch: 0, 1 and 2 as documented, and any other value falls to the bitmap
	 * branch.
	 */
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
				Intrinsics.checkNotNullParameter(this.fragment, "");

				this.fragment.toggleMenu();
				return;
			}

			case 1: {
				int i = MainComponentFragment.INITIAL_STATE;
				Intrinsics.checkNotNullParameter(this.fragment, "");

				ForegroundAdapter mainComponentAdapter = this.fragment.mainComponentAdapter;
				// An unset adapter throws the uninitialized-property exception here, before the
				// template is touched, so nothing is added in that case.
				if (mainComponentAdapter == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mainComponentAdapter");
					throw null;
				}

				TemplateModel templateModel = this.fragment.template;
				// A null template fails here, before the add, so the foreground lists are left as
				// they were.
				Intrinsics.checkNotNull(templateModel);
				// The template is changed in place, and the adapter is then given that template to
				// display.
				templateModel.getForeground().getTextList().add(new TextModel());
				mainComponentAdapter.setTemplateModel(templateModel);

				// The listener is optional. With none set, the element is still added and shown,
				// but no one outside the fragment is told.
				ForegroundListener foregroundListener = this.fragment.listener;
				if (foregroundListener != null) {
					TemplateModel templateModel2 = this.fragment.template;
					Intrinsics.checkNotNull(templateModel2);
					foregroundListener.onTemplateChanged(templateModel2);
				}

				// The toggle comes last, after the template change and the notification.
				this.fragment.toggleMenu();
				return;
			}

			case 2: {
				int i = MainComponentFragment.INITIAL_STATE;
				Intrinsics.checkNotNullParameter(this.fragment, "");

				ForegroundAdapter mainComponentAdapter = this.fragment.mainComponentAdapter;
				if (mainComponentAdapter == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mainComponentAdapter");
					throw null;
				}

				TemplateModel templateModel = this.fragment.template;
				Intrinsics.checkNotNull(templateModel);
				// Follows the same sequence as the text case but appends a default LineModel.
				templateModel.getForeground().getLineList().add(new LineModel());
				mainComponentAdapter.setTemplateModel(templateModel);

				ForegroundListener foregroundListener = this.fragment.listener;
				if (foregroundListener != null) {
					TemplateModel templateModel2 = this.fragment.template;
					Intrinsics.checkNotNull(templateModel2);
					foregroundListener.onTemplateChanged(templateModel2);
				}

				this.fragment.toggleMenu();
				return;
			}

			default: {
				int i = MainComponentFragment.INITIAL_STATE;
				Intrinsics.checkNotNullParameter(this.fragment, "");

				ForegroundAdapter mainComponentAdapter = this.fragment.mainComponentAdapter;
				if (mainComponentAdapter == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mainComponentAdapter");
					throw null;
				}

				TemplateModel templateModel = this.fragment.template;
				Intrinsics.checkNotNull(templateModel);
				// This is the fallback for every type other than 0, 1 and 2, so an unexpected type
				// adds a bitmap rather than doing nothing.
				templateModel.getForeground().getBitmapList().add(new BitmapModel());
				mainComponentAdapter.setTemplateModel(templateModel);

				ForegroundListener foregroundListener = this.fragment.listener;
				if (foregroundListener != null) {
					TemplateModel templateModel2 = this.fragment.template;
					Intrinsics.checkNotNull(templateModel2);
					foregroundListener.onTemplateChanged(templateModel2);
				}

				this.fragment.toggleMenu();
				return;
			}
		}
	}
}
