/*
 * Fetches the advert for one advert space and hands it out as LiveData. Each loadAdvert call
 * builds its request map from AdvertGlobals.config and the stored device id, then runs the fetch
 * in viewModelScope. It ends by calling q on its own LiveData with the fetched AdvertBean, or with
 * null on failure.
 */
package valnetor.android.library.advert.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import valnetor.android.library.advert.repository.AdvertRepository
import valnetor.android.library.advert.repository.bean.AdvertBean
import valnetor.android.library.advert.util.AdvertGlobals
import valnetor.android.library.advert.util.AdvertUtils
import kotlinx.coroutines.launch

class AdvertViewModel(
    application: Application
) : AndroidViewModel(application) {

    private val repository by lazy {
        AdvertRepository
    }

    /**
     * Each call creates a new MutableValueLiveData and starts its own request.
     */
    fun loadAdvert(spaceType: String, code: String? = null): LiveData<AdvertBean?> {
        val data = MutableValueLiveData<AdvertBean?>()
        // On an HTTP failure the handler clears the pending state and passes null to q, so an
        // observer still gets an answer.
        viewModelScope.launch(HttpApiFailureHandler { _, it ->
            it.clearPending()
            data.q(null)
        }) {

            // Stores the id the same way AdvertUtils.reportAction does.
            if(AdvertUtils.getUniconId().isNullOrEmpty()) {
                AdvertUtils.saveUniconId(AdvertGlobals.config.getDeviceId())
            }

            val json: MutableMap<String, String> = HashMap()
            json["cityCode"] = AdvertGlobals.config.getCityCode()
            // Prefers the stored id, which was just saved above if it was missing. If that is
            // still null it falls back to the config's id, and then to an empty string.
            json["deviceId"] = AdvertUtils.getUniconId() ?: AdvertGlobals.config.getDeviceId().orEmpty()
            json["spaceType"] = spaceType
            // When code is null the key is left out, not sent empty.
            code?.let { json["code"] = it }
            try {
                val advers = repository.fetchAdvert(json)
                data.q(advers)
            } catch (e: KotlinNullPointerException){
                data.q(null)
            }

        }
        return data
    }
}
