package com.common.util;

public final class NumberUtil
{
  /**
   * A whole number with an optional minus sign. null is no number.
   */
  public static boolean isNumber(String text)
  {
    return (text != null) && text.matches("-?\\d+");
  }
}
