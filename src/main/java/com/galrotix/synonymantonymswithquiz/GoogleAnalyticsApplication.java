package com.galrotix.synonymantonymswithquiz;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The app's Application; it gives every screen the same analytics Tracker.
 */
public class GoogleAnalyticsApplication extends Application {

  private Tracker tracker;

  /**
   * Synchronized so the tracker is created only once, on first use, even when two threads ask
   * together.
   */
  public synchronized Tracker getTracker() {
    if (tracker == null) {
      tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
    }
    return tracker;
  }
}
