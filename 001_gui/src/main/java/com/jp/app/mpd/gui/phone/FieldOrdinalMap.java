/*
 * At class load, builds a table indexed by ContactColumn ordinal that gives six named constants
 * the fixed values 1 to 6 as switch selectors; any other constant stays 0. Each assignment has its
 * own NoSuchFieldError catch, so a constant absent at run time skips only its own entry.
 */
package com.jp.app.mpd.gui.phone;

/**
 * Maps the {@link ContactColumn} constants to switch indices.
 */
class FieldOrdinalMap {

  /**
   * Sized from values(), so every ordinal has a slot.
   */
  static final int[] ordinalMap = new int[ContactColumn.values().length];
  static {
    try {
      ordinalMap[ContactColumn.FIRST_NAME.ordinal()] = 1;
    } catch (NoSuchFieldError e) {

    }
    try {
      ordinalMap[ContactColumn.LAST_NAME.ordinal()] = 2;
    } catch (NoSuchFieldError e) {

    }
    try {
      ordinalMap[ContactColumn.NAME.ordinal()] = 3;
    } catch (NoSuchFieldError e) {

    }
    try {
      ordinalMap[ContactColumn.PHONE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {

    }
    try {
      ordinalMap[ContactColumn.SKYPE.ordinal()] = 5;
    } catch (NoSuchFieldError e) {

    }
    try {
      ordinalMap[ContactColumn.EMAIL.ordinal()] = 6;
    } catch (NoSuchFieldError e) {

    }
  }
}
