package com.alipay.deviceid.module.support;

/**
 * A request to the Chinaums payment plugin: the channel ("01" pay, "04" query) and its data.
 */
public class ChinaumsPayRequest {
    public String channel;
    public String data;
}
