/*
 * Declares the entry point the component uses to inject a SingleCatFragment.
 */
package app.editor.listeners;

import com.jalrizo.video_intro_maker.screens.SingleCatFragment;

public interface SingleCatInjector {
   void injectSingleCat(SingleCatFragment fragment);
}
