/*
 * Opens the animation editor for one foreground element. Each constructor stores the holder, the
 * TransitionAdapter, the element model and the listener, and fixes the type according to its
 * argument types. onClick casts the holder and model back to the types that constructor took. It
 * then wraps the adapter, model and listener in the matching callback and hands that callback to
 * the holder's helper to show.
 */
package app.editor;

import android.view.View;

import app.animation.TransitionAdapter;
import com.jalrizo.video_intro_maker.model.elementmodel.BitmapModel;
import com.jalrizo.video_intro_maker.model.elementmodel.LineModel;
import com.jalrizo.video_intro_maker.model.elementmodel.TextModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener that hands a callback for a bitmap (type 0), line (type 1) or text element to
 * the view holder's helper.
 */
public final class TransitionAddClickListener implements View.OnClickListener {

	/**
	 * Typed as Object because three holder types share this field, and the type value says which
	 * cast in onClick matches.
	 */
	public final Object holder;
	public final TransitionAdapter adapter;
	public final ForegroundListener listener;
	/**
	 * Holds a BitmapModel, LineModel or TextModel, matching the type value.
	 */
	public final Object model;
	/**
	 * Final and set only by the three constructors, to 0, 1 or 2, so each type always arrives with
	 * the holder and model its constructor took.
	 */
	public final int type;

	/**
	 * A bitmap element is wired through the menu holder rather than through an element or
	 * component holder.
	 */
	public TransitionAddClickListener(MainComponentViewHolder.MenuHolder menuHolder, TransitionAdapter transitionAdapter, BitmapModel bitmapModel, ForegroundListener foregroundListener) {
		this.holder = menuHolder;
		this.adapter = transitionAdapter;
		this.model = bitmapModel;
		this.listener = foregroundListener;
		this.type = 0;
	}

	public TransitionAddClickListener(MainComponentViewHolder.ElementListHolder elementListHolder, TransitionAdapter transitionAdapter, LineModel lineModel, ForegroundListener foregroundListener) {
		this.holder = elementListHolder;
		this.adapter = transitionAdapter;
		this.model = lineModel;
		this.listener = foregroundListener;
		this.type = 1;
	}

	public TransitionAddClickListener(MainComponentViewHolder.ComponentListHolder componentListHolder, TransitionAdapter transitionAdapter, TextModel textModel, ForegroundListener foregroundListener) {
		this.holder = componentListHolder;
		this.adapter = transitionAdapter;
		this.model = textModel;
		this.listener = foregroundListener;
		this.type = 2;
	}

	@Override
	public final void onClick(View view) {
		switch (this.type) {
			case 0: {
				// This cast matches the first constructor, which is the only one that sets type 0.
				MainComponentViewHolder.MenuHolder menuHolder = (MainComponentViewHolder.MenuHolder) this.holder;
				TransitionAdapter transitionAdapter = this.adapter;
				BitmapModel bitmapModel = (BitmapModel) this.model;
				ForegroundListener foregroundListener = this.listener;
				Intrinsics.checkNotNullParameter(menuHolder, "");
				Intrinsics.checkNotNullParameter(transitionAdapter, "$adapter");
				Intrinsics.checkNotNullParameter(bitmapModel, "$bitmap");
				Intrinsics.checkNotNullParameter(foregroundListener, "$listener");

				// The callback receives the adapter, the bitmap and the listener, and the helper
				// is given only the callback.
				BitmapKeyframeCallback bitmapKeyframeCallback = new BitmapKeyframeCallback(transitionAdapter, bitmapModel, foregroundListener);
				menuHolder.helper.show(bitmapKeyframeCallback);

				return;
			}

			case 1: {
				MainComponentViewHolder.ElementListHolder elementListHolder = (MainComponentViewHolder.ElementListHolder) this.holder;
				TransitionAdapter transitionAdapter = this.adapter;
				LineModel lineModel = (LineModel) this.model;
				ForegroundListener foregroundListener = this.listener;
				int i = MainComponentViewHolder.ElementListHolder.VIEW_TYPE;
				Intrinsics.checkNotNullParameter(elementListHolder, "");
				Intrinsics.checkNotNullParameter(transitionAdapter, "$adapter");
				Intrinsics.checkNotNullParameter(lineModel, "");
				Intrinsics.checkNotNullParameter(foregroundListener, "$listener");

				// Line elements use a LineKeyframeCallback and the element list holder's own
				// helper.
				LineKeyframeCallback lineKeyframeCallback = new LineKeyframeCallback(transitionAdapter, lineModel, foregroundListener);
				elementListHolder.helper.show(lineKeyframeCallback);

				return;
			}

			// Reached only for type 2, set by the text constructor, because no constructor sets
			// any other value.
			default: {
				MainComponentViewHolder.ComponentListHolder componentListHolder = (MainComponentViewHolder.ComponentListHolder) this.holder;
				TransitionAdapter transitionAdapter = this.adapter;
				TextModel textModel = (TextModel) this.model;
				ForegroundListener foregroundListener = this.listener;
				int i = MainComponentViewHolder.ComponentListHolder.VIEW_TYPE;
				Intrinsics.checkNotNullParameter(componentListHolder, "");
				Intrinsics.checkNotNullParameter(transitionAdapter, "$adapter");
				Intrinsics.checkNotNullParameter(textModel, "");
				Intrinsics.checkNotNullParameter(foregroundListener, "$listener");

				// Text elements get a TextAnimationCallback rather than a keyframe callback.
				TextAnimationCallback textAnimationCallback = new TextAnimationCallback(transitionAdapter, textModel, foregroundListener);
				componentListHolder.helper.show(textAnimationCallback);

				return;
			}
		}
	}
}
