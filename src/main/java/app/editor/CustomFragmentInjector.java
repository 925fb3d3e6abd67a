/*
 * Hilt component contract that InjectableFragment casts to so it can inject its CustomFragment.
 */
package app.editor;

import com.jalrizo.video_intro_maker.generator.CustomFragment;

public interface CustomFragmentInjector {
	void injectFragment(CustomFragment customFragment);
}
