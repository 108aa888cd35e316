package valnetor.android.library.advert.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.alipay.deviceid.module.support.cy0
import com.alipay.deviceid.module.support.lk1
import com.alipay.deviceid.module.support.se
import com.lanrelio.libs.android.httpx.coroutines.HttpExceptionHandler
import valnetor.android.library.advert.repository.AdvertRepository
import valnetor.android.library.advert.repository.bean.AdvertBean
import valnetor.android.library.advert.util.AdvertGlobals
import valnetor.android.library.advert.util.AdvertUtils
import kotlinx.coroutines.launch

class AccountViewModel(
    application: Application
) : se(application) {

    private val repository by lazy {
        AdvertRepository
    }

    /**
     * Each call creates a new lk1 and starts its own request.
     */
    fun loadAdvert(spaceType: String, code: String? = null): LiveData<AdvertBean?> {
        val data = lk1<AdvertBean?>()
        viewModelScope.launch(HttpExceptionHandler {
            it.clearPending()
            data.q(null)
        }) {

            // Stores the id the same way AdvertUtils.reportAction does.
            if(AdvertUtils.getUniconId().isNullOrEmpty()) {
                AdvertUtils.saveUniconId(AdvertGlobals.config.d())
            }

            val json: MutableMap<String, String> = HashMap()
            json["cityCode"] = AdvertGlobals.config.b()
            json["deviceId"] = AdvertUtils.getUniconId() ?: AdvertGlobals.config.d().orEmpty()
            json["spaceType"] = spaceType
            // When code is null the key is left out, not sent empty.
            code?.let { json["code"] = it }
            try {
                val advers = repository.fetchAdvert(json)
                data.q(advers)
            } catch (e: cy0){
                data.q(null)
            }

        }
        return data
    }
}
