package valnetor.android.unregister.util

import android.content.Intent
import kotlinx.coroutines.MainScope
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import valnetor.android.unregister.repository.UnregisterRepository
import valnetor.android.unregister.ui.AccountCancellationActivity
import valnetor.android.unregister.ui.AccountCancellationResultActivity
import valnetor.android.util.AppContext
import kotlinx.coroutines.launch

/**
 * Helper for account cancellation (deregistration).
 *
 * Queries the [UnregisterRepository] for a user's deregistration status and
 * navigates the user to the appropriate screen based on that status.
 */
object UnregisterHelper {
    private val repository by lazy { UnregisterRepository }

    /**
     * Query the user's current deregistration status and navigate accordingly:
     *
     * - `logOffStatus == 1`:
     *   [AccountCancellationResultActivity] is opened with `logOffStatus = 1`.
     * - `logOffStatus == -1`:
     *   [AccountCancellationResultActivity] is opened with `logOffStatus = -1`
     *   plus the rejection reason.
     * - **Otherwise**: [AccountCancellationActivity] is opened.
     *
     * Nothing is opened when no user info is returned.
     */
    fun checkAccountStatus() {
        val context = AppContext.application
        // Exceptions thrown inside this coroutine go to the HttpApiFailureHandler, so a failed
        // lookup opens no screen.
        MainScope().launch(HttpApiFailureHandler { _, _ -> }) {
            // A missing user id becomes an empty string, so the repository is still queried rather
            // than the check being skipped.
            val userId = UnregisterSettings.config.token() ?: ""
            val userInfo = repository.getUnregisterUserInfo(userId)
            if (userInfo != null) {
                when {
                    userInfo.logOffStatus == 1 -> {
                        Intent(context, AccountCancellationResultActivity::class.java).apply {
                            // The context is the application, not an activity, and starting an
                            // activity from it without FLAG_ACTIVITY_NEW_TASK throws.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            putExtra("logOffStatus", 1)
                            context.startActivity(this)
                        }
                    }
                    userInfo.logOffStatus == -1 -> {
                        Intent(context, AccountCancellationResultActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            putExtra("logOffStatus", -1)
                            // The fixed fallback text is sent when no rejection reason is
                            // returned, so this extra is never null.
                            putExtra(
                                "logOffRevokeReason",
                                userInfo.logOffRejectReason ?: "您的账号存在风险，请验证后再尝试注销"
                            )
                            context.startActivity(this)
                        }
                    }
                    else -> {
                        // Every other status, including 0 or unexpected values, opens the
                        // cancellation form.
                        Intent(context, AccountCancellationActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            context.startActivity(this)
                        }
                    }
                }
            }
        }
    }
}
