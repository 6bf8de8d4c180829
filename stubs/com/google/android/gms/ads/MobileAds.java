/*
 * Stand-in for Google Mobile Ads, which no registry serves: it reaches no ad network and shows no
 * ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

  public static void initialize(Context context, String applicationId) {
  }
}
