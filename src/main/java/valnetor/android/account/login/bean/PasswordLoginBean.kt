package valnetor.android.account.login.bean

/** A password login the password page hands to the login screen. */
data class PasswordLoginBean(val username: String, val password: String)
