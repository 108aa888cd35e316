package com.lanrelio.libs.android.support.permission

import androidx.core.util.Consumer
import com.alipay.deviceid.module.support.Action

/**
 * 兼容 [setMessage] 函数
 *
 * 建议使用 [setTitleAndMessage]
 *
 * @param text the message shows at the dialog
 */
fun AlertDialogAdapter.setMessage(text: CharSequence) = setTitleAndText("权限申请", text)

/**
 * 兼容 [onDenied] 函数
 */
fun AlertDialogAdapter.onDeniedCallback(action: Consumer<in Array<String>>): AlertDialogAdapter = onDenied(action::accept)

/**
 * 兼容 [onGranted] 函数
 */
fun AlertDialogAdapter.onGrantedCallback(action: Action): AlertDialogAdapter = onGranted(action::invoke)

/**
 * 兼容 [setMessage] 函数
 *
 * 建议使用 [setTitleAndMessageAction]
 *
 * @param text the message shows at the dialog
 */
fun AlertDialogAdapter.setMessageAction(text: (Array<String>) -> CharSequence?) = setActionTitleAndText("权限申请", text)
