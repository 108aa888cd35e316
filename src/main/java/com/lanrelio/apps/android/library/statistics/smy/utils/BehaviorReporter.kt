/*
 * Turns behavior property maps into stored PersonalBehaviorBean rows, and sends pending rows in
 * gzip-compressed, Base64-encoded JSON batches through BehaviorManager2; it also sends a device
 * profile. A record flows from recordBehavior to the fetchBehavior callback fillThingCodes, which
 * inserts it and calls upload(0). upload reads rows with status 0, and uploadBeans marks them 1
 * and posts them. handleUploadResult then sets them back to 0 or deletes them. place, latitude and
 * longitude are shared state set through config and copied onto every record built afterwards.
 * Steps after recordBehavior run in LiveData observer callbacks, so they complete asynchronously.
 */
package com.lanrelio.apps.android.library.statistics.smy.utils

import android.os.Build
import android.util.Base64
import androidx.arch.core.util.Function
import com.google.gson.Gson
import com.lanrelio.apps.android.library.statistics.smy.behavior.BehaviorManager
import com.lanrelio.apps.android.library.statistics.smy.behavior.BehaviorManager2
import com.lanrelio.apps.android.library.statistics.smy.behavior.bean.BehaviorResponse
import com.lanrelio.apps.android.library.statistics.smy.behavior.bean.PersonalBehaviorBean
import com.lanrelio.apps.android.library.statistics.smy.behavior.bean.ResultBean
import com.lanrelio.libs.android.support.utils.AppInfoHelper
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream
import kotlin.jvm.JvmStatic

object BehaviorReporter {

    /**
     * Empty until config sets them; records built before that carry empty strings.
     */
    private var place: String? = ""
    private var latitude: String? = ""
    private var longitude: String? = ""


    /**
     * 上报设备信息。
     */
    fun reportDeviceInfo() {
        val appCode = StatisticsConfig.config.getAppCode()
        if (appCode.isNullOrEmpty()) return

        val meid = BehaviorManager.getOrCreateBehaviorId()
        if (meid.isNullOrEmpty()) return
        // The map is finished asynchronously: addThingCodes adds the thing and union codes from
        // the fetchBehavior(2) response and sends the report only if a thing code came back.
        val hashMap = mutableMapOf<String, Any?>()

        hashMap["model"] = Build.MODEL
        hashMap["resolvingPower"] = StatisticsDeviceUtils.screenResolution
        hashMap["memory"] = StatisticsDeviceUtils.totalMemory
        hashMap["cpu"] = StatisticsDeviceUtils.cpuCoreCount.toString()
        hashMap["operatingSystem"] = Build.VERSION.RELEASE
        hashMap["operator"] = StatisticsDeviceUtils.networkOperatorName
        hashMap["source"] = appCode
        hashMap["meid"] = meid

        //获取和上报thing码
        BehaviorManager.fetchBehavior(2)
            .observeForever { response ->
                addThingCodes(
                    hashMap,
                    response
                )
            }
    }

    /**
     * 记录行为入参中的参数。
     *
     * @param type       行为类型
     * @param properties 行为属性，包括 features、featuresCode、category 等。
     */
    fun recordBehavior(type: Int, properties: Map<String, Any?>) {
        // Every exception is swallowed, so a value of the wrong type, such as a duration passed as
        // Int 5 instead of Long, throws ClassCastException in the casts below and the record is
        // silently dropped.
        try {
            val appCode = StatisticsConfig.config.getAppCode()

            val citycode = StatisticsConfig.config.getCityCode()
            val cityName = StatisticsConfig.config.getCityName()
            val phoneNumber = StatisticsConfig.config.getPhoneNumber()
            // App code, city code and city name are required; the phone number is optional.
            if (appCode.isNullOrEmpty()
                || citycode.isNullOrEmpty()
                || cityName.isNullOrEmpty()
            ) return
            val behaviorBean = PersonalBehaviorBean()
            // Keys other than the six listed are ignored.
            properties.entries.forEach {
                when (it.key) {
                    "starttime" -> behaviorBean.starttime = it.value as String?
                    "duration" -> behaviorBean.duration = it.value as Long?
                    "endtime" -> behaviorBean.endtime = it.value as String?
                    "category" -> behaviorBean.category = it.value as String?
                    "featuresCode" -> behaviorBean.featuresCode = it.value as String?
                    "features" -> behaviorBean.features = it.value as String?
                    else -> ""

                }
            }
            if (StatisticsConfig.config.isLoggedIn()) {
                // Only the last four characters are kept, and only for numbers longer than five:
                // 0123456789 gives 6789, while a five-character number leaves phoneNumber unset.
                if (!phoneNumber.isNullOrEmpty() && phoneNumber.length > 5) {
                    behaviorBean.phoneNumber =
                        phoneNumber.substring(phoneNumber.length - 4)
                }
                // isLogined is 1 when logged in and 2 otherwise; uploadBeans uses it to choose
                // which thing code to fill in.
                behaviorBean.isLogined = 1
            } else {
                behaviorBean.isLogined = 2
            }
            behaviorBean.place = place
            behaviorBean.latitude = latitude
            behaviorBean.longitude = longitude
            behaviorBean.source = appCode
            behaviorBean.citycode = citycode
            behaviorBean.cityName = cityName
            behaviorBean.machineIP = ""
            behaviorBean.time = StatisticsDeviceUtils.getCurrentTimeString()
            behaviorBean.version =
                AppInfoHelper.getVersionName()
            behaviorBean.mode =
                StatisticsDeviceUtils.networkType.displayName
            behaviorBean.platform = "1"
            // The bean is stored only when this response arrives, in fillThingCodes, with or
            // without a thing code.
            BehaviorManager.fetchBehavior(type)
                .observeForever { response ->
                    fillThingCodes(
                        behaviorBean,
                        response
                    )
                }
        } catch (_: Exception) {
        }
    }

    /**
     * 批量上传行为数据。
     * @param type 触发类型（0：记录行为后触发，数量不足批量大小时不上传；1：启动应用）
     */
    fun upload(type: Int) {
        try {
            // No upload happens until a thing code exists for the current login state.
            val thingCode =
                BehaviorManager.loadThingCode(StatisticsConfig.config.isLoggedIn())
            if (thingCode.isNullOrEmpty()) return

            val resolver =
                PersonalBehaviorManager.getBehaviorsByStatus(0)
            resolver.observeForever { uploadBeans(type, it.orEmpty()) }
        } catch (_: Exception) {
        }
    }

    private fun uploadBeans(
        type: Int,
        personalBehaviorBeans: List<PersonalBehaviorBean>
    ) {
        if (personalBehaviorBeans.isEmpty()) return
        // Type 0 waits for a full batch: with batch size 20 and 19 pending rows nothing is sent;
        // type 1 sends any nonzero count.
        if (type == 0) {
            if (personalBehaviorBeans.size < BehaviorUploadScheduler.getBatchSize()) return
        }

        val requestBody = mutableMapOf<String, String>()
        val updateIds: MutableList<Int> = ArrayList()
        // Rows are marked 1 before sending, so a later status-0 query does not pick them up again
        // while this request is pending.
        for (it in personalBehaviorBeans) {
            updateIds.add(it.traceId!!)
            PersonalBehaviorManager.updateUploadStatus(
                it.traceId!!,
                1
            )
        }

        for (it in personalBehaviorBeans) {
            // Rows stored without a thing code get one matching the login state recorded on the
            // row, not the current one.
            if (it.thingCode.isNullOrEmpty()) {
                if (it.isLogined == 1) {
                    it.thingCode = BehaviorManager.loadThingCode(true)
                    continue
                }
                it.thingCode = BehaviorManager.loadThingCode(false)
            }
        }

        if (StatisticsConfig.config.isLoggedIn()) {
            val unionCode =
                BehaviorManager.getUnionCode()
            // When logged in without a union code, the whole batch is rolled back to status 0 and
            // kept for a later upload.
            if (unionCode.isNullOrEmpty()) {
                for (updateId in updateIds) {
                    PersonalBehaviorManager.updateUploadStatus(
                        updateId,
                        0
                    )
                }
                return
            }
            for (it in personalBehaviorBeans) {
                // Union codes already on a row are kept.
                if (it.unionCode.isNullOrEmpty()) {
                    it.unionCode = unionCode
                }
            }
        }

        // The whole batch is serialized to one JSON array and sent under the single key data.
        val data = Gson().toJson(personalBehaviorBeans)
        requestBody["data"] = gzipBase64(data)
        val resolver =
            BehaviorManager2.uploadBehaviors(requestBody, updateIds)
        resolver.observeForever { bean ->
            handleUploadResult(
                bean
            )
        }
    }

    private fun handleUploadResult(bean: ResultBean?) {
        // There are three outcomes. A non-empty response lists ids reset to status 0 while the
        // other ids in key are deleted: key [1, 2, 3] with response [2] resets 2 and deletes 1 and
        // 3. An empty response deletes every id in key. A null response resets every id in key to
        // 0. A null bean changes nothing.
        bean?.response?.let { response ->
            if (response.isNotEmpty()) {
                bean?.key?.let { key ->
                    // 返回的 id 重置为未上传，其余记录删除
                    for (id in response) {
                        PersonalBehaviorManager.updateUploadStatus(id.toInt(), 0)
                        // Removing the matches from key leaves only the ids deleted below.
                        val iterator = key.iterator()
                        while (iterator.hasNext()) {
                            if (id.toInt() == iterator.next()) {
                                iterator.remove()
                            }
                        }
                    }
                    for (id in key) {
                        PersonalBehaviorManager.deleteOldByStatus(id)
                    }
                }
            } else {
                bean?.key?.forEach { id ->
                    PersonalBehaviorManager.deleteOldByStatus(id)
                }
            }
        } ?: bean?.key?.forEach {
            PersonalBehaviorManager.updateUploadStatus(it.toInt(), 0)
        }
    }

    private fun addThingCodes(
        hashMap: MutableMap<String, Any?>,
        response: BehaviorResponse
    ) {
        // Without a thing code the device report is not sent.
        if (response.thingCode.isNullOrEmpty()) return
        hashMap["thingCode"] = response.thingCode
        if (response.unionCode.isNullOrEmpty().not()) hashMap["unionCode"] =
            response.unionCode
        // Values are sent as strings via toString, so the Int core count becomes text and a null
        // value becomes "null".
        BehaviorManager2.reportDevice(hashMap.mapValues { it.value.toString() })
            .observeForever { onAcknowledged(it) }
    }

    private fun fillThingCodes(
        behaviorBean: PersonalBehaviorBean,
        response: BehaviorResponse
    ) {
        // The bean is inserted either way, but only a bean with a thing code triggers upload(0);
        // others wait for a later upload, which fills the code.
        if (response.thingCode.isNullOrEmpty()) {
            PersonalBehaviorManager.insertBehavior(
                behaviorBean
            )
            return
        }
        behaviorBean.thingCode = response.thingCode
        if (response.unionCode.isNullOrEmpty().not()) {
            behaviorBean.unionCode = response.unionCode
        }

        PersonalBehaviorManager.insertBehavior(
            behaviorBean
        )
        upload(0)
    }

    /**
     * The device report's result is received here and not acted on.
     */
    private fun onAcknowledged(it: Boolean?) {
    }

    private fun gzipBase64(str: String): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        try {
            val gzipOutputStream = GZIPOutputStream(byteArrayOutputStream)
            // Kotlin's toByteArray encodes as UTF-8.
            gzipOutputStream.write(str.toByteArray())
            // close finishes the gzip stream and writes its trailer, which has to happen before
            // the bytes are read; a failure is swallowed and whatever bytes were written get
            // encoded.
            gzipOutputStream.close()
        } catch (_: Exception) {
        }
        // NO_WRAP yields a single line with no line breaks.
        return Base64.encodeToString(
            byteArrayOutputStream.toByteArray(),
            Base64.NO_WRAP
        )
    }

    /**
     * Each method stores its value in the reporter's shared fields and returns the builder for
     * chaining.
     */
    interface ExtraInfoBuilder {
        fun withPlace(place: String?): ExtraInfoBuilder

        fun withLatitude(latitude: String?): ExtraInfoBuilder

        fun withLongitude(longitude: String?): ExtraInfoBuilder
    }


    private object ExtraInfoBuilderImpl : ExtraInfoBuilder {

        override fun withPlace(place: String?): ExtraInfoBuilder = apply {
            BehaviorReporter.place = place
        }

        override fun withLatitude(latitude: String?): ExtraInfoBuilder = apply {
            BehaviorReporter.latitude = latitude
        }

        override fun withLongitude(longitude: String?): ExtraInfoBuilder = apply {
            BehaviorReporter.longitude = longitude
        }
    }

    private inline fun <R> runBlock(block: () -> R): R = block()

    /**
     * The block runs against the single ExtraInfoBuilderImpl, so each call overwrites only the
     * fields it sets.
     */
    private fun configure(block: ExtraInfoBuilder.() -> BehaviorReporter): BehaviorReporter =
        runBlock { ExtraInfoBuilderImpl.block() }

    /**
     * This is the entry point for Java callers via androidx Function: the block receives the
     * builder and must return a BehaviorReporter, which config passes back. Unlike the scheduler's
     * config, it can be called any number of times.
     */
    @JvmStatic
    infix fun config(block: Function<ExtraInfoBuilder, BehaviorReporter>): BehaviorReporter =
        configure { block.apply(this) }
}
