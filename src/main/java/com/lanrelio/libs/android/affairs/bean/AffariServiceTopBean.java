package com.lanrelio.libs.android.affairs.bean;

import androidx.annotation.DrawableRes;

/**
 * One of the fixed entries at the top of the affairs page: its icon and title.
 */
public class AffariServiceTopBean {

    @DrawableRes
    private final int imageIcon;
    private final String title;

    public AffariServiceTopBean(@DrawableRes int imageIcon, String title) {
        this.imageIcon = imageIcon;
        this.title = title;
    }

    public int getImageIcon() {
        return imageIcon;
    }

    public String getTitle() {
        return title;
    }
}
