/*
 * Runs the feed sync that MainActivity starts at launch against a local feed server serving copies
 * of the sample feeds. launch starts the app and waits until a given number of new requests have
 * been answered. feed rewrites one feed file between launches. The tests check the first load,
 * version-gated reloads, the no-network case and a feed that fails and is loaded again.
 */
package com.galrotix.synonymantonymswithquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import quizdata.FeedServer;

/** The sync, as MainActivity starts it at launch, against the feed stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDataTest {

  /**
   * Each test edits its own copies, so the sample feed files stay unchanged.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();
  File data;
  FeedServer server;
  QuizDbHelper db;
  SharedPreferences prefs;

  @Before
  public void setUp() throws Exception {
    data = folder.newFolder();
    for (File feed : new File("stubs/quizdata/data").listFiles()) {
      Files.copy(feed.toPath(), new File(data, feed.getName()).toPath());
    }
    // Also points the JVM's HTTP proxy at the server, so the app's requests reach it.
    server = AppHost.serve(data);
    db = new QuizDbHelper(RuntimeEnvironment.getApplication());
    // The preferences file where the sync keeps versionFromWeb and versionFromDevice.
    prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mypref", Context.MODE_PRIVATE);
  }

  @After
  public void tearDown() {
    server.stop();
  }

  private void launch(int requests) throws Exception {
    // Counted from the server's current total, so later launches in the same test wait only for
    // their own requests.
    int before = server.requests();
    Robolectric.buildActivity(MainActivity.class).setup();
    AppHost.next(UpdateData.class);
    AppHost.sync(server, before + requests);
  }

  private void feed(String name, String json) throws Exception {
    Files.write(new File(data, name + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
  }

  @Test
  public void firstRunLoadsEveryFeedAndStoresTheVersion() throws Exception {
    // The first run sends five requests and fills words, categories, questions and the developer.
    launch(5);
    assertEquals(5, db.getAllWords().size());
    assertEquals(2, db.getCatQuizzes().size());
    assertEquals(3, db.getQuizQuestions(1).size());
    assertEquals(2, db.getQuizQuestions(2).size());
    assertEquals("Sample Developer, sample@example.com", db.getDeveloper());
    assertEquals(1, prefs.getInt("versionFromWeb", 0));
  }

  @Test
  public void laterRunReloadsOnlyWhenTheWebVersionIsNewer() throws Exception {
    launch(5);
    // A stored answer, used to check that a reload keeps userresponse.
    db.insertUserResponse(1, "Q1.Synonym of Calm", "Peaceful", "A. Peaceful", "B. Loud", "C. Angry", "D. Agitated", "Loud", "");
    // The word feed now holds only Vast, so a reload must leave exactly one word.
    feed("p1wordwithmeaning", "[{\"_id\":7,\"word\":\"Vast\",\"hindi\":\"\",\"synonym\":\"Huge\",\"antonym\":\"Tiny\"}]");

    // The device still holds version 0 from the first run, the web 1: the content is reloaded.
    launch(5);
    assertEquals(1, db.getAllWords().size());
    assertEquals(2, db.getCatQuizzes().size());
    assertEquals(3, db.getQuizQuestions(1).size());
    assertEquals(1, db.getUserResponses().size());
    // After the reload the device version matches the web version.
    assertEquals(1, prefs.getInt("versionFromDevice", 0));

    // Both at version 1: only the version is asked for, and the words stay as they are.
    feed("p1wordwithmeaning", "[]");
    // Only one request is waited for: the version check.
    launch(1);
    assertEquals(1, db.getAllWords().size());
    assertEquals("Vast", db.getAllWords().get(0).word);
  }

  @Test
  public void noNetworkShowsTheToastAndSendsNothing() throws Exception {
    ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    // No active network, so the sync must not send any request.
    shadowOf(connectivity).setActiveNetworkInfo(null);
    launch(0);
    assertEquals(0, server.requests());
    assertTrue(((TextView) ShadowToast.getLatestToast().getView()).getText().toString().startsWith("Oops!..No Internet."));
    // Nothing is stored without the network.
    assertEquals(0, db.getCatQuizzes().size());
  }

  @Test
  public void aFailingFeedShowsItsErrorAndIsLoadedAgainAtTheNextLaunch() throws Exception {
    launch(5);
    // The web version is newer, so this launch reloads; the word feed fails.
    feed("p1wordwithmeaning", "not a feed");
    launch(5);
    assertTrue(ShadowToast.getTextOfLatestToast().contains("JSONException"));
    // The old words are gone, while the other feeds still load.
    assertEquals(0, db.getAllWords().size());
    assertEquals(2, db.getCatQuizzes().size());
    // Questions from both categories together: three plus two.
    assertEquals(5, db.getQuizQuestions(1).size() + db.getQuizQuestions(2).size());

    Files.copy(new File("stubs/quizdata/data/p1wordwithmeaning.json").toPath(),
        new File(data, "p1wordwithmeaning.json").toPath(), StandardCopyOption.REPLACE_EXISTING);
    // Five requests again, so the failed feed is fetched again and now loads all five words.
    launch(5);
    assertEquals(5, db.getAllWords().size());
    assertEquals(2, db.getCatQuizzes().size());
  }
}
