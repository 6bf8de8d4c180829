/*
 * Checks the launch path: MainActivity starts UpdateData, lists the categories and the developer
 * stored in the database, and a tap on a row opens QuizDisplay for that category. No feed server
 * runs, so every row shown comes from the inserts at the start of the test.
 */
package com.galrotix.synonymantonymswithquiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void startSyncsListsTheCategoriesAndATapOpensThatQuiz() {
    AppHost.media();
    QuizDbHelper db = new QuizDbHelper(RuntimeEnvironment.getApplication());
    // Category 2 is inserted before category 1, but row 0 must show Quiz 1, so the list is not in
    // insertion order.
    db.insertCatQuiz(2, "Quiz 2", "Calm");
    db.insertCatQuiz(1, "Quiz 1", "Brave");
    // The only question belongs to category 2, which is the row that is tapped later.
    db.insertQuiz(2, 9, "Synonym of Calm", "Peaceful", "Peaceful", "Agitated", "Loud", "Angry", "Calm is peaceful.");
    db.insertDeveloper(1, "Sample Developer");

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Takes the UpdateData intent off the started-activity queue, so the next call finds the
    // QuizDisplay intent.
    AppHost.started(UpdateData.class);
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_view_cat_quiz);
    assertEquals(2, list.getChildCount());
    assertEquals("Quiz 1", AppHost.text(list.getChildAt(0), R.id.tvQuizNo));
    assertEquals("Calm", AppHost.text(list.getChildAt(1), R.id.tvWordsTaken));
    assertEquals("Sample Developer", AppHost.text(main.findViewById(R.id.tvDeveloper), 0));

    // Row 1 is category 2, so the quiz title is Quiz 2 and it shows that category's one question.
    list.getChildAt(1).performClick();
    QuizDisplay quiz = AppHost.next(QuizDisplay.class);
    assertEquals("Quiz 2", AppHost.text(quiz.findViewById(R.id.tvQuizNo), 0));
    assertEquals("Synonym of Calm", AppHost.text(quiz.findViewById(R.id.quiz_question), 0));
  }
}
