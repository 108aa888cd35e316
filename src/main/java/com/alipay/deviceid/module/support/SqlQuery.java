package com.alipay.deviceid.module.support;

/**
 * A SQL string with its arguments, which it binds to a DataWriter.
 */
public interface SqlQuery {
    String getSql();

    void bind(DataWriter dataWriter);

    int getArgCount();
}
