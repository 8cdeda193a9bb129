/*
 * Covers isNumber: the regex must match the whole text, so a lone minus sign, a decimal point,
 * letters, empty text and null all fail.
 */
package com.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NumberUtilTest
{
  @Test
  public void wholeNumbersWithAnOptionalMinusSign()
  {
    assertTrue(NumberUtil.isNumber("12"));
    assertTrue(NumberUtil.isNumber("-1"));
    assertFalse(NumberUtil.isNumber(null));
    assertFalse(NumberUtil.isNumber(""));
    assertFalse(NumberUtil.isNumber("-"));
    assertFalse(NumberUtil.isNumber("1.5"));
    assertFalse(NumberUtil.isNumber("ten"));
  }
}
