/*
 * Checks that the button on the main screen opens WordWithMeaning, which has the title Let's Learn
 * and lists every stored word with its Hindi meaning, synonym and antonym. No feed server runs, so
 * only the two inserted words appear.
 */
package com.galrotix.synonymantonymswithquiz;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WordWithMeaningTest {

  @Test
  public void letsLearnListsEveryWordInOrderWithItsMeaningSynonymAndAntonym() {
    QuizDbHelper db = new QuizDbHelper(RuntimeEnvironment.getApplication());
    db.insertWord(1, "Calm", "शांत", "Peaceful", "Agitated");
    // Inserted second and with the higher id.
    db.insertWord(2, "Abundant", "प्रचुर", "Plentiful", "Scarce");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Removes the UpdateData intent from the queue, so next finds the WordWithMeaning intent.
    AppHost.started(UpdateData.class);
    main.findViewById(R.id.btnLearn).performClick();
    WordWithMeaning learn = AppHost.next(WordWithMeaning.class);

    assertEquals("Let's Learn", learn.getSupportActionBar().getTitle());
    RecyclerView list = (RecyclerView) learn.findViewById(R.id.recycler_view_word_with_meaning);
    assertEquals(2, list.getChildCount());
    // Abundant is listed first although it was inserted second with the higher id, so the list
    // follows neither insertion order nor ascending id.
    assertEquals("Abundant", AppHost.text(list.getChildAt(0), R.id.tvWord));
    View calm = list.getChildAt(1);
    assertEquals("Calm", AppHost.text(calm, R.id.tvWord));
    // Each field after the word is shown with its label in front.
    assertEquals("Hindi: शांत", AppHost.text(calm, R.id.tvHindi));
    assertEquals("Synonym: Peaceful", AppHost.text(calm, R.id.tvSynonym));
    assertEquals("Antonym: Agitated", AppHost.text(calm, R.id.tvAntonym));
  }
}
