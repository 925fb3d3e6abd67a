package app.editor;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.pritanex.CardTransitions;
import utils.AnalyticsLogger;

/**
 * Click listener for [MainComponentViewHolder.ComponentListHolder]: type 0 expands or collapses
 * the card, any other type shows a "Coming Soon..." toast.
 */
public final class TextClickListener implements View.OnClickListener {

	public final MainComponentViewHolder.ComponentListHolder holder;
	public final int type;

	public TextClickListener(MainComponentViewHolder.ComponentListHolder componentListHolder, int type) {
		this.holder = componentListHolder;
		this.type = type;
	}

	@Override
	public final void onClick(View view) {
		switch (this.type) {
			case 0: {
				MainComponentViewHolder.ComponentListHolder componentListHolder = this.holder;
				i2.f_2.f(componentListHolder, "");

				if (componentListHolder.binding.clExpanded.getVisibility() == 0) {
					ImageButton imageButton = componentListHolder.binding.ibEditComponent;
					i2.f_2.e(imageButton, "binding.ibEditComponent");

					ConstraintLayout constraintLayout = componentListHolder.binding.clExpanded;
					i2.f_2.e(constraintLayout, "binding.clExpanded");

					CardView cardView = componentListHolder.binding.root;
					i2.f_2.e(cardView, "binding.root");

					Context context = componentListHolder.binding.root.getContext();
					i2.f_2.e(context, "binding.root.context");

					CardTransitions.collapseCard(imageButton, constraintLayout, cardView, context);
				} else {
					ImageButton imageButton = componentListHolder.binding.ibEditComponent;
					i2.f_2.e(imageButton, "binding.ibEditComponent");

					ConstraintLayout constraintLayout = componentListHolder.binding.clExpanded;
					i2.f_2.e(constraintLayout, "binding.clExpanded");

					CardView cardView = componentListHolder.binding.root;
					i2.f_2.e(cardView, "binding.root");

					Context context = componentListHolder.binding.root.getContext();
					i2.f_2.e(context, "binding.root.context");

					CardTransitions.expandCard(imageButton, constraintLayout, cardView, context);
				}

				return;
			}

			case 1: {
				MainComponentViewHolder.ComponentListHolder componentListHolder = this.holder;
				i2.f_2.f(componentListHolder, "");

				Context context = componentListHolder.binding.root.getContext();
				i2.f_2.e(context, "binding.root.context");

				AnalyticsLogger.showToast("Coming Soon...", context);
				return;
			}

			case 2: {
				MainComponentViewHolder.ComponentListHolder componentListHolder = this.holder;
				i2.f_2.f(componentListHolder, "");

				Context context = componentListHolder.binding.root.getContext();
				i2.f_2.e(context, "binding.root.context");

				AnalyticsLogger.showToast("Coming Soon...", context);
				return;
			}

			case 3: {
				MainComponentViewHolder.ComponentListHolder componentListHolder = this.holder;
				i2.f_2.f(componentListHolder, "");

				Context context = componentListHolder.binding.root.getContext();
				i2.f_2.e(context, "binding.root.context");

				AnalyticsLogger.showToast("Coming Soon...", context);
				return;
			}

			default: {
				MainComponentViewHolder.ComponentListHolder componentListHolder = this.holder;
				i2.f_2.f(componentListHolder, "");

				Context context = componentListHolder.binding.root.getContext();
				i2.f_2.e(context, "binding.root.context");

				AnalyticsLogger.showToast("Coming Soon...", context);
				return;
			}
		}
	}
}
