package com.alipay.deviceid.module.support

import java.util.concurrent.CancellationException

/**
 * 任务被取消异常.
 */
class TaskCancelledException: CancellationException()
