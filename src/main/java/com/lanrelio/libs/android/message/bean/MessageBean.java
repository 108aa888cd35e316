/*
 * One message row, which Room stores in tb_message_list keyed by id; the class is also
 * Serializable, so whole instances can be passed in serialized form. Every field is a string,
 * including the flags status, isDelete and isReadSuccess. typeName lives in memory only and is not
 * persisted.
 */
package com.lanrelio.libs.android.message.bean;

import androidx.annotation.Keep;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * 消息列表中单条消息
 */
@Keep
@Entity(tableName = "tb_message_list")
public class MessageBean implements Serializable {
  // 消息ID
  @PrimaryKey
  @NotNull
  private String id;
  // 消息标题
  private String title;
  // 消息内容
  private String body;
  // 消息状态：1：未读
  private String status;
  private String actionUrl;
  private String scheduleTime;
  // 消息所属分类
  private String code;
  // 消息所属辖区code
  private String cityCode;
  /**
   * New instances start with isDelete and isReadSuccess set to "0", and an insert writes these
   * values unless a setter changes them first.
   */
  private String isDelete = "0";
  private String isReadSuccess = "0";
  /**
   * Room ignores this field, so the table has no column for it and a row loaded from the database
   * leaves typeName null until it is set.
   */
  @Ignore
  private String typeName;

  /**
   * Compares status with "1", so any other value, such as "0", counts as read. It throws
   * NullPointerException when status was never set.
   */
  public boolean isUnread() {
    return getStatus().equals("1");
  }

  public String getActionUrl(){
    return this.actionUrl;
  }

  public String getBody(){
    return this.body;
  }

  public String getCityCode(){
    return this.cityCode;
  }

  public String getCode(){
    return this.code;
  }

  public String getIsDelete(){
    return this.isDelete;
  }

  public String getIsReadSuccess(){
    return this.isReadSuccess;
  }

  public String getScheduleTime(){
    return this.scheduleTime;
  }

  public String getStatus(){
    return this.status;
  }

  public String getTitle(){
    return this.title;
  }

  public String getTypeName(){
    return this.typeName;
  }

  @NotNull
  public String getId() {
    return this.id;
  }


  public void setActionUrl(String actionUrl){
    this.actionUrl = actionUrl;
  }

  public void setBody(String body){
    this.body = body;
  }

  public void setCityCode(String cityCode){
    this.cityCode = cityCode;
  }
  public void setCode( String code){
    this.code = code;
  }

  public void setIsDelete(String isDelete){
    this.isDelete = isDelete;
  }

  public void setIsReadSuccess(String isReadSuccess){
    this.isReadSuccess = isReadSuccess;
  }

  public void setScheduleTime( String scheduleTime){
    this.scheduleTime = scheduleTime;
  }

  public void setStatus(String status){
    this.status = status;
  }

  public void setTitle(String title){
    this.title = title;
  }

  public void setTypeName(String typeName){
    this.typeName = typeName;
  }

  public void setId(@NotNull String id) {
    this.id = id;
  }

}
