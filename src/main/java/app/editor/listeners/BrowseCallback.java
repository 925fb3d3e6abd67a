/*
 * Callback that receives the BrowseActivity from which browsing was requested.
 */
package app.editor.listeners;

import com.jalrizo.video_intro_maker.screens.BrowseActivity;

public interface BrowseCallback {
    void onBrowseRequested(BrowseActivity browseActivity);
}
