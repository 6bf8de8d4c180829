/*
 * Stand-in for Google Mobile Ads, which no registry serves: the one ad event the app listens to.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

  public void onAdClosed() {
  }
}
