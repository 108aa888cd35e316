/*
 * Stores one AdvertBean as JSON in a private SharedPreferences file and shows it either as a
 * SplashAdFragment or as an AdvertActivityDialog. saveAdvert, loadAdvert and clearAdvert all use
 * the single DATA_KEY entry, so each save replaces the previous advert. The fragment gets the bean
 * serialized again to JSON under the "data" argument. The dialog reports its dismissal through a
 * LiveData that is created anew for each call.
 */
package valnetor.android.advert.util

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import com.alipay.deviceid.module.support.MutableValueLiveData
import com.google.gson.Gson

import valnetor.android.advert.dialog.AdvertActivityDialog
import valnetor.android.advert.fragment.SplashAdFragment
import valnetor.android.library.advert.repository.bean.AdvertBean
import valnetor.android.util.AppContext

/**
 * 显示广告的工具类
 */
object AdvertUiHelper {

    private const val PREFS_NAME = "FILE_ADVERT_UI_UTILS"
    private const val DATA_KEY   = "FILE_ADVERT_DATA"

    /** ui是否已经显示了广告 */
    var uiShown: Boolean = false

    /** ui回调，广告ui展示后置为 true */
    val liveData = MutableValueLiveData<Boolean>()

    private val app get() = AppContext.application

    /**
     * Returns null when nothing is stored or the stored string is empty; a non-empty string that
     * Gson cannot parse makes fromJson throw instead of returning null.
     */
    fun loadAdvert(): AdvertBean? {
        val data = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                ?.getString(DATA_KEY, "")
        return if (data.isNullOrEmpty()) {
            null
        } else {
            Gson().fromJson(data, AdvertBean::class.java)
        }
    }

    /**
     * apply() updates the in-memory preferences at once, so a following loadAdvert sees the new
     * bean, but the disk write happens asynchronously.
     */
    fun saveAdvert(data: AdvertBean) {
        app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                ?.edit()
                ?.putString(DATA_KEY, Gson().toJson(data))
                ?.apply()
    }


    fun clearAdvert() {
        app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                ?.edit()
                ?.remove(DATA_KEY)
                ?.apply()
    }

    fun markReady() {
        liveData.q(true)
    }


    fun showFragment(
        fragmentActivity: FragmentActivity, @IdRes containerViewId: Int,
        data: AdvertBean
    ) {
        // replace removes any fragment already in the container, and commit schedules the
        // transaction rather than running it immediately.
        val fragment = SplashAdFragment().apply {
            arguments = Bundle().apply { this.putString("data", Gson().toJson(data)) }
        }
        val transaction = fragmentActivity.supportFragmentManager.beginTransaction()
        transaction.replace(containerViewId, fragment)
        transaction.commit()
    }


    fun showDialog(
        context: Context, lifecycleOwner: LifecycleOwner,
        data: AdvertBean
    ): LiveData<Boolean> {
        // Each call returns its own LiveData, fed only from the dismiss listener; when the bean
        // has a null style, "03" is passed to setType.
        return MutableValueLiveData<Boolean>().also { result ->
            AdvertActivityDialog.create(context, data)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setType(data.style ?: "03")
                    .setOnDismissListener { dialog: DialogInterface -> notifyDismissed(result, dialog) }
                    .showWithLifecycle(lifecycleOwner)
        }
    }


    private fun notifyDismissed(result: MutableValueLiveData<Boolean>, dialog: DialogInterface) {
        result.q(true)
    }

}
