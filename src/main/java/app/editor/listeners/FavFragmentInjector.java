/*
 * Contract for a component that receives a FavFragment through injectFavFragment.
 */
package app.editor.listeners;

import com.jalrizo.video_intro_maker.screens.FavFragment;

public interface FavFragmentInjector {
    void injectFavFragment(FavFragment favFragment);
}
