package app.editor;

import ac.h0_2;
import android.view.View;
import android.widget.VideoView;
import com.jalrizo.video_intro_maker.generator.CustomFragment;
import com.jalrizo.video_intro_maker.model.TemplateModel;
import com.jalrizo.video_intro_maker.model.component.BackgroundModel;
import app.coroutines.i0_2;
import ui.sheets.ChangeBackgroundSheet;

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
				i2.f_2.f(fragment, "");

				i0_2.c(fragment.coroutineScope, null, 1);
				fragment.coroutineScope = i0_2.a(h0_2.b);

				VideoView videoView = (VideoView) fragment.binding.videoView;
				videoView.start();

				r8.a_2.o(fragment.coroutineScope, null, null, new PlayPreviewJob(fragment, null), 3, null);

				return;
			}

			default: {
				int startPosition = CustomFragment.START_POSITION;
				i2.f_2.f(fragment, "");

				TemplateModel template = fragment.template;
				i2.f_2.d(template);
				BackgroundModel background = template.getBackground();

				ChangeBackgroundSheet changeBackgroundSheet = new ChangeBackgroundSheet(fragment, background);
				changeBackgroundSheet.show(fragment.getChildFragmentManager(), null);

				return;
			}
		}
	}
}
