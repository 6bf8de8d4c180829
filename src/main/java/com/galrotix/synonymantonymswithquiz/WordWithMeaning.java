/*
 * Shows every word from the local database as a scrollable list under a banner ad. All rows are
 * read from QuizDbHelper.getAllWords on the main thread in onCreate and handed to a WordAdapter.
 * The list reflects the database only at creation, so words downloaded later appear the next time
 * the screen opens. Analytics records a screen view on each resume.
 */
package com.galrotix.synonymantonymswithquiz;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

public class WordWithMeaning extends AppCompatActivity {

  private RecyclerView recyclerView;
  private WordAdapter adapter;
  QuizDbHelper dbHelper;
  private List<WordEntry> words;

  private Tracker tracker;
  private AdView adView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_word_with_meaning);

    // Throws ClassCastException unless the application object is a GoogleAnalyticsApplication.
    GoogleAnalyticsApplication analyticsApplication = (GoogleAnalyticsApplication) getApplication();
    MobileAds.initialize(this,getString(R.string.admob_app_id));
    adView = (AdView) findViewById(R.id.adViewBannerLearn);

    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);

    tracker = analyticsApplication.getTracker();
    // getSupportActionBar returns null when the theme has no action bar, so these calls rely on
    // one being present.
    getSupportActionBar().setTitle("Let's Learn");
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    //***Layout, RecyclerView, Fetching Data from Database and binding Data ***//
    recyclerView = (RecyclerView) findViewById(R.id.recycler_view_word_with_meaning);
    // Tells RecyclerView that item changes never resize the view itself, so it can skip relayout.
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    dbHelper = new QuizDbHelper(this);
    words = new ArrayList<WordEntry>();
    // Synchronous read of all words ordered by word; an empty table gives an empty list and a
    // blank screen.
    words = dbHelper.getAllWords();
    adapter = new WordAdapter(words);
    //***Layout, RecyclerView, Fetching Data from Database and binding Data Ends ***//

    //*** Setting Layout Manager ***//
    LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
    recyclerView.setLayoutManager(llm);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setAdapter(adapter);

  }


  @Override
  protected void onResume() {
    super.onResume();
    tracker.setScreenName("Word With Meaning");
    tracker.send(new HitBuilders.ScreenViewBuilder().build());
  }


}
