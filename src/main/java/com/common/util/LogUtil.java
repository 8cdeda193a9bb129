/*
 * Sends messages to the Android debug log under one fixed tag.
 */
package com.common.util;

import android.util.Log;

public final class LogUtil
{
  private static final String TAG = "LogUtil";

  public static void log(String message)
  {
    Log.d(TAG, message);
  }
}
