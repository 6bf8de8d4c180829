/*
 * Stand-in for Google Mobile Ads, which no registry serves: the banner is a plain grey bar and
 * loads nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setBackgroundColor(0xFFBDBDBD);
  }

  public void loadAd(AdRequest request) {
  }
}
