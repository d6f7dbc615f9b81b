/*
 * Returns the program's fixed version strings, short and full.
 */
package com.jp.app.mpd;

/** The program's version. */
public class VersionInfo {

  public String getVersion() {
    return "1.0";
  }

  public String getFullVersion() {
    return "1.0.0";
  }
}
