/*
 * Checks the result screen that is built from the stored answers. result() replaces the rows in
 * userresponse and opens QuizResult, which counts right and wrong answers, shows the percentage
 * and picks a message. The tests also cover the play-again, main-menu and share buttons, and the
 * attempt count that sends every fourth opening of the analysis through the interstitial.
 */
package com.galrotix.synonymantonymswithquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The result of the answers stored by a quiz, and the screens it leads to. */
@RunWith(RobolectricTestRunner.class)
public class QuizResultTest {

  QuizDbHelper db;

  @Before
  public void setUp() {
    db = new QuizDbHelper(RuntimeEnvironment.getApplication());
    // A new GlobalState reads the same attempt count that the activities change, so setting it to
    // 0 here keeps counts from other tests out.
    new GlobalState().setAttemptCount(0);
  }

  /** Stores one answer a flag, right or wrong, as QuizDisplay does, then opens the result. */
  private QuizResult result(boolean... answers) {
    // Cleared first, because one test calls result several times and rows would otherwise add up.
    db.clearUserResponses();
    for (int i = 0; i < answers.length; i++) {
      // Each row's correct answer is Peaceful; a false flag stores Loud as the user's answer, so
      // it counts as wrong.
      db.insertUserResponse(i + 1, "Q" + (i + 1) + ".Synonym of Calm", "Peaceful", "A. Peaceful", "B. Loud",
          "C. Angry", "D. Agitated", answers[i] ? "Peaceful" : "Loud", "Calm is peaceful.");
    }
    return Robolectric.buildActivity(QuizResult.class).setup().get();
  }

  @Test
  public void countsTheAnswersAndPicksTheMessageByScore() {
    // Four right out of five gives 80% and the highest message.
    QuizResult result = result(true, true, true, true, false);
    assertEquals("4", AppHost.text(result.findViewById(R.id.correct_answer), 0));
    assertEquals("1", AppHost.text(result.findViewById(R.id.wrong_answer), 0));
    assertEquals("5", AppHost.text(result.findViewById(R.id.tvTotalQuestions), 0));
    assertEquals("80%", AppHost.text(result.findViewById(R.id.tvScorePercentage), 0));
    // The score view's text is read through reflection from its titleText field.
    assertEquals("80%", ReflectionHelpers.getField(result.findViewById(R.id.your_score), "titleText"));
    assertEquals("Excellent, Keep Going", AppHost.text(result.findViewById(R.id.tvMessageCongrats), 0));

    // Three of five is 60%, one of two is 50% and two of five is 40%, each giving its own message.
    assertEquals("That's Good", AppHost.text(result(true, true, true, false, false).findViewById(R.id.tvMessageCongrats), 0));
    assertEquals("Average Performance", AppHost.text(result(true, false).findViewById(R.id.tvMessageCongrats), 0));
    assertEquals("Needs improvement", AppHost.text(result(true, true, false, false, false).findViewById(R.id.tvMessageCongrats), 0));
  }

  @Test
  public void buttonsOpenTheQuizTheMainMenuAndTheShareChooser() {
    QuizResult result = result(true);
    result.findViewById(R.id.play_again_button).performClick();
    AppHost.started(QuizDisplay.class);
    result.findViewById(R.id.main_menu_button).performClick();
    AppHost.started(MainActivity.class);
    result.findViewById(R.id.share_button).performClick();
    // Sharing opens a chooser, and the send intent itself sits in its EXTRA_INTENT extra.
    Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.galrotix.synonymantonymswithquiz"));
  }

  @Test
  public void analysisListsEveryAnswerAndEveryFourthResultGoesThroughTheAd() {
    // The first three openings go straight to the analysis and raise the count to 1, 2 and 3.
    for (int attempt = 1; attempt <= 3; attempt++) {
      result(true, false).findViewById(R.id.result_button).performClick();
      AppHost.started(QuizResultAnalysis.class);
      assertEquals(attempt, new GlobalState().getAttemptCount());
    }
    // This fourth opening goes through the interstitial instead of starting the analysis directly.
    result(true, false).findViewById(R.id.result_button).performClick();
    // The interstitial was shown and closed: the count starts again.
    assertEquals(1, new GlobalState().getAttemptCount());
    // The analysis is started after the ad closes, so its intent is read only now.
    QuizResultAnalysis analysis = AppHost.next(QuizResultAnalysis.class);

    RecyclerView list = (RecyclerView) analysis.findViewById(R.id.recycler_view_result_analysis);
    assertEquals(2, list.getChildCount());
    View wrong = list.getChildAt(1);
    // Row 1 is the second stored answer, the wrong one, numbered Q2.
    assertEquals("Q2.Synonym of Calm", AppHost.text(wrong, R.id.tvQuestion));
    assertEquals("D. Agitated", AppHost.text(wrong, R.id.tvOptionD));
    assertEquals("Your Answer: Loud", AppHost.text(wrong, R.id.tvUserAnswer));
    assertEquals("Correct Answer: Peaceful", AppHost.text(wrong, R.id.tvCorrectAnswer));
    assertEquals("Calm is peaceful.", AppHost.text(wrong, R.id.tvExplanation));
  }
}
