package com.lanrelio.libs.android.support.permission

import com.alipay.deviceid.module.support.xn1
import com.alipay.deviceid.module.support.zn1

/**
 * 兼容 [setMessage] 函数
 *
 * 建议使用 [setTitleAndMessage]
 *
 * @param text the message shows at the dialog
 */
fun AlertDialogAdapter.setMessage(text: CharSequence) = setTitleAndMessage("权限申请", text)

/**
 * 兼容 [onDenied] 函数
 */
fun AlertDialogAdapter.onDeniedCallback(action: zn1<in Array<String>>): AlertDialogAdapter = onDenied(action::invoke)

/**
 * 兼容 [onGranted] 函数
 */
fun AlertDialogAdapter.onGrantedCallback(action: xn1): AlertDialogAdapter = onGranted(action::invoke)

/**
 * 兼容 [setMessage] 函数
 *
 * 建议使用 [setTitleAndMessageAction]
 *
 * @param text the message shows at the dialog
 */
fun AlertDialogAdapter.setMessageAction(text: (CharSequence) -> Unit) = setTitleAndMessageAction("权限申请", text)
