package com.jp.app.mpd;

/** Phone numbers as compared (normalized) and as shown (formatted). */
public class PhoneFormat {

  /** The digits of the number, with its leading '+' if it has one; "" for null. */
  public static String normalize(String number) {
    StringBuilder result = new StringBuilder();
    String text = number != null ? number.trim() : "";
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (Character.isDigit(c) || (c == '+' && i == 0))
        result.append(c);
    }
    return result.toString();
  }

  /** The number as shown: its digits, '+', '(', ')', '-' and single spaces; null for null. */
  public static String format(String number) {
    return number != null ? number.replaceAll("[^0-9+()\\- ]", "").trim().replaceAll(" +", " ") : null;
  }
}
