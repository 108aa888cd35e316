/*
 * Shakes a view sideways by 4 dp, using a reversing translate animation; a null view is ignored.
 */
package com.lanrelio.libs.android.account.ui.securitylock.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import org.jetbrains.annotations.Nullable;

final class ShakeHelper {

    static void shake(@Nullable View target, int repeatTime, long duration) {
        if (target == null) {
            return;
        }
        // At density 3 this gives 12 px, so the view moves between -12 and +12 px.
        float offset = target.getResources().getDisplayMetrics().density * 4;
        Animation animation = new TranslateAnimation(-offset, offset, 0, 0);
        animation.setDuration(duration);
        // 2·repeatTime+1 repeats make 2·repeatTime+2 passes: repeatTime 2 at 60 ms gives 6 passes,
        // 360 ms.
        animation.setRepeatCount((repeatTime << 1) + 1); // 重复次数
        animation.setRepeatMode(Animation.REVERSE); // 反向执行
        target.startAnimation(animation);
    }

}
