/*
 * Assigns a distinct, consecutive int constant to each of a fixed set of names, from 0 for _all up
 * to 16, so that other code can refer to these handlers, model and viewHolder by number.
 */
package com.chad.library;

public class BR {
  /**
   * _all takes 0, so the named entries start at 1; every value here is unique.
   */
  public static final int _all = 0;

  public static final int aboutHandler = 1;

  public static final int addWaterHandler = 2;

  public static final int changeWatermarkHandler = 3;

  public static final int checkVideoHandler = 4;

  public static final int edituserHandler = 5;

  public static final int feedbackHandler = 6;

  public static final int helpHandler = 7;

  public static final int homeHandler = 8;

  public static final int itemEventHandler = 9;

  public static final int loginHandler = 10;

  public static final int model = 11;

  public static final int playHandler = 12;

  public static final int settingHandler = 13;

  public static final int stitchingHandler = 14;

  public static final int switchHandler = 15;

  public static final int viewHolder = 16;
}
