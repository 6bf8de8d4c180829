/*
 * Stand-in for Google Analytics, which no registry serves: hits are sent nowhere.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

  Tracker() {
  }

  public void setScreenName(String screenName) {
  }

  public void send(Map<String, String> hit) {
  }
}
