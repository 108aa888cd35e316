/*
 * Stand-in for the Umeng share SDK's WeChat handler (no registry serves the Umeng share SDK).
 */
package com.umeng.socialize.handler;

public class UMWXHandler extends UMSSOHandler {
}
