package com.common.util;

import android.content.Context;

public final class CommonUtil
{
  public static boolean isEmpty(String text)
  {
    return (text == null) || (text.length() == 0);
  }

  /**
   * Converts dp to whole pixels for the screen's density, rounding to the nearest pixel.
   */
  public static int dipToPx(Context context, float dip)
  {
    return (int)(dip * context.getResources().getDisplayMetrics().density + 0.5F);
  }
}
