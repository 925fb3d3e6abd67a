/*
 * Handles clicks on a line item in the element list. Type 0 reads the current visibility of the
 * expanded section to choose a direction. The item's open or closed state therefore lives in its
 * views, not in a field here. Every other type only shows a toast and never reads or changes the
 * line.
 */
package app.editor;

import android.content.Context;
import android.view.View;

import androidx.transition.TransitionManager;

import com.jalrizo.video_intro_maker.R;

import utils.VideoUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for [MainComponentViewHolder.ElementListHolder]: type 0 expands or collapses the
 * item, any other type shows a "Coming Soon..." toast.
 */
public final class LineHolderClickListener implements View.OnClickListener {

	public final MainComponentViewHolder.ElementListHolder holder;
	public final int type;

	public LineHolderClickListener(MainComponentViewHolder.ElementListHolder elementListHolder, int type) {
		this.holder = elementListHolder;
		this.type = type;
	}

	@Override
	public final void onClick(View view) {
		switch (this.type) {
			case 0: {
				MainComponentViewHolder.ElementListHolder elementListHolder = this.holder;
				Intrinsics.checkNotNullParameter(elementListHolder, "");

				// Any state other than VISIBLE, including INVISIBLE, counts as collapsed and gets
				// expanded.
				if (elementListHolder.binding.clExpanded.getVisibility() == View.VISIBLE) {
					// The delayed transition begins before the visibility change so the root
					// animates from the old layout to the new one. Calling it after the change
					// would skip the animation. Passing null uses the default transition.
					TransitionManager.beginDelayedTransition(elementListHolder.binding.getRoot(), null);
					elementListHolder.binding.clExpanded.setVisibility(View.GONE);
					// The edit icon marks a collapsed item, and the up arrow marks an expanded
					// one.
					elementListHolder.binding.ibEditComponent.setImageResource(R.drawable.ic_edit_white);
				} else {
					TransitionManager.beginDelayedTransition(elementListHolder.binding.getRoot(), null);
					elementListHolder.binding.clExpanded.setVisibility(View.VISIBLE);
					elementListHolder.binding.ibEditComponent.setImageResource(R.drawable.up_arrow);
				}

				return;
			}

			case 1: {
				MainComponentViewHolder.ElementListHolder elementListHolder = this.holder;
				Intrinsics.checkNotNullParameter(elementListHolder, "");

				Context context = elementListHolder.binding.getRoot().getContext();
				Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");

				// The toast uses the item view's context, and nothing in the item changes.
				VideoUtils.showToast("Coming Soon...", context);
				return;
			}

			case 2: {
				MainComponentViewHolder.ElementListHolder elementListHolder = this.holder;
				Intrinsics.checkNotNullParameter(elementListHolder, "");

				Context context = elementListHolder.binding.getRoot().getContext();
				Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");

				// Behaves the same as type 1.
				VideoUtils.showToast("Coming Soon...", context);
				return;
			}

			default: {
				MainComponentViewHolder.ElementListHolder elementListHolder = this.holder;
				Intrinsics.checkNotNullParameter(elementListHolder, "");

				Context context = elementListHolder.binding.getRoot().getContext();
				Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");

				// Any type other than 0, 1 and 2 also lands here, including negative values, so
				// unknown types fall back to the toast.
				VideoUtils.showToast("Coming Soon...", context);
				return;
			}
		}
	}
}
