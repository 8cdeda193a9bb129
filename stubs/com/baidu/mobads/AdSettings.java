/*
 * Stand-in for Baidu's ad settings, which no registry serves. It keeps the keys it is given.
 */
package com.baidu.mobads;

public class AdSettings
{
  public static String[] keys;

  public static void setKey(String[] keys)
  {
    AdSettings.keys = keys;
  }
}
