/*
 * Extension helpers that give an AlertDialogAdapter a fixed permission-request title plus
 * caller-supplied text, returning the adapter.
 */
package com.alipay.deviceid.module.support

import valnetor.android.permission.AlertDialogAdapter

fun AlertDialogAdapter.withPermissionTitle(text: CharSequence): AlertDialogAdapter =
    setTitleAndText("权限申请", text)


fun AlertDialogAdapter.withPermissionTitleText(text: (Array<String>) -> CharSequence?): AlertDialogAdapter =
    setActionTitleAndText("权限申请", text)
