/*
 * Stand-in for Umeng's analytics and online config SDK. The online parameters are the ones kept on
 * the device (SharedPreferences stand for the SDK's local cache); there is no server to talk to.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent
{
  public static final String PREFS_NAME = "umeng_online_config";

  public static String getConfigParams(Context context, String key)
  {
    return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
  }

  public static void updateOnlineConfig(Context context)
  {
  }

  public static void onResume(Context context)
  {
  }
}
