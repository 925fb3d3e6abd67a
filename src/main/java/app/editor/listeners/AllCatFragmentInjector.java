package app.editor.listeners;

import com.jalrizo.video_intro_maker.screens.AllCatFragment;

/**
 * Member injection entry point for AllCatFragment.
 */
public interface AllCatFragmentInjector {
    void injectAllCatFragment(AllCatFragment fragment);
}
