/*
 * Contract for a component that receives an EditorActivity through injectEditor.
 */
package app.editor.listeners;

import com.jalrizo.video_intro_maker.screens.EditorActivity;

public interface EditorInjector {
    void injectEditor(EditorActivity activity);
}
