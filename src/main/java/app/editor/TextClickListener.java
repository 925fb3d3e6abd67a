/*
 * Handles clicks on a text component card. Type 0 chooses between collapse and expand from the
 * expanded section's current visibility. It passes the edit button, that section, the card root
 * and the card's context to CardTransitions, which carries out the change. Types 1, 2, 3 and any
 * other value each only show a toast built from the card's context.
 */
package app.editor;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.pritanex.CardTransitions;
import utils.VideoUtils;
import kotlin.jvm.internal.Intrinsics;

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
				Intrinsics.checkNotNullParameter(componentListHolder, "");

				// A visibility of 0 is View.VISIBLE. Only a visible section is collapsed, and gone
				// or invisible sections are expanded.
				if (componentListHolder.binding.clExpanded.getVisibility() == 0) {
					ImageButton imageButton = componentListHolder.binding.ibEditComponent;
					// Each binding view is checked for null before use, so a missing view fails
					// here rather than inside the transition.
					Intrinsics.checkNotNullExpressionValue(imageButton, "binding.ibEditComponent");

					ConstraintLayout constraintLayout = componentListHolder.binding.clExpanded;
					Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.clExpanded");

					CardView cardView = componentListHolder.binding.root;
					Intrinsics.checkNotNullExpressionValue(cardView, "binding.root");

					Context context = componentListHolder.binding.root.getContext();
					Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");

					// The open or closed state is not stored here, so the next click reads the
					// visibility that CardTransitions leaves behind.
					CardTransitions.collapseCard(imageButton, constraintLayout, cardView, context);
				} else {
					ImageButton imageButton = componentListHolder.binding.ibEditComponent;
					Intrinsics.checkNotNullExpressionValue(imageButton, "binding.ibEditComponent");

					ConstraintLayout constraintLayout = componentListHolder.binding.clExpanded;
					Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.clExpanded");

					CardView cardView = componentListHolder.binding.root;
					Intrinsics.checkNotNullExpressionValue(cardView, "binding.root");

					Context context = componentListHolder.binding.root.getContext();
					Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");

					// Expand takes the same four arguments as collapse; only the call differs
					// between the two branches.
					CardTransitions.expandCard(imageButton, constraintLayout, cardView, context);
				}

				return;
			}

			case 1: {
				MainComponentViewHolder.ComponentListHolder componentListHolder = this.holder;
				Intrinsics.checkNotNullParameter(componentListHolder, "");

				Context context = componentListHolder.binding.root.getContext();
				Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");

				// Shows a toast only, and nothing on the card changes.
				VideoUtils.showToast("Coming Soon...", context);
				return;
			}

			case 2: {
				MainComponentViewHolder.ComponentListHolder componentListHolder = this.holder;
				Intrinsics.checkNotNullParameter(componentListHolder, "");

				Context context = componentListHolder.binding.root.getContext();
				Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");

				// Behaves the same as type 1.
				VideoUtils.showToast("Coming Soon...", context);
				return;
			}

			case 3: {
				MainComponentViewHolder.ComponentListHolder componentListHolder = this.holder;
				Intrinsics.checkNotNullParameter(componentListHolder, "");

				Context context = componentListHolder.binding.root.getContext();
				Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");

				// Behaves the same as types 1 and 2.
				VideoUtils.showToast("Coming Soon...", context);
				return;
			}

			default: {
				MainComponentViewHolder.ComponentListHolder componentListHolder = this.holder;
				Intrinsics.checkNotNullParameter(componentListHolder, "");

				Context context = componentListHolder.binding.root.getContext();
				Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");

				// Reached for every type above 3 and for negative values, which also get the
				// toast.
				VideoUtils.showToast("Coming Soon...", context);
				return;
			}
		}
	}
}
