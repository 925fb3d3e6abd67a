/*
 * Reports every MediaPlayer error as handled, so the player skips its completion listener;
 * INSTANCE is one shared copy.
 */
package app.editor.listeners;

import android.media.MediaPlayer;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
   public static final MediaErrorListener INSTANCE = new MediaErrorListener();

   @Override
   public final boolean onError(MediaPlayer player, int what, int extra) {
      return true;
   }
}
