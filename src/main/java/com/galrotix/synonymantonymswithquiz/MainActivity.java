package com.galrotix.synonymantonymswithquiz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher screen: syncs the feeds, lists the quiz categories, opens the word list and shows the
 * developer.
 */
public class MainActivity extends AppCompatActivity {

  private CatQuizAdapter adapter;
  /**
   * The adapter shares this list, so onResume refills it in place rather than replacing it.
   */
  private List<CatQuiz> catQuizzes = new ArrayList<CatQuiz>();
  QuizDbHelper dbHelper;
  TextView developerText;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    // UpdateData queues the feed requests and finishes at once, so the feeds sync at every launch.
    startActivity(new Intent(this, UpdateData.class));

    // Created before onResume, which reads the categories and the developer through it.
    dbHelper = new QuizDbHelper(this);
    developerText = (TextView) findViewById(R.id.tvDeveloper);
    RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view_cat_quiz);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new CatQuizAdapter(catQuizzes);
    recyclerView.setAdapter(adapter);

    findViewById(R.id.btnLearn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(MainActivity.this, WordWithMeaning.class));
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloaded on every resume, so categories that synced while another screen was in front show.
    catQuizzes.clear();
    // Clearing first keeps repeated resumes from listing a category twice.
    catQuizzes.addAll(dbHelper.getCatQuizzes());
    adapter.notifyDataSetChanged();
    // The developer line is re-read on each resume too, so a sync can change it.
    developerText.setText(dbHelper.getDeveloper());
  }
}
