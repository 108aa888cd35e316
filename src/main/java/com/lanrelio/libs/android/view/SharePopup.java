/*
 * Shows a full-screen PopupWindow of share options, chosen on each call from which ids are
 * non-empty and whether link copying is allowed. show() refills shareBeans. On first use it builds
 * the window, the one-row grid and the ShareAdapter; otherwise it updates the column count and
 * refreshes the adapter, then shows the window centred over parent. Taps go to the
 * ShareClickListener, which can be set before or after the first show. dismiss(), also reached
 * from the cancel button, closes the window and drops it.
 */
package com.lanrelio.libs.android.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.libs.android.apiservice.bean.ShareKindEnum;
import com.lanrelio.libs.android.sharesdk.R;
import com.lanrelio.libs.android.utils.ShareBean;

import java.util.ArrayList;
import java.util.List;

public class SharePopup {

    private int shareType;

    /**
     * The adapter receives this same list, so clear() and add() in show() change what it displays.
     */
    private final List<ShareBean> shareBeans = new ArrayList<>();

    private Activity activity;
    private PopupWindow popupWindow;

    private ShareAdapter adapter;

    private ShareClickListener clickListener;

    public SharePopup(Activity context) {
        this.activity = context;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public void dismiss() {
        if (null != popupWindow) {
            popupWindow.dismiss();
            // Dropping the reference makes the next show() inflate a new window, grid and adapter.
            popupWindow = null;
        }
    }

    public void setClickListener(ShareClickListener clickListener) {
        this.clickListener = clickListener;
        // 适配器在首次 show 时才创建
        if (null != adapter) {
            adapter.setShareClickListener(clickListener);
        }
    }


    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void show(View parent, String weixinId, String qqId, String xinlangId, boolean fuzhilianjie) {
        shareBeans.clear();
        // A Weixin id adds two entries. For example, weixinId "a", qqId null, xinlangId "" and
        // fuzhilianjie true give WEIXIN, WEIXINQ and FUZHILIANJIE, which is three entries.
        if (null != weixinId && !weixinId.equalsIgnoreCase("")) {
            shareBeans.add(new ShareBean(ShareKindEnum.WEIXIN.category, R.mipmap.shareweixin));
            shareBeans.add(new ShareBean(ShareKindEnum.WEIXINQ.category, R.mipmap.shareweixinq));
        }
        if (null != qqId && !qqId.equalsIgnoreCase("")) {
            shareBeans.add(new ShareBean(ShareKindEnum.QQ.category, R.mipmap.shareqq));
        }
        if (null != xinlangId && !xinlangId.equalsIgnoreCase("")) {
            shareBeans.add(new ShareBean(ShareKindEnum.WEIBO.category, R.mipmap.shareweibo));
        }
        if (fuzhilianjie) {
            shareBeans.add(new ShareBean(ShareKindEnum.FUZHILIANJIE.category, R.mipmap.copy_url));
        }
        // popupWindow is null only before the first show or after dismiss(). Otherwise the
        // existing window and adapter are reused with a refreshed column count and items,
        // including after a close that does not go through dismiss().
        if (null == this.popupWindow) {
            View contentView = View.inflate(activity, R.layout.share_pop_select_photo, null);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            RecyclerView rvMyService = contentView.findViewById(R.id.rv_my_service);
            adapter = new ShareAdapter(activity, shareBeans);
            adapter.setShareClickListener(clickListener);
            // The span count equals the item count, so all options sit in one row, three columns
            // in that example. GridLayoutManager rejects a span count below 1, so at least one
            // option must be enabled.
            rvMyService.setLayoutManager(new GridLayoutManager(activity, shareBeans.size()));
            rvMyService.setAdapter(adapter);
            rvMyService.setNestedScrollingEnabled(false);
            // Freezing blocks later layout updates. The else branch unfreezes so the span change
            // and the notify can take effect, then freezes again.
            rvMyService.setLayoutFrozen(true);
            LinearLayout ll_close = (LinearLayout) contentView.findViewById(R.id.base_cancel);
            ll_close.setOnClickListener(this::onCancelClick);
        } else {
            RecyclerView rvMyService = popupWindow.getContentView().findViewById(R.id.rv_my_service);
            rvMyService.setLayoutFrozen(false);
            ((GridLayoutManager) rvMyService.getLayoutManager()).setSpanCount(shareBeans.size());
            adapter.notifyDataSetChanged();
            rvMyService.setLayoutFrozen(true);
        }
        // These settings run on every show, for new and reused windows alike.
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * There is one callback per option, and ShareAdapter calls it by item name.
     */
    public interface ShareClickListener {
        void onWeixinClick();
        void onWeixinCircleClick();
        void onQqClick();
        void onWeiboClick();
        void onCopyLinkClick();
    }
}
