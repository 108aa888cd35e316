/*
 * Plain holder pairing a message id with its scheduled push time, both as strings. @Keep stops
 * code shrinking from removing or renaming its fields and accessors.
 */
package com.lanrelio.libs.android.message;

import androidx.annotation.Keep;

/**
 * <p>消息参数</p>
 */
@Keep
public class MessageParameterBean {

  // 消息id
  private String msgId;
  // 定时推送时间
  private String scheduleTime;

  public String getMsgId() {
    return msgId;
  }

  public String getScheduleTime() {
    return scheduleTime;
  }

  public void setMsgId(String msgId) {
    this.msgId = msgId;
  }

  public void setScheduleTime(String scheduleTime) {
    this.scheduleTime = scheduleTime;
  }
}
