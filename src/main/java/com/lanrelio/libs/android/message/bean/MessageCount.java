package com.lanrelio.libs.android.message.bean;

import androidx.annotation.Keep;

/**
 * The number of unread messages the server holds for a city.
 */
@Keep
public class MessageCount {
  private int count;

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }
}
