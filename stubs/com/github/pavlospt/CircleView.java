/*
 * Stand-in for the CircleView library, which no registry serves: a solid circle with its title
 * text in the middle.
 */
package com.github.pavlospt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a fixed blue circle with white centred title, ignoring the XML attributes the real library
 * uses for colours and text.
 */
public class CircleView extends View {

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private String titleText = "";

  public CircleView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setTitleText(String title) {
    titleText = title;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float x = getWidth() / 2f;
    float y = getHeight() / 2f;
    float radius = Math.min(x, y);
    paint.setColor(0xFF1976D2);
    canvas.drawCircle(x, y, radius, paint);
    paint.setColor(Color.WHITE);
    paint.setTextSize(radius / 2);
    paint.setTextAlign(Paint.Align.CENTER);
    canvas.drawText(titleText, x, y - (paint.ascent() + paint.descent()) / 2, paint);
  }
}
