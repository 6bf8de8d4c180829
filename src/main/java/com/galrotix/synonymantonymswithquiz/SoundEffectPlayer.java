package com.galrotix.synonymantonymswithquiz;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays a short raw clip, such as the right and wrong answer sounds.
 */
public class SoundEffectPlayer {

  private Context context;

  public SoundEffectPlayer(Context context) {
    this.context = context;
  }

  public void play(boolean loop, int rawId) {
    // Each call gets its own player, so clips can overlap.
    MediaPlayer player = MediaPlayer.create(context, rawId);
    player.setLooping(loop);
    // The player releases itself when its clip ends.
    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(MediaPlayer mp) {
        mp.release();
      }
    });
    player.start();
  }
}
