package com.lanrelio.certification;

/**
 * Ids of the bindable properties of this module's layouts. 0 (_all) stands for every property,
 * the others run from 1 in name order.
 */
public class BR {
  public static final int _all = 0;

  public static final int agreementChecked = 1;

  public static final int codeSendEnabled = 2;

  public static final int idNumEnabled = 3;

  public static final int loading = 4;

  public static final int mobileNumber = 5;

  public static final int operatorName = 6;

  public static final int realNameEnabled = 7;

  public static final int text = 8;

  public static final int verifyCode = 9;
}
