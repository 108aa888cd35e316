package com.lanrelio.libs.android.main;

/**
 * The README's start walk (StartRunner) run with the tests: from the launcher by touch, on a phone of
 * 360 by 740 dp with native graphics, through the consent, the guide, the nine tabs and the sign-in;
 * it fails where a control on the way is 0 px, lies off the screen or isn't reached by a touch.
 */
public class StartWalkTest extends StartRunner {
}
