package com.galrotix.synonymantonymswithquiz;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Collections;
import java.util.List;

/**
 * Quiz screen for one category. It shows the questions in shuffled order, records each answer
 * through QuizDbHelper for the result screens, and opens QuizResult after the last question has
 * been answered.
 */
public class QuizDisplay extends AppCompatActivity implements View.OnClickListener {
    int categoryId;
    int currentIndex;
    int totalQuestions;
    int answeredCount;
    String correctAnswer;
    String selectedAnswer;
    TextView quizNumberText;
    String quizTitle;
    TextView questionText;
    Button optionOneButton, optionTwoButton, optionThreeButton, optionFourButton;
    TextView questionNumberText;
    String optionA, optionB, optionC, optionD, explanation, currentQuestion;
    int progressStep;
    ImageView soundToggleImage;
    /* Handler used to show the next question after one second */
    private Handler handler;
    List<QuizQuestion> quizQuestions;
    QuizDbHelper quizDbHelper, responseDbHelper;
    ProgressBar progressBar;
    /* Sound effects for correct and incorrect answers */
    private SoundEffectPlayer soundEffectPlayer;
    /* Background music player */
    private BackgroundMusicPlayer musicPlayer;
    int progress;
    GlobalState globalState;
    int soundState;
    private Tracker tracker;
    private AdView adView;
    AlertDialog.Builder builder;
    public static long lastBackPressTime = 0;

    //Show Quiz question, options and explanation
    @SuppressLint("SetTextI18n")
    private void showQuestion(int i) {
        //Update Question Bar progress
        progress += progressStep;
        progressBar.setProgress(progress);

        AdRequest adRequest = new AdRequest.Builder().build();

        //Show Quiz Number
        questionNumberText.setText(totalQuestions + "");
        // answeredCount is 1-based. It numbers the question on screen and is also the key passed
        // to insertUserResponse, so it must be incremented before an answer is recorded.
        answeredCount++;
        questionNumberText.setText(answeredCount + "");

        //Show question text and four options
        questionText.setText(quizQuestions.get(i).getQuestion());
        optionOneButton.setText(quizQuestions.get(i).getOptionA());
        optionTwoButton.setText(quizQuestions.get(i).getOptionB());
        optionThreeButton.setText(quizQuestions.get(i).getOptionC());
        optionFourButton.setText(quizQuestions.get(i).getOptionD());
        /** Keep correct answer for comparison*/
        correctAnswer = quizQuestions.get(i).getAnswer();

        /** Keep question, options and explanation to be used in QuizResultAnalysis*/
        currentQuestion = quizQuestions.get(i).getQuestion();
        optionA = quizQuestions.get(i).getOptionA();
        optionB = quizQuestions.get(i).getOptionB();
        optionC = quizQuestions.get(i).getOptionC();
        optionD = quizQuestions.get(i).getOptionD();
        explanation = quizQuestions.get(i).getExplanation();

        // A new banner request is made for each question shown.
        adView.loadAd(adRequest);
    }

    private void resetOptionBackgrounds() {
        optionOneButton.setBackgroundResource(R.drawable.round_rect_quiz_option_button);
        optionTwoButton.setBackgroundResource(R.drawable.round_rect_quiz_option_button);
        optionThreeButton.setBackgroundResource(R.drawable.round_rect_quiz_option_button);
        optionFourButton.setBackgroundResource(R.drawable.round_rect_quiz_option_button);
    }

    private void enableOptions() {
                /** Enable all four option button*/
                optionOneButton.setEnabled(true);
                optionTwoButton.setEnabled(true);
                optionThreeButton.setEnabled(true);
                optionFourButton.setEnabled(true);
    }

    private void disableOptions() {
                /** Disable all four option button to prevent user from further answering when
                 * a user has already answered */
                optionOneButton.setEnabled(false);
                optionTwoButton.setEnabled(false);
                optionThreeButton.setEnabled(false);
                optionFourButton.setEnabled(false);
    }

    private void scheduleNextQuestion() {
        // Answer checked, disable the buttons
        disableOptions();


            // When the answered question was the last one, no runnable is posted. The options stay
            // disabled, and openResultIfFinished, called after the dialog, takes over.
            if (currentIndex < totalQuestions) {
        //After one second reset the options background color,
        //show the next question and enable all four option buttons
                Runnable nextQuestionRunnable = new Runnable() {
                        @Override
                         public void run() {
                        //Change all button backgrounds back to normal
                            resetOptionBackgrounds();
                            // currentIndex is advanced here, inside the delayed runnable, rather
                            // than when the answer is clicked. So during the one second wait, and
                            // while the dialog is open, currentIndex still points at the question
                            // just shown.
                            showQuestion(currentIndex++);
                            enableOptions();
                        }
                };

                handler.postDelayed(nextQuestionRunnable, 1000);
        }

    }

    public void openResultIfFinished() {
        // This is true once the final question is on screen, because showQuestion is always called
        // with currentIndex++ beforehand. With 10 questions, the 10th showing leaves currentIndex
        // at 10, so answering it opens the result.
        if (currentIndex >= totalQuestions) {
            disableOptions();
            Intent intentOpenResultActivity = new Intent(QuizDisplay.this, QuizResult.class);
            intentOpenResultActivity.putExtra("catid", categoryId);
            startActivity(intentOpenResultActivity);
            finish();
        }
    }

    /**
     * Shows the feedback prepared on builder. Pressing OK, or closing it with back or a tap
     * outside, schedules the next question.
     */
    public void showAnswerDialog() {
// Specifying a listener allows you to take an action before dismissing the dialog.
        // The dialog is automatically dismissed when a dialog button is clicked.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                scheduleNextQuestion();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                scheduleNextQuestion();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
        // On the last question the answer dialog is closed right away, so no OK tap is needed
        // before the result screen opens.
        if (currentIndex >= totalQuestions) {
            dialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // lastBackPressTime is static, so it persists across instances of this activity. Two
        // presses less than 1000 ms apart exit; a single press only shows the toast.
        if (lastBackPressTime + 1000 > System.currentTimeMillis()) {
            // Second back pressed within one second; exit
            super.onBackPressed();
            musicPlayer.stop();

        } else {
            // First back pressed
            Toast.makeText(getBaseContext(), "Press once again to exit!",
                    Toast.LENGTH_SHORT).show();
        }
        // This is updated on every press, including the press that exits, so a third quick press
        // also counts as a second press.
        lastBackPressTime = System.currentTimeMillis();
    }

//Checks correct answer after user clicks on one of four option buttons
    @Override
    public void onClick(View v) {

        // All four branches follow the same order: record the response, compare it with
        // correctAnswer, play a sound, colour the button, show the dialog, then check for the end.
        // Changes made to one branch need to be mirrored in the others.
        switch (v.getId()) {
            case R.id.btn_one:
                /** Keep selected answer for comparison*/
                selectedAnswer = optionOneButton.getText().toString();

        /** Add quiz question, options, user selected answer, correct answer
         * and explanation to QuizDb which will be shown in QuizResultAnalysis*/
                responseDbHelper.insertUserResponse(answeredCount, "Q" + answeredCount + "." + currentQuestion, correctAnswer, "A. " + optionA, "B. " + optionB, "C. " + optionC, "D. " + optionD, selectedAnswer, explanation);
            /** Analyze user answer */
                if (optionOneButton.getText().equals(correctAnswer)) {
                    //Sound Effect
                    if (soundState % 2 == 0) {
                        soundEffectPlayer.play(false, R.raw.correct);
                    }
            /** Button one color turn green, user has selected correct answer */
                    optionOneButton.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                    /** Show explanation in AlertDialog with correct answer and explanation */
                    builder.setTitle("Your Answer is Right ");
                    builder.setMessage("Your Answer: " + correctAnswer + "\n\n" + explanation);
                    builder.setIcon(R.drawable.right);
                /* Show Correct answer Dialog */
                    showAnswerDialog();

                } else {
            /** Selected answer is not correct then Show explanation which include
             * correct answer and short explanation */
                    builder.setTitle("Your Answer is Wrong ");
                    builder.setMessage("Correct Answer: " + correctAnswer + "\n\n" + explanation);
                    builder.setIcon(R.drawable.wrong);
                    showAnswerDialog();
                    //Sound Effects
                    if (soundState % 2 == 0) {
                        soundEffectPlayer.play(false, R.raw.wrong);
                    }
            /** Button one color turn red, user has selected wrong answer */
                    optionOneButton.setBackgroundColor(getResources().getColor(R.color.colorRed));
                }

                openResultIfFinished();
                break;

            case R.id.btn_two:
                /** Keep selected answer for comparison*/
                selectedAnswer = optionTwoButton.getText().toString();

        /** Add quiz question, options, user selected answer, correct answer
         * and explanation to QuizDb which will be shown in QuizResultAnalysis*/
                responseDbHelper.insertUserResponse(answeredCount, "Q" + answeredCount + "." + currentQuestion, correctAnswer, "A. " + optionA, "B. " + optionB, "C. " + optionC, "D. " + optionD, selectedAnswer, explanation);

                if (optionTwoButton.getText().equals(correctAnswer)) {
                    //Sound Effect
                    if (soundState % 2 == 0) {
                        soundEffectPlayer.play(false, R.raw.correct);
                    }
                    /** Button two color turn green, user has selected correct answer */
                    optionTwoButton.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                /* Show explanation in AlertDialog with correct answer and explanation */
                    builder.setTitle("Your Answer is Right ");
                    builder.setMessage("Your Answer: " + correctAnswer + "\n\n" + explanation);
                    builder.setIcon(R.drawable.right);
                    showAnswerDialog();
                } else {
            /** Selected answer is not correct then Show explanation which include
             * correct answer and short explanation */
                    builder.setTitle("Your Answer is Wrong ");
                    builder.setMessage("Correct Answer: " + correctAnswer + "\n\n" + explanation);
                    builder.setIcon(R.drawable.wrong);
                    showAnswerDialog();
                    //Sound Effect
                    if (soundState % 2 == 0) {
                        soundEffectPlayer.play(false, R.raw.wrong);
                    }
            /** Button two color turn red, user has selected wrong answer */
                    optionTwoButton.setBackgroundColor(getResources().getColor(R.color.colorRed));
                }

                openResultIfFinished();
                break;

            case R.id.btn_three:
                /** Keep selected answer for comparison*/
                selectedAnswer = optionThreeButton.getText().toString();

        /** Add quiz question, options, user selected answer, correct answer
         * and explanation to QuizDb which will be shown in QuizResultAnalysis*/
                responseDbHelper.insertUserResponse(answeredCount, "Q" + answeredCount + "." + currentQuestion, correctAnswer, "A. " + optionA, "B. " + optionB, "C. " + optionC, "D. " + optionD, selectedAnswer, explanation);
                if (optionThreeButton.getText().equals(correctAnswer)) {
                    //Sound Effect
                    if (soundState % 2 == 0) {
                        soundEffectPlayer.play(false, R.raw.correct);
                    }

                    /** Button three color turn green, user has selected correct answer */
                    optionThreeButton.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                /* Show explanation in AlertDialog with correct answer and explanation */
                    builder.setTitle("Your Answer is Right ");
                    builder.setMessage("Your Answer: " + correctAnswer + "\n\n" + explanation);
                    builder.setIcon(R.drawable.right);
                    showAnswerDialog();
                } else {
            /** Selected answer is not correct then Show explanation which include
             * correct answer and short explanation */
                    builder.setTitle("Your Answer is Wrong ");
                    builder.setMessage("Correct Answer: " + correctAnswer + "\n\n" + explanation);
                    builder.setIcon(R.drawable.wrong);
                    showAnswerDialog();
                    //Sound Effect
                    if (soundState % 2 == 0) {
                        soundEffectPlayer.play(false, R.raw.wrong);
                    }
                    /** Button three color turn red, user has selected wrong answer */
                    optionThreeButton.setBackgroundColor(getResources().getColor(R.color.colorRed));
                }
                openResultIfFinished();
                break;

            case R.id.btn_four:
                /** Keep selected answer for comparison*/
                selectedAnswer = optionFourButton.getText().toString();

        /** Add quiz question, options, user selected answer, correct answer
         * and explanation to QuizDb which will be shown in QuizResultAnalysis*/
                responseDbHelper.insertUserResponse(answeredCount, "Q" + answeredCount + "." + currentQuestion, correctAnswer, "A. " + optionA, "B. " + optionB, "C. " + optionC, "D. " + optionD, selectedAnswer, explanation);
                if (optionFourButton.getText().equals(correctAnswer)) {
                    // Sound Effect
                    if (soundState % 2 == 0) {
                        soundEffectPlayer.play(false, R.raw.correct);
                    }
                    /** Button Four color turn green, user has selected correct answer */
                    optionFourButton.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                /* Show explanation in AlertDialog with correct answer and explanation */
                    builder.setTitle("Your Answer is Right ");
                    builder.setMessage("Your Answer: " + correctAnswer + "\n\n" + explanation);
                    builder.setIcon(R.drawable.right);
                    showAnswerDialog();
                } else {
            /** Selected answer is not correct then Show explanation which include
             * correct answer and short explanation */
                    builder.setTitle("Your Answer is Wrong ");
                    builder.setMessage("Correct Answer: " + correctAnswer + "\n\n" + explanation);
                    builder.setIcon(R.drawable.wrong);
                    showAnswerDialog();
                    //Sound Effect
                    if (soundState % 2 == 0) {
                        soundEffectPlayer.play(false, R.raw.wrong);
                    }
                    /** Button four color turn red, user has selected wrong answer */
                    optionFourButton.setBackgroundColor(getResources().getColor(R.color.colorRed));
                }

                openResultIfFinished();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_display);

        //AnalyticsTracking Code start
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        getSupportActionBar().setTitle("Playing Quiz");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        MobileAds.initialize(this, getString(R.string.admob_app_id));
        adView = (AdView) findViewById(R.id.adViewBannerQuizDisplay);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //Report app activity
        tracker = application.getTracker();
        globalState = new GlobalState();

        // Initialize sound effects player and background music player
        soundEffectPlayer = new SoundEffectPlayer(this);
        musicPlayer = new BackgroundMusicPlayer(this);

        // Instantiate quiz dbHelper object to record user response
        responseDbHelper = new QuizDbHelper(this);

        // Clear previous user response records from QuizDb by calling method clearUserResponses()
        responseDbHelper.clearUserResponses();

        // Initialize builder object
        builder = new AlertDialog.Builder(this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        //Changing progressbar progress color
        progressBar.getProgressDrawable().setColorFilter(
                ContextCompat.getColor(this, R.color.colorGreen), PorterDuff.Mode.SRC_IN);
        //Reset progressbar height
        progressBar.setScaleY(5f);
        //Set Default progressbar progress
        progressBar.setProgress(30);

        //Start background music
        musicPlayer.play(R.raw.quizmusic);

        soundToggleImage = (ImageView) findViewById(R.id.imageSound);
        soundToggleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored toggle count is read and then incremented. An even count before the
                // increment turns audio off, and an odd count turns it back on. The count is kept
                // in GlobalState through getSoundToggleCount and setSoundToggleCount.
                soundState = globalState.getSoundToggleCount();
                if (soundState % 2 == 0) {
                    soundToggleImage.setImageResource(R.drawable.noaudio);
                    musicPlayer.stop();
                } else {
                    soundToggleImage.setImageResource(R.drawable.audio);
                    musicPlayer.play(R.raw.quizmusic);
                }
                ++soundState;
                globalState.setSoundToggleCount(soundState);
            }
        });

        currentIndex = 0;
        progress = 0;
        answeredCount = 0;

        //Handler used to schedule the next question
        handler = new Handler();

        //get categoryId from the global state
        categoryId = globalState.getCategoryId();

        //get category title from the global state
        quizTitle = globalState.getHeading();

        questionNumberText = (TextView) findViewById(R.id.tvQNo);
        quizNumberText=(TextView)findViewById(R.id.tvQuizNo);
        quizNumberText.setText(quizTitle);

        //Get complete Quiz question data from Database
        quizDbHelper = new QuizDbHelper(this);
        // The category comes from GlobalState.getCategoryId. An empty list leaves totalQuestions at
        // 0, so no question is shown.
        quizQuestions = quizDbHelper.getQuizQuestions(categoryId);
        totalQuestions = quizQuestions.size();
        progressBar.setMax(100);
        progressStep = 10;
        progressBar.setProgress(0);

        questionText = (TextView) findViewById(R.id.quiz_question);
        optionOneButton = (Button) findViewById(R.id.btn_one);
        optionOneButton.setOnClickListener(this);
        optionTwoButton = (Button) findViewById(R.id.btn_two);
        optionTwoButton.setOnClickListener(this);
        optionThreeButton = (Button) findViewById(R.id.btn_three);
        optionThreeButton.setOnClickListener(this);
        optionFourButton = (Button) findViewById(R.id.btn_four);
        optionFourButton.setOnClickListener(this);
        //Shuffle Quiz Question data on each execution

        Collections.shuffle(quizQuestions);
        if (currentIndex < totalQuestions) {
            showQuestion(currentIndex++);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        musicPlayer.stop();
        // On pause, music stops and the sound count is reset to 0, which means sound effects are
        // back on after resuming.
        globalState.setSoundToggleCount(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        tracker.setScreenName("Quiz Display");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        // The count was reset on pause, so sound comes back on: effects, icon and music.
        soundState = 0;
        soundToggleImage.setImageResource(R.drawable.audio);
        musicPlayer.play(R.raw.quizmusic);
    }
}
