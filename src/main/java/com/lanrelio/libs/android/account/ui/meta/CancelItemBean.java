/*
 * Mutable holder of one title, one content text and an isBig flag, with plain getters and setters
 * and no checks, so null strings are stored as given.
 */
package com.lanrelio.libs.android.account.ui.meta;

import androidx.annotation.Keep;

@Keep
public final class CancelItemBean
{
    private String title;

    private String content;

    private boolean isBig;

    public CancelItemBean(String title, String content, boolean isBig)
    {
        this.title = title;
        this.content = content;
        this.isBig = isBig;
    }

    public String getContent()
    {
        return content;
    }

    public String getTitle()
    {
        return title;
    }

    public boolean isBig()
    {
        return isBig;
    }

    public void setBig(boolean big)
    {
        isBig = big;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
