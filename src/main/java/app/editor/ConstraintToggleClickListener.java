package app.editor;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrizo.video_intro_maker.R;

import utils.AnalyticsLogger;

/**
 * Click listener for [MainComponentViewHolder.ElementListHolder]: type 0 expands or collapses the
 * item, any other type shows a "Coming Soon..." toast.
 */
public final class ConstraintToggleClickListener implements View.OnClickListener {

	public final MainComponentViewHolder.ElementListHolder holder;
	public final int type;

	public ConstraintToggleClickListener(MainComponentViewHolder.ElementListHolder elementListHolder, int type) {
		this.holder = elementListHolder;
		this.type = type;
	}

	@Override
	public final void onClick(View view) {
		switch (this.type) {
			case 0: {
				MainComponentViewHolder.ElementListHolder elementListHolder = this.holder;
				i2.f_2.f(elementListHolder, "");

				if (((ConstraintLayout) elementListHolder.binding.expandedContent).getVisibility() == 0) {
					l1.l_2.a(elementListHolder.binding.getRoot(), null);
					((ConstraintLayout) elementListHolder.binding.expandedContent).setVisibility(8);
					((ImageButton) elementListHolder.binding.editButton).setImageResource(R.drawable.ic_edit_white);
				} else {
					l1.l_2.a(elementListHolder.binding.getRoot(), null);
					((ConstraintLayout) elementListHolder.binding.expandedContent).setVisibility(0);
					((ImageButton) elementListHolder.binding.editButton).setImageResource(R.drawable.up_arrow);
				}

				return;
			}

			case 1: {
				MainComponentViewHolder.ElementListHolder elementListHolder = this.holder;
				i2.f_2.f(elementListHolder, "");

				Context context = elementListHolder.binding.getRoot().getContext();
				i2.f_2.e(context, "binding.root.context");

				AnalyticsLogger.showToast("Coming Soon...", context);
				return;
			}

			case 2: {
				MainComponentViewHolder.ElementListHolder elementListHolder = this.holder;
				i2.f_2.f(elementListHolder, "");

				Context context = elementListHolder.binding.getRoot().getContext();
				i2.f_2.e(context, "binding.root.context");

				AnalyticsLogger.showToast("Coming Soon...", context);
				return;
			}

			default: {
				MainComponentViewHolder.ElementListHolder elementListHolder = this.holder;
				i2.f_2.f(elementListHolder, "");

				Context context = elementListHolder.binding.getRoot().getContext();
				i2.f_2.e(context, "binding.root.context");

				AnalyticsLogger.showToast("Coming Soon...", context);
				return;
			}
		}
	}
}
