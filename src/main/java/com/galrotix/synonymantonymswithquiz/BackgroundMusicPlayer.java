package com.galrotix.synonymantonymswithquiz;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Loops one raw clip as background music until stopped.
 */
public class BackgroundMusicPlayer {

  private Context context;
  private MediaPlayer player;

  public BackgroundMusicPlayer(Context context) {
    this.context = context;
  }

  /** Starts looping the clip, unless music is already playing (onResume follows onCreate). */
  public void play(int rawId) {
    // A second play while music runs is ignored, even with a different clip.
    if (player != null) {
      return;
    }
    player = MediaPlayer.create(context, rawId);
    player.setLooping(true);
    player.start();
  }

  /**
   * The player is released and cleared, so a later play creates a fresh one and a second stop does
   * nothing.
   */
  public void stop() {
    if (player != null) {
      player.stop();
      player.release();
      player = null;
    }
  }
}
