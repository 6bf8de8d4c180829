/*
 * Plays a two-question category from start to end, opened from the main screen as a user would
 * open it. setUp stores category 3 with a synonym question and an antonym question and taps its
 * row. option then finds a right or wrong button whatever order the options appear in. The tests
 * cover marking and storing answers, the one-second delay before the next question, the sound
 * toggle and the double back press.
 */
package com.galrotix.synonymantonymswithquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Playing a category, opened from the main screen as a user would. */
@RunWith(RobolectricTestRunner.class)
public class QuizDisplayTest {

  QuizDbHelper db;
  QuizDisplay quiz;

  @Before
  public void setUp() {
    AppHost.media();
    db = new QuizDbHelper(RuntimeEnvironment.getApplication());
    // The options are inserted with the right answer second, but option() looks buttons up by
    // their text, so it does not depend on where each option is placed.
    db.insertCatQuiz(3, "Quiz 3", "Calm, Brave");
    db.insertQuiz(3, 1, "Synonym of Calm", "Peaceful", "Agitated", "Peaceful", "Loud", "Angry", "Calm is peaceful.");
    db.insertQuiz(3, 2, "Antonym of Brave", "Cowardly", "Bold", "Heroic", "Fearless", "Cowardly", "A coward is not brave.");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    AppHost.started(UpdateData.class);
    shadowOf(Looper.getMainLooper()).idle();
    ((RecyclerView) main.findViewById(R.id.recycler_view_cat_quiz)).getChildAt(0).performClick();
    quiz = AppHost.next(QuizDisplay.class);
  }

  /** The option button that holds the answer to the question on screen, or one that does not. */
  private Button option(boolean right) {
    // Works only because the category has two questions: any question starting with Synonym is
    // taken to have Peaceful as its answer, and any other to have Cowardly.
    String answer = AppHost.text(quiz.findViewById(R.id.quiz_question), 0).startsWith("Synonym") ? "Peaceful" : "Cowardly";
    for (int id : new int[] {R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four}) {
      Button button = (Button) quiz.findViewById(id);
      // Returns the first button whose match with the answer equals right. With right false, that
      // is the first button that does not hold the answer.
      if (button.getText().toString().equals(answer) == right) {
        return button;
      }
    }
    // Reached only when no button fits, for example when no button shows the expected answer.
    throw new AssertionError();
  }

  private static String dialogText(AlertDialog dialog) {
    // Joins the title and the message with a bar, so one string check covers both.
    return AppHost.text(dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle), 0) + "|"
        + AppHost.text(dialog.findViewById(android.R.id.message), 0);
  }

  @Test
  public void rightAndWrongAnswersAreMarkedStoredAndTheLastOpensTheResult() {
    assertEquals("Quiz 3", AppHost.text(quiz.findViewById(R.id.tvQuizNo), 0));
    assertEquals("1", AppHost.text(quiz.findViewById(R.id.tvQNo), 0));
    Button right = option(true);
    right.performClick();
    assertEquals(quiz.getResources().getColor(R.color.colorGreen), ((ColorDrawable) right.getBackground()).getColor());
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialogText(dialog).startsWith("Your Answer is Right |Your Answer: "));
    // The answer is already stored before the dialog is closed.
    assertEquals(right.getText().toString(), db.getUserResponses().get(0).selectedAnswer);

    // OK brings the next question a second later.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Right after OK the question number is still 1 and the buttons stay disabled; only when the
    // clock moves on by one second does question 2 appear with the buttons enabled again.
    assertEquals("1", AppHost.text(quiz.findViewById(R.id.tvQNo), 0));
    assertFalse(right.isEnabled());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals("2", AppHost.text(quiz.findViewById(R.id.tvQNo), 0));
    assertTrue(right.isEnabled());

    Button wrong = option(false);
    wrong.performClick();
    assertEquals(quiz.getResources().getColor(R.color.colorRed), ((ColorDrawable) wrong.getBackground()).getColor());
    String answer = option(true).getText().toString();
    // The wrong-answer dialog must name the right option, read from the button that holds the
    // answer.
    assertTrue(dialogText((AlertDialog) ShadowDialog.getLatestDialog()).contains("Wrong |Correct Answer: " + answer));
    assertEquals(2, db.getUserResponses().size());
    // Storing the second and last answer opens QuizResult.
    AppHost.started(QuizResult.class);
    // The finished quiz takes no further answer, and back from the result does not return to it.
    assertFalse(wrong.isEnabled());
    assertTrue(quiz.isFinishing());
  }

  @Test
  public void closingTheAnswerDialogWithBackStillBringsTheNextQuestion() {
    option(false).performClick();
    // Cancelling with back must lead to the next question just as OK does.
    ShadowDialog.getLatestDialog().onBackPressed();
    shadowOf(Looper.getMainLooper()).idle();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals("2", AppHost.text(quiz.findViewById(R.id.tvQNo), 0));
  }

  @Test
  public void theSoundImageTurnsTheMusicOffAndOn() {
    ImageView sound = (ImageView) quiz.findViewById(R.id.imageSound);
    sound.performClick();
    assertEquals(R.drawable.noaudio, shadowOf(sound.getDrawable()).getCreatedFromResId());
    sound.performClick();
    assertEquals(R.drawable.audio, shadowOf(sound.getDrawable()).getCreatedFromResId());
  }

  @Test
  public void onlyASecondBackPressWithinASecondLeaves() {
    // The field is static, so it is set to 0 here so that the first press below counts as a first
    // press.
    QuizDisplay.lastBackPressTime = 0;
    quiz.onBackPressed();
    assertEquals("Press once again to exit!", ShadowToast.getTextOfLatestToast());
    assertFalse(quiz.isFinishing());
    quiz.onBackPressed();
    // Pressed again at once, well within one second, so the activity finishes.
    assertTrue(quiz.isFinishing());
  }
}
