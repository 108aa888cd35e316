/*
 * Drives the update check for the UI: checkUpdate fetches the server version through
 * AppVersionRepository and posts Loading, then UpToDate, Update or Failure to state. An optional
 * update is reported as UpToDate when a prompt was already recorded today, so callers should call
 * recordPromptShown after showing one. Forced updates and ignorePromptDate skip that daily check.
 */
package valnetor.android.main.appversion

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.AndroidViewModel
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import valnetor.android.util.AppInfo
import valnetor.android.util.network.NetworkMonitor
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AppVersionViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = AppVersionRepository(application)
    private var job: Job? = null

    sealed interface UiState {
        object Loading : UiState
        data class Update(@JvmField val data: AppVersionUpdateBean) : UiState
        object UpToDate : UiState
        data class Failure(@JvmField val code: String, @JvmField val message: String?) : UiState
    }

    private val dateFormat: SimpleDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd", Locale.CHINA) }

    private val mutableState = MutableValueLiveData<UiState>()
    @JvmField
    val state: LiveData<UiState> = mutableState

    fun checkUpdate(silent: Boolean, ignorePromptDate: Boolean = false) {
        // While a check is still running, further calls return at once, so overlapping taps start
        // only one request.
        if (job?.isActive == true) return
        if (!NetworkMonitor.isConnected) {
            mutableState.q(UiState.Failure("-1", "无网络连接"))
            return
        }

        job = viewModelScope.launch(HttpApiFailureHandler { _, e ->
            if (!silent) {
                e.clearPending()
            }
            mutableState.q(
                if (e.getErrorCode() == "201") {
                    e.clearPending()
                    UiState.UpToDate
                } else UiState.Failure(e.getErrorCode(), e.getMessageOrNull())
            )
        }) {
            mutableState.q(UiState.Loading)
            val update = repository.checkVersion("210200")
            // Only an exact string match with the installed versionName counts as current; any
            // other value, older or newer, goes on to the prompt logic.
            if (update.version == AppInfo.versionName) {
                mutableState.q(UiState.UpToDate)
                return@launch
            }
            // Optional updates are prompted at most once per day
            if (update.isForce != 1 && !ignorePromptDate) {
                // Dates are compared as yyyy-MM-dd text in the default time zone, so the
                // once-per-day rule resets at local midnight.
                val today = dateFormat.format(Date())
                if (today == repository.getLastPromptDate()) {
                    mutableState.q(UiState.UpToDate)
                    return@launch
                }
            }
            mutableState.q(UiState.Update(update))
        }.also { launchedJob ->
            launchedJob.invokeOnCompletion { cause ->
                if (job == launchedJob) {
                    job = null
                }
            }
        }
    }

    fun recordPromptShown() {
        viewModelScope.launch {
            val dateString = dateFormat.format(Date())
            repository.saveLastPromptDate(dateString)
        }
    }
}
