package valnetor.android.lifecycle

import androidx.lifecycle.ViewModelProvider
import com.alipay.deviceid.module.support.h43

object ViewModelProviderCreator {

  @JvmStatic
  @JvmOverloads
  fun createProvider(owner: h43, factory: ViewModelProvider.Factory? = null): ViewModelProvider =
    if (null == factory) ViewModelProvider(owner) else ViewModelProvider(owner, factory)
}
