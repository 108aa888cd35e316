/*
 * Describes one log-off reason in a list: its text, a flag and an order value, all kept as
 * strings, plus a selection state held in memory.
 */
package valnetor.android.unregister.bean;

import androidx.annotation.Keep;

/**
 * 注销理由列表bean
 */
@Keep
public class LogoffReasonBean {

  private String description;
  private String logoffFlag;
  private String reasonOrder;
  /**
   * Starts as false and changes only through setSelect; the three string fields stay null until
   * they are set.
   */
  private boolean isSelect;

  public String getDescription() {
    return description;
  }

  public String getLogoffFlag() {
    return logoffFlag;
  }

  public String getReasonOrder() {
    return reasonOrder;
  }

  public boolean isSelect() {
    return isSelect;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setLogoffFlag(String logoffFlag) {
    this.logoffFlag = logoffFlag;
  }

  public void setReasonOrder(String reasonOrder) {
    this.reasonOrder = reasonOrder;
  }

  public void setSelect(boolean select) {
    isSelect = select;
  }
}
