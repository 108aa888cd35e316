package valnetor.android.library.search.repository.bean

import androidx.annotation.Keep

/**
 * One entry of a search result section: a service, matter, place, news, message or question,
 * each kind filling its own fields. isOpen (on the first entry) and isExpand are view state.
 */
@Keep
class SearchInfoBean {
    var id: String? = null
    var uid: String? = null
    var code: String? = null
    var name: String? = null
    var title: String? = null
    var icon: String? = null
    var image: String? = null
    var isVideo: Int = 0
    var description: String? = null
    var source: String? = null
    var status: String? = null
    var actionUrl: String? = null
    var serviceName: String? = null
    var serviceAddress: String? = null
    var taskname: String? = null
    var taskguid: String? = null
    var implementsubject: String? = null
    var lawTime: String? = null
    var agreeTime: String? = null
    var isOnline: String? = null
    var phone: String? = null
    var mapUrl: String? = null
    var distance: String? = null
    var busyTime: String? = null
    var releaseDate: String? = null
    var updateTime: String? = null
    var question: String? = null
    var answer: String? = null
    var isExpand: Boolean = false
    var isOpen: Boolean = false
}
