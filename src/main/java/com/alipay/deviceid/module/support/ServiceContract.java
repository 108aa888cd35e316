/*
 * Adds no members of its own; implementers satisfy exactly what RefreshHeader requires.
 */
package com.alipay.deviceid.module.support;

public interface ServiceContract extends RefreshHeader {

}
