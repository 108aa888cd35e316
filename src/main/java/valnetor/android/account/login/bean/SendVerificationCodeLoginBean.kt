package valnetor.android.account.login.bean

/** An SMS code login the code page hands to the login screen. */
data class SendVerificationCodeLoginBean(val mobile: String, val code: String)
