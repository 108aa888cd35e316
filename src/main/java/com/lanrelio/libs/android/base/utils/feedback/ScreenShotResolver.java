package com.lanrelio.libs.android.base.utils.feedback;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.lanrelio.libs.android.support.utils.LogUtils;

import java.lang.reflect.Method;

/**
 * 截屏事件处理类
 */

public abstract class ScreenShotResolver {
    private static final String TAG = "AbsScreenShotResolver";
    /**
     * Keywords for screenshots, matching is successful if any of those is found in the data path
     */
    private static final String[] SCREENSHOT_KEYWORDS = new String[]{
            "screenshot", "screen_shot", "screen-shot", "screen shot", "screencapture",
            "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap",
            "screen-cap", "screen cap", "截屏", "screenshots", "screencaps"
    };
    public static String CONTENT_FROM_DATA = "contentFromData";// 来自contentDB的数据
    public static String FILE_FROM_DATA = "fileFromData";// 来自sd卡文件的数据


    protected Context context;
    protected ScreenShotManager screenShotManager;
    private Point screenSize;
    /**
     * Images stamped earlier than this value are never treated as screenshots.
     */
    long startTime;

    ScreenShotResolver(Context context) {
        this.context = context;
        if (screenSize == null) {
            screenSize = getScreenSize();
            if (screenSize != null) {
                LogUtils.debug(TAG, "屏幕 Real Size: " + screenSize.x + " * " + screenSize.y);
            } else {
                LogUtils.error(TAG, "获取失败");
            }
        }
    }

    /**
     * API 17+ reports the full display including system bars. Older versions try the raw-size
     * methods by reflection, then fall back to getWidth/getHeight. If an earlier step throws, the
     * Point stays 0,0.
     */
    private Point getScreenSize() {
        Point realSize = null;
        try {
            realSize = new Point();

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealSize(realSize);
            } else {
                try {
                    Method mGetRawW = Display.class.getMethod("getRawWidth");
                    Method mGetRawH = Display.class.getMethod("getRawHeight");
                    realSize.set((Integer) mGetRawW.invoke(display), (Integer) mGetRawH.invoke(display));
                } catch (Exception e) {
                    realSize.set(display.getWidth(), display.getHeight());
                    e.printStackTrace();
                }

            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return realSize;
    }

    /**
     * Checks whether an image is a screenshot: taken after start and within the last 5 seconds,
     * not larger than the screen, and with a path containing a screenshot keyword
     *
     * @param data Capture the picture path
     */

    boolean isScreenShot(String data, long timestamp, int width, int height) {
        // Timestamps are in milliseconds. An image older than 5000 ms before now is rejected.
        if (timestamp < startTime || System.currentTimeMillis() - timestamp > 5 * 1000) {
            return false;
        }
        // The image is rejected only if it exceeds the screen in both orientations. On a 1080x2340
        // screen, a 2340x1080 landscape image still passes.
        if (screenSize != null && (width > screenSize.x || height > screenSize.y)
                && (height > screenSize.x || width > screenSize.y)) {
            return false;
        }

        if (TextUtils.isEmpty(data)) {
            return false;
        }
        // Lowercasing makes the Latin keywords match regardless of case.
        data = data.toLowerCase();
        // Screenshot keyword matching
        for (String keyWork : SCREENSHOT_KEYWORDS) {
            if (data.contains(keyWork)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Logs the raw data and passes it on to the manager
     *
     * @param rawData raw image data
     */
    protected void handleRawData(String rawData, String type) {
        LogUtils.error(TAG, "handleRowData: " + rawData + " type: " + type);
        // screenShotManager must be assigned before any raw data arrives.
        screenShotManager.processRawData(rawData);

    }


    /**
     * 开始监听
     */
    public abstract void startListening();

    /**
     * 停止监听
     */
    public abstract void stopListening();

}
