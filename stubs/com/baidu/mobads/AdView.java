/*
 * Stand-in for Baidu's banner ad, which no registry serves. It loads nothing: it is a plain View
 * with a banner's height once laid out, and a click on it calls the listener's onAdClick.
 */
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

public class AdView extends View
{
  public static String appSid;
  public static String appSec;
  private AdViewListener listener;

  public AdView(Context context)
  {
    super(context);
    setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        if (AdView.this.listener != null)
          AdView.this.listener.onAdClick(new JSONObject());
      }
    });
  }

  public static void setAppSid(Context context, String sid)
  {
    appSid = sid;
  }

  public static void setAppSec(Context context, String sec)
  {
    appSec = sec;
  }

  public void setListener(AdViewListener listener)
  {
    this.listener = listener;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // A banner 50 dp high, as wide as it is let be.
    setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (int)(50 * getResources().getDisplayMetrics().density + 0.5F));
  }
}
