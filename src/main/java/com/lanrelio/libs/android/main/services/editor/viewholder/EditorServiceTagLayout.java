/*
 * Returns the same service tag item layout that ServiceTagLayout uses, here for the editor screen.
 */
package com.lanrelio.libs.android.main.services.editor.viewholder;

import com.lanrelio.libs.android.main.R;

public final class EditorServiceTagLayout {
    private static final int LAYOUT_ID = R.layout.main_item_service_tag;

    public static final int getLayoutId() {
        return LAYOUT_ID;
    }
}
