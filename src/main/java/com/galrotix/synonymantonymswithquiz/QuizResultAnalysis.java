/*
 * Lists every answer recorded in the last quiz in a vertical RecyclerView. The AnswerRecord rows
 * come from QuizDbHelper.getUserResponses, which holds the responses QuizDisplay stored and
 * QuizResult scored, and they are handed to AnalysisAdapter for display. A banner ad loads when
 * the screen is created, and a screen view is reported on each resume.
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

public class QuizResultAnalysis extends AppCompatActivity {

    List<AnswerRecord> answerRecords;
    QuizDbHelper quizDbHelper;
    private RecyclerView recyclerView;
    private AnalysisAdapter adapter;
    private Tracker mTracker;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result_analysis);

        //Report app activity
        mTracker = ((GoogleAnalyticsApplication) this.getApplication()).getTracker();

        getSupportActionBar().setTitle("Quiz Result Analysis");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        MobileAds.initialize(this, getString(R.string.admob_app_id));
        adView = (AdView) findViewById(R.id.adViewBannerQuizResultAnalysis);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        /** Initialize RecyclerView and LinearLayoutManager */
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_result_analysis);
        // This tells the RecyclerView that its own size does not change when the adapter content
        // changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        quizDbHelper = new QuizDbHelper(this);
        answerRecords = new ArrayList<>();

        /** Get quiz data from QuizDb*/
        answerRecords = quizDbHelper.getUserResponses();
        // The adapter gets the list returned by getUserResponses, which replaces the empty
        // ArrayList created just above.
        adapter = new AnalysisAdapter(answerRecords);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        // This layout manager replaces the one set earlier, so this vertical LinearLayoutManager
        // is the one in use.
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("Quiz Result Analysis");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
