package com.galrotix.synonymantonymswithquiz;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley request queue.
 */
public class AppController {

  private static AppController instance;
  private RequestQueue requestQueue;

  private AppController(Context context) {
    // The application context, so the queue does not keep the first screen that asked for it.
    requestQueue = Volley.newRequestQueue(context.getApplicationContext());
  }

  /**
   * Synchronized so two first callers cannot build two queues; once the instance exists, the
   * context passed in is ignored.
   */
  public static synchronized AppController getInstance(Context context) {
    if (instance == null) {
      instance = new AppController(context);
    }
    return instance;
  }

  public <T> void addToRequestQueue(Request<T> request) {
    requestQueue.add(request);
  }
}
