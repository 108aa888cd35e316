package valnetor.android.library.search.repository.bean

import androidx.annotation.Keep

/** One hot search word, with its icon. */
@Keep
class HotSearchBean {
    var content: String? = null
    var icon: String? = null
}
