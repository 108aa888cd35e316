/*
 * Wraps a Wi-Fi network's SSID, password, network type and hidden flag as a ZXing ParsedResult of
 * type WIFI.
 */
package com.alipay.deviceid.module.support;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

public final class WifiResult extends ParsedResult {
    private final String ssid;
    private final String password;
    private final String networkType;
    private final boolean hidden;

    /**
     * The argument order puts password before ssid; this form sets hidden to false.
     */
    public WifiResult(String password, String ssid, String networkType) {
        this(password, ssid, networkType, false);
    }

    public WifiResult(String password, String ssid, String networkType, boolean hidden) {
        super(ParsedResultType.WIFI);
        this.ssid = ssid;
        this.password = password;
        this.networkType = networkType;
        this.hidden = hidden;
    }

    @Override
    public String getDisplayResult() {
        // maybeAppend skips null or empty values and puts a newline before each value after the
        // first, while hidden is always added as true or false. For example, SSID Home, no
        // password, type WPA and hidden false give Home, WPA and false on three lines.
        StringBuilder result = new StringBuilder(80);
        ParsedResult.maybeAppend(this.ssid, result);
        ParsedResult.maybeAppend(this.password, result);
        ParsedResult.maybeAppend(this.networkType, result);
        ParsedResult.maybeAppend(Boolean.toString(this.hidden), result);
        return result.toString();
    }

    public String getPassword() {
        return this.password;
    }

    public String getNetworkType() {
        return this.networkType;
    }

    public String getSsid() {
        return this.ssid;
    }

    public boolean isHidden() {
        return this.hidden;
    }
}
