package app.edit;

import android.view.View;

/**
 * Buttons of [AppearEditDialog]: type 0 (delete) reports onDelete, any other type (done) hands the
 * edited model to onSave.
 */
public final class AppearClickListener implements View.OnClickListener {

	public final AppearEditDialog dialog;
	public final int type;

	public AppearClickListener(AppearEditDialog dialog, int type) {
		this.dialog = dialog;
		this.type = type;
	}

	@Override
	public final void onClick(View view) {
		if (this.type == 0) {
			this.dialog.getListener().onDelete();
		} else {
			this.dialog.getListener().onSave(this.dialog.getModel());
		}
	}
}
