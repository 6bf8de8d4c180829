package com.galrotix.synonymantonymswithquiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;

import quizdata.FeedServer;

/**
 * The host's part, as Android plays it, for the tests and the start: the feed stand-in, media for
 * MediaPlayer, and starting the activities that the app asks for.
 */
class AppHost {

  /** Gives every clip a length, as a device would; Robolectric's MediaPlayer has none until told. */
  static void media() {
    // Every source gets a length of 300 ms and no preparation delay, so create and start work in
    // every test.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
  }

  /** Serves the feeds from dataFolder and points the JVM's standard proxy settings at it. */
  static FeedServer serve(File dataFolder) throws IOException {
    FeedServer server = new FeedServer(dataFolder);
    // Volley's HTTP stack honours these standard settings, so plain-http feed requests reach the
    // local server whatever host they name.
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(server.port()));
    return server;
  }

  /**
   * Starts the activity that the app asked for last, as Android would. One that finishes in
   * onCreate (UpdateData) goes no further, and neither does Android with it.
   */
  static <T extends Activity> T next(Class<T> type) {
    // Only create runs first, so an activity that finishes there is not carried further.
    ActivityController<T> controller = Robolectric.buildActivity(type, started(type)).create();
    if (!controller.get().isFinishing()) {
      controller.start().postCreate(null).resume().visible();
      // Runs the work the activity posted while starting, such as the list layout.
      shadowOf(Looper.getMainLooper()).idle();
    }
    return controller.get();
  }

  /** The intent of the activity that the app asked for last, which must be of that type. */
  static Intent started(Class<? extends Activity> type) {
    // The intent is taken off the queue, so each call sees the next start and a start can be
    // checked only once.
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return intent;
  }

  /** Runs the main looper until the server has had that many requests and their answers are in. */
  static void sync(FeedServer server, int requests) throws InterruptedException {
    // Waits at most 10 s for the requests to arrive.
    long end = System.currentTimeMillis() + 10000;
    while (server.requests() < requests && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    // About 1 s more (50 × 20 ms) lets Volley's answers, delivered on the main looper, be stored.
    for (int i = 0; i < 50; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
  }

  /** The text of the view with that id in the given view, or of the view itself for id 0. */
  static String text(View view, int id) {
    // Throws if the view found is not a TextView.
    return ((TextView) (id == 0 ? view : view.findViewById(id))).getText().toString();
  }
}
