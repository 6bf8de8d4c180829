/*
 * Downloads the word, category, question and developer content from four JSON endpoints with
 * Volley and stores it through QuizDbHelper. A fifth endpoint supplies a version number. syncData
 * compares versionFromDevice with versionFromWeb in SharedPreferences to decide whether to reload.
 * A reload clears the content tables, queues the four fetches and records the web version as the
 * device version. Each fetch's success listener inserts one row per array element, and any fetch
 * failure calls markOutOfDate so the next launch reloads. The web version used is the one saved by
 * an earlier launch's response.
 */
package com.galrotix.synonymantonymswithquiz;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateData extends AppCompatActivity {
  private String wordUrl = "http://quizdata.example/synant/p1wordwithmeaning.php";
  private String catQuizUrl = "http://quizdata.example/synant/p5catquiz.php";
  private String quizUrl = "http://quizdata.example/synant/p2quiz.php";
  private String developerUrl = "http://quizdata.example/synant/p4developer_info.php";
  private String versionUrl = "http://quizdata.example/synant/p3version_info.php";
  /**
   * Holds versionFromDevice and versionFromWeb in the private "mypref" file.
   */
  SharedPreferences prefs;
  int deviceVersion;
  int webVersion;
  QuizDbHelper dbHelper;
  Toast toast;
  TextView toastView;
  CountDownTimer toastTimer = null;
  private Tracker tracker;
  long lastBackPressTime;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_update_data);

    dbHelper = new QuizDbHelper(this);
    // Must be set before syncData, which reads it at once.
    prefs = getSharedPreferences("mypref", Context.MODE_PRIVATE);
    syncData();
    // The activity finishes right after syncData has only queued the requests, so no sync result
    // is awaited here.
    this.finish();
  }

  @Override
  protected void onResume() {
    super.onResume();
    //send activity screen name
    tracker.setScreenName("Main Activity");
    //send a screen view
    tracker.send(new HitBuilders.ScreenViewBuilder().build());
  }

  public void fetchWords() {
    JsonArrayRequest wordReq = new JsonArrayRequest(Request.Method.GET, wordUrl, null, new Response.Listener<JSONArray>() {
      @Override
      public void onResponse(JSONArray response) {

        try {
          // Each element becomes one insertWord call. A missing key throws JSONException and ends
          // the loop, leaving the rows already inserted in place.
          for (int i = 0; i < response.length(); i++) {
            JSONObject obj = response.getJSONObject(i);
            Integer id = obj.getInt("_id");
            String word = obj.getString("word");
            String hindi = obj.getString("hindi");

            String synonym = obj.getString("synonym");
            String antonym = obj.getString("antonym");
            dbHelper.insertWord(id,word, hindi, synonym,antonym);
          }

        } catch (JSONException e) {
          e.printStackTrace();
          // With the device version at 0, the next launch finds it below the saved web version and
          // clears and reloads everything.
          markOutOfDate();
        }

      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        // Shows the Volley error message for a failed request; nothing is retried now, and
        // markOutOfDate has the next launch reload everything.
        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
        markOutOfDate();
      }
    });

    AppController.getInstance(this).addToRequestQueue(wordReq);
  }

  /** Check if there is Internet Connectivity **/
  public boolean isNetworkAvailable() {
    // True only when an active network exists and reports connected; when there is no active
    // network the info is null, which gives false.
    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
  }

 public void syncData() {

    if (isNetworkAvailable()) {
      // The key is absent only before the first sync, so this branch is the normal relaunch path.
      if (prefs.contains("versionFromDevice")) {
        // Only queues the request. The response is delivered on the main thread after this method
        // returns, so the reads below see the versionFromWeb saved by an earlier launch.
        fetchVersionInfo();
        SharedPreferences prefs = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        deviceVersion = prefs.getInt("versionFromDevice", 0);
        webVersion = prefs.getInt("versionFromWeb", 0);

        // Worked case: device 3 and web 3 returns here with no download and no toast. Device 0
        // after a failure and web 3 reloads and stores 3. If the saved web version is 0, a device
        // value of 0 also counts as current, so nothing reloads.
        if (deviceVersion >= webVersion) return;
        else {
          // The content tables are emptied first because inserts append without replacing, and
          // rows with duplicate _id values would otherwise pile up.
          dbHelper.clearContent();
          fetchWords();
          fetchDeveloperInfo();
          fetchCatQuizzes();
          fetchQuizzes();

          // The new version is stored as soon as the requests are queued, not when their inserts
          // finish; a feed that then fails sets it back through markOutOfDate.
          SharedPreferences.Editor editor = prefs.edit();
          editor.putInt("versionFromDevice", webVersion);
          editor.commit();

        }
      } else {
        // On a first launch versionFromWeb has not been saved yet, so 0 is stored as the device
        // version. The next launch then compares 0 with the fetched web version and reloads if
        // that is higher.
        fetchVersionInfo();
        SharedPreferences prefs = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        webVersion = prefs.getInt("versionFromWeb", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("versionFromDevice", webVersion);
        editor.commit();

        fetchWords();
        fetchDeveloperInfo();
        fetchCatQuizzes();
        fetchQuizzes();


      }
      // Shown on both download paths, but skipped by the early return when the device is already
      // current.
      Toast.makeText(UpdateData.this, "Data Syncing in Progress, please wait...... ", Toast.LENGTH_LONG).show();
    } else {
      toast = new Toast(this);
      toastView = new TextView(this);
      toastView.setTextColor(Color.parseColor("#fafafa"));
      toastView.setTextSize(17.0f);
      toastView.setText("Oops!..No Internet. Please check your network connection to sync data.");
      toastView.setPadding(20, 20, 20, 23);
      toast.setView(toastView);
      toast.getView().setBackgroundResource(R.drawable.toast_message_style);
      // CountDownTimer(4000, 1000) calls onTick about once a second for four seconds. Each tick
      // shows the toast again so it stays up longer than one toast lasts, and onFinish then
      // cancels it.
      toastTimer = new CountDownTimer(4000, 1000) {
        public void onTick(long millisUntilFinished) {
          toast.show();
        }

        public void onFinish() {
          toast.cancel();
        }
      }.start();

    }
  }

  public void fetchCatQuizzes() {
    JsonArrayRequest catQuizReq = new JsonArrayRequest(Request.Method.GET, catQuizUrl, null, new Response.Listener<JSONArray>() {
      @Override
      public void onResponse(JSONArray response) {
        try {
          for (int i = 0; i < response.length(); i++) {
            JSONObject obj = response.getJSONObject(i);
            Integer id = obj.getInt("_id");
            String quizNo = obj.getString("quizno");
            String wordsTaken = obj.getString("wordstaken");
            // Each array element becomes one catquiz row. The JSON _id becomes the id that
            // CatQuizAdapter later passes to GlobalState as the category id.
            dbHelper.insertCatQuiz(id, quizNo, wordsTaken);

          }

        } catch (JSONException e) {
          e.printStackTrace();
          markOutOfDate();
        }

      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
        markOutOfDate();
      }
    });

    AppController.getInstance(this).addToRequestQueue(catQuizReq);
  }

  public void fetchQuizzes() {

    JsonArrayRequest quizReq = new JsonArrayRequest(Request.Method.GET, quizUrl, null, new Response.Listener<JSONArray>() {
      @Override
      public void onResponse(JSONArray response) {
        try {
          for (int i = 0; i < response.length(); i++) {
            JSONObject obj = response.getJSONObject(i);
            Integer catId = obj.getInt("catid");
            Integer id = obj.getInt("_id");
            String question = obj.getString("question");

            String answer = obj.getString("answer");
            String optionA = obj.getString("opta");
            String optionB = obj.getString("optb");
            String optionC = obj.getString("optc");
            String optionD = obj.getString("optd");
            String explanation = obj.getString("explanation");
            // The feed's catid must match a catquiz _id for the question to appear under that
            // category.
            dbHelper.insertQuiz(catId, id, question, answer, optionA, optionB, optionC, optionD, explanation);
          }

        } catch (JSONException e) {
          e.printStackTrace();
          markOutOfDate();
        }

      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
        markOutOfDate();
      }
    });

    AppController.getInstance(this).addToRequestQueue(quizReq);

  }
  public void fetchDeveloperInfo() {

    JsonArrayRequest developerReq = new JsonArrayRequest(Request.Method.GET, developerUrl, null, new Response.Listener<JSONArray>() {
      @Override
      public void onResponse(JSONArray response) {
        try {
          for (int i = 0; i < response.length(); i++) {
            JSONObject obj = response.getJSONObject(i);
            Integer id = obj.getInt("_id");
            String developer = obj.getString("developer");
            dbHelper.insertDeveloper(id, developer);

          }

        } catch (JSONException e) {
          e.printStackTrace();
          markOutOfDate();
        }

      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
        markOutOfDate();
      }
    });

    AppController.getInstance(this).addToRequestQueue(developerReq);

  }

  /**
   * Saves each element's _id as versionFromWeb, so when there are several elements the last one
   * wins. The returned value is the webVersion field as it stands at queuing time, not the fetched
   * number, which arrives later.
   */
  public int fetchVersionInfo() {

    final SharedPreferences.Editor editor = prefs.edit();
    JsonArrayRequest versionReq = new JsonArrayRequest(Request.Method.GET, versionUrl, null, new Response.Listener<JSONArray>() {
      @Override
      public void onResponse(JSONArray response) {
        int version;
        try {
          for (int i = 0; i < response.length(); i++) {
            JSONObject obj = response.getJSONObject(i);
            version = obj.getInt("_id");
            editor.putInt("versionFromWeb", version);
            editor.commit();
          }

        } catch (JSONException e) {
          // A malformed version reply is only logged; it does not mark the content out of date.
          e.printStackTrace();
        }

      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
      }
    });

    AppController.getInstance(this).addToRequestQueue(versionReq);
    return webVersion;
  }

  /** Sets the device version to 0 after a feed failed, so the next launch reloads all content. */
  void markOutOfDate() {
    // commit writes synchronously, so the 0 is on disk before the listener returns.
    prefs.edit().putInt("versionFromDevice", 0).commit();
  }

  @Override
  public void onBackPressed() {
    // Two presses within 1000 ms exit: a press at 5000 followed by one at 5600 passes, since 6000
    // > 5600. lastBackPressTime starts at 0, so the first press only shows the hint.
    if (lastBackPressTime + 1000 > System.currentTimeMillis()) {
      super.onBackPressed();
    } else {
      Toast.makeText(getBaseContext(), "Press once again to exit!", Toast.LENGTH_SHORT).show();
    }
    lastBackPressTime = System.currentTimeMillis();
  }


}
