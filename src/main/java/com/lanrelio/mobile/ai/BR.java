/*
 * Gives each bindable property name a fixed int id for data binding. _all is 0, the id data
 * binding uses for every property at once, and the other thirteen names take 1 to 13 in
 * alphabetical order.
 */
package com.lanrelio.mobile.ai;

public class BR {
  public static final int _all = 0;

  public static final int countdownEnabled = 1;

  public static final int countdownText = 2;

  public static final int deleteIdNumShow = 3;

  public static final int deleteRealNameShow = 4;

  public static final int headerUrl = 5;

  public static final int idCard = 6;

  public static final int isLoading = 7;

  public static final int isVerifyMode = 8;

  public static final int realName = 9;

  public static final int title = 10;

  public static final int visibleMobileNumClean = 11;

  public static final int visibleProgressBar = 12;

  public static final int visibleSmsCodeClean = 13;
}
