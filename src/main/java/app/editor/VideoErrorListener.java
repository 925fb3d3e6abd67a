/*
 * Stateless error listener that holds no per-player state, shared through one static instance so
 * players can reuse it instead of creating new objects.
 */
package app.editor;

import android.media.MediaPlayer;

import com.jalrizo.video_intro_maker.generator.CustomFragment;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
	public static final VideoErrorListener instance = new VideoErrorListener();

	// Reports every playback error as handled.
	@Override // android.media.MediaPlayer.OnErrorListener
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		int i = CustomFragment.START_POSITION;
		// Returning true tells MediaPlayer the error was handled, so it does not go on to call the
		// completion listener.
		return true;
	}
}
