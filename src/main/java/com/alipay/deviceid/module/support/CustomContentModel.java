/*
 * Declares no members of its own and only extends EmptyMarker2.
 */
package com.alipay.deviceid.module.support;

public interface CustomContentModel extends EmptyMarker2 {

}
