/*
 * Barcode parse result of type TEXT that stores the display text and the raw scanned text
 * separately.
 */
package com.alipay.deviceid.module.support;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

/**
 * Represents a parsed result that holds plain text.
 *
 */
public final class PlainTextResult extends ParsedResult {

  private final String text;
  private final String rawText;

  public PlainTextResult(String text, String rawText) {
    super(ParsedResultType.TEXT);
    this.text = text;
    this.rawText = rawText;
  }

  @Override
  public String getDisplayResult() {
    // The display result is the parsed text, not the raw input.
    return text;
  }

  public String getRawText() {
    return rawText;
  }

  public String getText() {
    return text;
  }

}
