/*
 * Wraps a nullable list of MessageBean items, so callers must handle a null list as well as an
 * empty one.
 */
package com.lanrelio.libs.android.message.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * <p>消息列表</p>
 */
@Keep
public class MessageList {
  @Nullable
  private List<MessageBean> list;

  @Nullable
  public List<MessageBean> getList() {
    return list;
  }

  public void setList(@Nullable List<MessageBean> list) {
    this.list = list;
  }
}
