package app.editor;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.TransitionManager;

import com.jalrizo.video_intro_maker.R;

import utils.VideoUtils;
import kotlin.jvm.internal.Intrinsics;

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
				Intrinsics.checkNotNullParameter(elementListHolder, "");

				if (((ConstraintLayout) elementListHolder.binding.clExpanded).getVisibility() == 0) {
					TransitionManager.beginDelayedTransition(elementListHolder.binding.getRoot(), null);
					((ConstraintLayout) elementListHolder.binding.clExpanded).setVisibility(8);
					((ImageButton) elementListHolder.binding.ibEditComponent).setImageResource(R.drawable.ic_edit_white);
				} else {
					TransitionManager.beginDelayedTransition(elementListHolder.binding.getRoot(), null);
					((ConstraintLayout) elementListHolder.binding.clExpanded).setVisibility(0);
					((ImageButton) elementListHolder.binding.ibEditComponent).setImageResource(R.drawable.up_arrow);
				}

				return;
			}

			case 1: {
				MainComponentViewHolder.ElementListHolder elementListHolder = this.holder;
				Intrinsics.checkNotNullParameter(elementListHolder, "");

				Context context = elementListHolder.binding.getRoot().getContext();
				Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");

				VideoUtils.showToast("Coming Soon...", context);
				return;
			}

			case 2: {
				MainComponentViewHolder.ElementListHolder elementListHolder = this.holder;
				Intrinsics.checkNotNullParameter(elementListHolder, "");

				Context context = elementListHolder.binding.getRoot().getContext();
				Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");

				VideoUtils.showToast("Coming Soon...", context);
				return;
			}

			default: {
				MainComponentViewHolder.ElementListHolder elementListHolder = this.holder;
				Intrinsics.checkNotNullParameter(elementListHolder, "");

				Context context = elementListHolder.binding.getRoot().getContext();
				Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");

				VideoUtils.showToast("Coming Soon...", context);
				return;
			}
		}
	}
}
