package dev.gui;

import java.awt.Color;

/**
 * Colour helpers.
 */
public class ColorUtils {

  /**
   * Scales the colour's components by the factor (0..1): smaller is darker.
   */
  public static Color darken(Color color, double factor) {
    return new Color((int) (color.getRed() * factor), (int) (color.getGreen() * factor),
        (int) (color.getBlue() * factor), color.getAlpha());
  }

  /**
   * Scales the colour's distance to white by the factor (0..1): smaller is lighter.
   */
  public static Color lighten(Color color, double factor) {
    return new Color(255 - (int) ((255 - color.getRed()) * factor), 255 - (int) ((255 - color.getGreen()) * factor),
        255 - (int) ((255 - color.getBlue()) * factor), color.getAlpha());
  }
}
