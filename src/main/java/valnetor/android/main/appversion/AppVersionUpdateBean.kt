package valnetor.android.main.appversion

/**
 * The app version check's answer: the latest version, its change log, whether the update is
 * forced (1) and where its package is downloaded.
 */
data class AppVersionUpdateBean(
    val version: String?,
    val msg: String?,
    @get:JvmName("getIsForce") val isForce: Int,
    val url: String?,
)
