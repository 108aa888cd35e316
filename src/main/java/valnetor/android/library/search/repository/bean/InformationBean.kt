package valnetor.android.library.search.repository.bean

import androidx.annotation.Keep

/** One priced item of a data result (name, unit, price), opening the service of its code. */
@Keep
class InformationBean {
    var name: String? = null
    var unit: String? = null
    var price: String? = null
    var code: String? = null
}
