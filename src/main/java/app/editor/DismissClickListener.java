/*
 * Forwards a click as onDataChanged on the given listener. All three type branches do the same
 * thing, so the type value never changes the outcome.
 */
package app.editor;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener that reports a data change to the given [ForegroundListener].
 */
public final class DismissClickListener implements View.OnClickListener {

	/**
	 * Must be non-null. Each branch checks it before the call and throws if it is null.
	 */
	public final ForegroundListener listener;
	public final int type;

	public DismissClickListener(ForegroundListener foregroundListener, int type) {
		this.listener = foregroundListener;
		this.type = type;
	}

	@Override
	public final void onClick(View view) {
		switch (this.type) {
			case 0: {
				ForegroundListener foregroundListener = this.listener;
				Intrinsics.checkNotNullParameter(foregroundListener, "$listener");
				// Only a data-changed signal is sent and no model is passed, so the listener has
				// to read the current state itself.
				foregroundListener.onDataChanged();
				return;
			}

			case 1: {
				int i = MainComponentViewHolder.ElementListHolder.VIEW_TYPE;
				ForegroundListener foregroundListener = this.listener;
				Intrinsics.checkNotNullParameter(foregroundListener, "$listener");
				foregroundListener.onDataChanged();
				return;
			}

			default: {
				int i = MainComponentViewHolder.ComponentListHolder.VIEW_TYPE;
				ForegroundListener foregroundListener = this.listener;
				Intrinsics.checkNotNullParameter(foregroundListener, "$listener");
				foregroundListener.onDataChanged();
				return;
			}
		}
	}
}
