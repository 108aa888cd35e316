/*
 * Stand-in for the Umeng share SDK's Sina Weibo handler (no registry serves the Umeng share SDK).
 */
package com.umeng.socialize.handler;

public class SinaSsoHandler extends UMSSOHandler {
}
