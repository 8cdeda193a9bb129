/*
 * Stand-in for Umeng's update check, which has no server here.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent
{
  public static void update(Context context)
  {
  }
}
