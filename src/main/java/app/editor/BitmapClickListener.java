/*
 * Switches on the type fixed at construction. Type 0 flips clExpanded between VISIBLE and GONE and
 * swaps the edit button's icon to match: up arrow while open, edit icon while closed. Cases 1 and
 * default both show the same toast through VideoUtils, using the card's context, so they behave
 * identically.
 */
package app.editor;

import android.content.Context;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.transition.TransitionManager;

import com.jalrizo.video_intro_maker.R;

import utils.VideoUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for [MainComponentViewHolder.MenuHolder]: type 0 expands or collapses the card,
 * any other type shows a "Coming Soon..." toast.
 */
public final class BitmapClickListener implements View.OnClickListener {

	public final MainComponentViewHolder.MenuHolder cardHolder;
	public final int type;

	public BitmapClickListener(MainComponentViewHolder.MenuHolder menuHolder, int type) {
		this.cardHolder = menuHolder;
		this.type = type;
	}

	@Override
	public final void onClick(View view) {
		switch (this.type) {
			case 0: {
				MainComponentViewHolder.MenuHolder cardHolder = this.cardHolder;
				// checkNotNullParameter throws a NullPointerException at once if the holder is
				// null, before any view is touched.
				Intrinsics.checkNotNullParameter(cardHolder, "");

				// beginDelayedTransition runs before each visibility change so it captures the old
				// layout and animates the card resizing; calling it after the change would make
				// the card jump instead.
				if (cardHolder.binding.clExpanded.getVisibility() == View.VISIBLE) {
					TransitionManager.beginDelayedTransition(cardHolder.binding.root, null);
					cardHolder.binding.clExpanded.setVisibility(View.GONE);
					cardHolder.binding.ibEditComponent.setImageResource(R.drawable.ic_edit_white);
				} else {
					TransitionManager.beginDelayedTransition(cardHolder.binding.root, null);
					cardHolder.binding.clExpanded.setVisibility(View.VISIBLE);
					cardHolder.binding.ibEditComponent.setImageResource(R.drawable.up_arrow);
				}

				return;
			}

			case 1: {
				MainComponentViewHolder.MenuHolder cardHolder = this.cardHolder;
				Intrinsics.checkNotNullParameter(cardHolder, "");

				Context context = ((CardView) cardHolder.binding.root).getContext();
				Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");

				VideoUtils.showToast("Coming Soon...", context);
				return;
			}

			default: {
				MainComponentViewHolder.MenuHolder cardHolder = this.cardHolder;
				Intrinsics.checkNotNullParameter(cardHolder, "");

				Context context = ((CardView) cardHolder.binding.root).getContext();
				Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");

				VideoUtils.showToast("Coming Soon...", context);
				return;
			}
		}
	}
}
