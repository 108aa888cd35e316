/*
 * Stand-in for the Umeng share SDK's QQ handler (no registry serves the Umeng share SDK).
 */
package com.umeng.socialize.handler;

public class UMQQSsoHandler extends UMSSOHandler {
}
