package com.alipay.deviceid.module.support

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lanrelio.libs.android.base.bean.EventMessage
import com.lanrelio.libs.android.base.utils.update.UpdateService
import valnetor.android.util.toast.ToastUtil

/**
 * Follows [UpdateService]'s download ("w3studio.update.action") for the screen that offered the
 * update; when the download ends it posts event 96, on which that screen lets the receiver go.
 */
class UpdateReceiver(private val host: Context) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.getIntExtra("what", 0)) {
            UpdateService.MSG_FINISHED -> UpdateService.installing = true
            UpdateService.MSG_ERROR -> ToastUtil.showShortIn(host, "下载失败，请尝试重新检查更新！")
            UpdateService.MSG_CANCEL -> Unit
            else -> return
        }
        EventBusUtils.postEvent(EventMessage<Any>(96))
    }
}
