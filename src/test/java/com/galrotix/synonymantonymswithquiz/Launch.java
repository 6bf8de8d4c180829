package com.galrotix.synonymantonymswithquiz;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import quizdata.FeedServer;

/**
 * The start (README: mvn -q test -Dtest=Launch): the app from its launcher, in Robolectric, with
 * the feed stand-in on the sample data; it prints the main screen once the sync has finished.
 * Surefire's default names leave it out of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

  @Test
  public void start() throws Exception {
    AppHost.media();
    FeedServer server = AppHost.serve(new File("stubs/quizdata/data"));
    // setup runs create, start and resume; MainActivity asks for UpdateData in onCreate.
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    // The asked-for activity must be started by hand; its onCreate queues the feed requests.
    AppHost.next(UpdateData.class);
    // Five requests, as a first run sends.
    AppHost.sync(server, 5);
    // onResume re-reads the database, so the synced categories and developer appear.
    main.pause().resume();
    shadowOf(Looper.getMainLooper()).idle();

    MainActivity screen = main.get();
    System.out.println("\n== " + screen.getTitle() + " ==");
    System.out.println("[" + ((TextView) screen.findViewById(R.id.btnLearn)).getText() + "]");
    RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view_cat_quiz);
    // getChildCount counts only the rows laid out on screen.
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      System.out.println(((TextView) row.findViewById(R.id.tvQuizNo)).getText() + ": "
          + ((TextView) row.findViewById(R.id.tvWordsTaken)).getText());
    }
    System.out.println(((TextView) screen.findViewById(R.id.tvDeveloper)).getText() + "\n");
    server.stop();
  }
}
