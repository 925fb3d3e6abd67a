/*
 * Handles the two preview buttons of the custom fragment. The play branch cancels the fragment's
 * current coroutine scope and replaces it with a fresh main-thread scope. It then starts the
 * background video and launches the preview job in that new scope. The other branch opens a sheet
 * for the template's background, hosted by the fragment's child fragment manager.
 */
package app.editor;

import kotlinx.coroutines.Dispatchers;
import android.view.View;
import android.widget.VideoView;
import com.jalrizo.video_intro_maker.generator.CustomFragment;
import com.jalrizo.video_intro_maker.model.TemplateModel;
import com.jalrizo.video_intro_maker.model.component.BackgroundModel;
import kotlinx.coroutines.CoroutineScopeKt;
import ui.sheets.ChangeBackgroundSheet;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for [CustomFragment]: type 0 restarts the preview video in a new coroutine
 * scope, any other type opens the background sheet for the current template.
 */
public final class GeneratorClickListener implements View.OnClickListener {

	public final int type;
	public final CustomFragment fragment;

	public GeneratorClickListener(CustomFragment fragment, int type) {
		this.fragment = fragment;
		this.type = type;
	}

	@Override
	public final void onClick(View view) {
		switch (type) {
			case 0: {
				int startPosition = CustomFragment.START_POSITION;
				Intrinsics.checkNotNullParameter(fragment, "");

				// Cancelling first stops a preview job still running from an earlier click before
				// a new one starts. The fragment then needs a new scope, because a cancelled scope
				// cannot run new coroutines.
				CoroutineScopeKt.cancel(fragment.coroutineScope, null);
				fragment.coroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());

				VideoView videoView = (VideoView) fragment.binding.vvBg;
				videoView.start();

				// The job runs on the main dispatcher inside the new scope, so the next play click
				// cancels it along with that scope.
				BuildersKt.launch(fragment.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PlayPreviewJob(fragment).play(continuation));

				return;
			}

			default: {
				int startPosition = CustomFragment.START_POSITION;
				Intrinsics.checkNotNullParameter(fragment, "");

				TemplateModel template = fragment.templateModel;
				// A null template throws here, before any sheet is created.
				Intrinsics.checkNotNull(template);
				BackgroundModel background = template.getBackground();

				ChangeBackgroundSheet changeBackgroundSheet = new ChangeBackgroundSheet(fragment, background);
				// Using the child fragment manager places the sheet under this fragment rather
				// than under its activity.
				changeBackgroundSheet.show(fragment.getChildFragmentManager(), null);

				return;
			}
		}
	}
}
