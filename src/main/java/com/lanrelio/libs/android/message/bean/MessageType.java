/*
 * One message category row, which Room stores in tb_message_type with code as the primary key. It
 * carries a display name, an unread count, a schedule time, a body, an icon address and a
 * permission value.
 */
package com.lanrelio.libs.android.message.bean;

import androidx.annotation.Keep;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;

/**
 * <p>消息的类型</p>
 */
@Keep
@Entity(tableName = "tb_message_type")
public class MessageType {

  //消息类型
  @PrimaryKey
  @NotNull
  private String code;
  // 消息名称
  private String type;
  // 未读消息数
  private int unRead;
  /**
   * Kept as an unparsed string, like the field of the same name in MessageBean; nothing here
   * orders or compares times.
   */
  private String scheduleTime;
  // 消息体
  private String body;
  // 消息图标地址
  private String img;
  // 权限
  private int permission;

  public String getBody() {
    return body;
  }

  @NotNull
  public String getCode() {
    return code;
  }

  public String getImg() {
    return img;
  }

  public int getPermission() {
    return permission;
  }

  public String getScheduleTime() {
    return scheduleTime;
  }

  public String getType() {
    return type;
  }

  /**
   * unRead and permission are primitive ints, so they default to 0 and map to NOT NULL INTEGER
   * columns, unlike the nullable string fields.
   */
  public int getUnRead() {
    return unRead;
  }

  public void setBody(String body) {
    this.body = body;
  }

  public void setCode(@NotNull String code) {
    this.code = code;
  }

  public void setImg(String img) {
    this.img = img;
  }

  public void setPermission(int permission) {
    this.permission = permission;
  }

  public void setScheduleTime(String scheduleTime) {
    this.scheduleTime = scheduleTime;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setUnRead(int unRead) {
    this.unRead = unRead;
  }
}
