/*
 * Describes one reset-password verification option: icon, title, subtitle, numeric id and level.
 * The fields are plain storage with no validation, kept under shrinking by @Keep.
 */
package com.lanrelio.libs.android.account.repository.apiservice.bean;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

/**
 * 重置密码验证方式
 */
@Keep
public final class ResetPasswordMethodBean {

    /**
     * 图标
     */
    private String icon;
    /**
     * 验证方式id
     */
    private int id;
    /**
     * 优先级
     */
    private int level;
    /**
     * 子标题
     */
    private String subTitle;
    /**
     * 标题
     */
    private String title;

    @Nullable
    public final String getIcon() {
        return this.icon;
    }

    /**
     * The id is a primitive int, so it reads 0 until set and is never null.
     */
    public final int getId() {
        return this.id;
    }

    /**
     * Also a primitive int with a default of 0. This class defines no ordering between levels; it
     * only stores the value.
     */
    public final int getLevel() {
        return this.level;
    }

    @Nullable
    public final String getSubTitle() {
        return this.subTitle;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setSubTitle(@Nullable String subTitle) {
        this.subTitle = subTitle;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }
}
