/*
 * Scores the quiz just played. It reads the answers QuizDisplay stored through QuizDbHelper,
 * counts how many selected answers exactly equal the correct answer, and shows the counts, a
 * percentage, a rating message and a CircleView title. An attempt counter kept in GlobalState
 * rises by one on each result screen and decides whether an interstitial ad is shown before
 * QuizResultAnalysis opens; closing the ad then opens that screen. Other buttons replay the quiz,
 * open MainActivity or send a share text.
 */
package com.galrotix.synonymantonymswithquiz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.github.pavlospt.CircleView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

public class QuizResult extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;
    TextView scorePercentageText, congratsText, correctAnswerText, wrongAnswerText, totalQuestionsText;
    int  categoryId, index, attemptCount;
    int totalCorrect, correctCount, wrongCount, percentage;
    Button playAgainButton, resultButton, mainMenuButton, homeButton, shareButton;
    String quizTitle;
    List<AnswerRecord> answerRecords;
    QuizDbHelper quizDbHelper;
    private Tracker mTracker;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result);

        //Report app activity
        mTracker = ((GoogleAnalyticsApplication) this.getApplication()).getTracker();

        getSupportActionBar().setTitle("Quiz Result");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        MobileAds.initialize(this, getString(R.string.admob_app_id));
        adView = (AdView) findViewById(R.id.adViewBannerQuizResult);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        playAgainButton = (Button) findViewById(R.id.play_again_button);
        homeButton = (Button) findViewById(R.id.main_menu_button);
        final GlobalState globalState = new GlobalState();
        // attemptCount counts result screens shown since the last interstitial. It is stored
        // through GlobalState get/setAttemptCount.
        attemptCount = globalState.getAttemptCount();
        // The counter is read, raised and written back at once, so each creation of this screen
        // adds one; the fourth result screen since a reset is the first that can show the
        // interstitial.
        ++attemptCount;
        globalState.setAttemptCount(attemptCount);


        /** Read the values kept in the global state */
        categoryId = globalState.getCategoryId();
        quizTitle = globalState.getHeading();
        resultButton = (Button) findViewById(R.id.result_button);

        congratsText = (TextView) findViewById(R.id.tvMessageCongrats);
        totalQuestionsText = (TextView) findViewById(R.id.tvTotalQuestions);
        scorePercentageText = (TextView) findViewById(R.id.tvScorePercentage);

        correctAnswerText = (TextView) findViewById(R.id.correct_answer);
        wrongAnswerText = (TextView) findViewById(R.id.wrong_answer);

        quizDbHelper = new QuizDbHelper(this);

        //Fetch user reponses from DB
        answerRecords = quizDbHelper.getUserResponses();

        //Count correct and wrong answers
        correctCount = 0;
        wrongCount = 0;
        for (index = 0; index < answerRecords.size(); index++) {
            // The match is an exact String.equals on the two stored strings, so any difference in
            // spelling or case counts as wrong. totalCorrect is a field that starts at 0 on each
            // new activity, so here it ends equal to correctCount.
            if (answerRecords.get(index).correctAnswer.equals(answerRecords.get(index).selectedAnswer)) {
                // Answer is right
                ++correctCount;
                ++totalCorrect;
            } else {
                // Answer is wrong
                ++wrongCount;
            }
        }

        correctAnswerText.setText(correctCount + "");
        wrongAnswerText.setText(wrongCount + "");

        //Percentage of correct answers
        percentage = totalCorrect * 100 / (answerRecords.size());

        totalQuestionsText.setText(answerRecords.size() + "");
        // The percentage above uses integer division, so it is truncated: 7 right out of 9 gives
        // 700 / 9 = 77, not 77.8.
        scorePercentageText.setText(percentage + "%");

        // The bands are checked from the top down, so the first match wins: 80 and up, 60 to 79,
        // 50 to 59, and below 50. For example, 77 gives "That's Good".
        if(percentage >= 80){congratsText.setText("Excellent, Keep Going");}
        else if(percentage >= 60){congratsText.setText("That's Good");}
        else if(percentage >= 50){congratsText.setText("Average Performance");}
        else{congratsText.setText("Needs improvement");}

        CircleView circleView = (CircleView) findViewById(R.id.your_score);
        circleView.setTitleText(percentage + "%");




        playAgainButton = (Button) findViewById(R.id.play_again_button);
        // This puts the stored sound toggle count back to 0, the same value QuizDisplay.onPause
        // writes.
        globalState.setSoundToggleCount(0);
        playAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No extras are passed. QuizDisplay reads the category from GlobalState, so the
                // same category is played again with a new shuffle. This screen is not finished
                // and stays under the new quiz.
                Intent intentOpenQuizActivity = new Intent(QuizResult.this, QuizDisplay.class);
                startActivity(intentOpenQuizActivity);
            }
        });

        resultButton = (Button) findViewById(R.id.result_button);
        resultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //show Interstitial Ad every 4th attempt
                if (mInterstitialAd.isLoaded() && attemptCount >= 4) {
                    globalState.setAttemptCount(1);
                    mInterstitialAd.show();

                } else {
                    Intent intentOpenQuizResultAnalysis = new Intent(QuizResult.this, QuizResultAnalysis.class);
                    startActivity(intentOpenQuizResultAnalysis);
                }

            }
        });


        mainMenuButton = (Button) findViewById(R.id.main_menu_button);
        shareButton = (Button) findViewById(R.id.share_button);

        mainMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentOpenMainActivity = new Intent(QuizResult.this, MainActivity.class);
                startActivity(intentOpenMainActivity);
            }
        });

        //Share button click listener
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Sending intent to share quiz app
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "Synonyms and Antonyms with Quiz and explanation");
                String shareText = "I recommend a free app on Synonyms and Antonyms for English grammar " +
                        "preparation which helps in building English language vocabulary and test the knowledge " +
                        "acquired through quiz.  You should try it.\n\n";
                // The link is built from the running package name, so it points to this app's
                // store page.
                shareText = shareText + " https://play.google.com/store/apps/details?id=" + getPackageName();
                i.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(i, "How do you want to share?"));
            }
        });

        //Initialize Interstitial Ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            // After a close, a fresh ad is requested so that a later press of the result button
            // can show one again.
            @Override
            public void onAdClosed() {
                // Open Analysis activity
                Intent intentOpenQuizResultAnalysis = new Intent(QuizResult.this, QuizResultAnalysis.class);
                startActivity(intentOpenQuizResultAnalysis);
                // Create new Interstitial Ad request
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A screen view is reported on every resume, not only when the screen is first created.
        mTracker.setScreenName("Quiz Result");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
