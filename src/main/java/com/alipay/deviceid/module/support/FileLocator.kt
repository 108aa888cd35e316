package com.alipay.deviceid.module.support

import java.io.File

/**
 * 文件位置定位器，继承自 [BaseFileLocator]
 */
class FileLocator(
    file: File,
    baseDir: File? = null,
    baseDirName: String? = null
) : FileSystemException(file, baseDir, baseDirName)
