/*
 * Fetches AI robot chat data from a remote HTTP service: the welcome message, the carousel
 * banners, an availability check and chat replies. Each suspend call moves to the IO dispatcher
 * and reads context such as city id, banner id, entry mode and the stored session from
 * AirobotLocal before calling the service. Any exception is logged and turned into a null result,
 * so callers must treat null as failure.
 */
package com.lanrelio.mobile.ai.main.repository

import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.support.utils.LogUtils
import com.lanrelio.mobile.ai.AiRobotConfig
import com.lanrelio.mobile.ai.main.meta.AirobotBannerMeta
import com.lanrelio.mobile.ai.main.meta.AirobotTalkRequestMeta
import com.lanrelio.mobile.ai.main.repository.apiservice.AirobotApiService
import com.lanrelio.mobile.ai.main.repository.local.AirobotLocal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AirobotRepository {

    /**
     * Built on first access, so the base URL from AiRobotConfig is read only once per process.
     */
    private val apiService: AirobotApiService by lazy {
        HttpApiClient.getInstance(AiRobotConfig.airobotBaseUrl).createService(AirobotApiService::class.java)
    }

    /**
     * 获取欢迎语
     * */
    suspend fun getAirobotWelcomeMsg(): AirobotBannerMeta? {
        // Returning from inside the try exits the withContext block, so the null below is reached
        // only after an exception.
        return withContext(Dispatchers.IO) {
            try {
                return@withContext apiService.getWelcomMsg(AirobotLocal.getAirobotBannerId(), AirobotLocal.getCityId())
            } catch (e: Exception) {
                LogUtils.error("抛出的异常为:" + e.message)
            }
            return@withContext null
        }
    }

    /**
     * 获取轮播当问信息
     * */
    suspend fun getAirobotBannerList(): List<AirobotBannerMeta>? {
        return withContext(Dispatchers.IO) {
            try {
                return@withContext apiService.getAirbortBannerMsg(AirobotLocal.getCityId())
            } catch (e: Exception) {
                LogUtils.error("抛出的异常为:" + e.message)
            }
            return@withContext null
        }
    }

    /**
     * 获取AI隐私许可
     * */
    suspend fun getAiAvail(sessionId: String, content: String, utility: Boolean, userName: String): AirobotTalkRequestMeta? {
        return withContext(Dispatchers.IO) {
            try {
                // The city id is always taken from AirobotLocal rather than from the caller.
                return@withContext apiService.getAvial(sessionId, content, utility, userName, AirobotLocal.getCityId())
            } catch (e: Exception) {
                LogUtils.error("抛出的异常为:" + e.message)
            }
            return@withContext null
        }
    }

    /**
     * 获取AI聊天结果
     * */
    suspend fun getAiTalkResponse(content: String, longitude: String?, latitude: String?): AirobotTalkRequestMeta? {
        return withContext(Dispatchers.IO) {
            try {
                // Copies the stored origin entries into a fresh list, so the request gets an empty
                // list rather than null when no talk request info is stored.
                val moreResultCmds = ArrayList<String>()
                val origin = AirobotLocal.airobotTalkRequestInfo?.origin
                if (origin != null) {
                    moreResultCmds.addAll(origin)
                }
                // The robot id is sent as null when the entry is "single". The session id is null
                // when no talk request info is stored.
                return@withContext apiService.getTalkResponseInfo(
                    content,
                    moreResultCmds,
                    if ("single" == AirobotLocal.getEntry()) null else AirobotLocal.getAirobotWelcomeInfo()?.robotId?.toString(),
                    AirobotLocal.airobotTalkRequestInfo?.sessionId,
                    AirobotLocal.getCityId(),
                    longitude,
                    latitude
                )
            } catch (e: Exception) {
                LogUtils.error("抛出的异常为:" + e.message)
            }
            return@withContext null
        }
    }

}
