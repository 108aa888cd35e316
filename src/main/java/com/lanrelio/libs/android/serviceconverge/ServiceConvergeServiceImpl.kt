/*
 * Implements the service-converge facade as one shared object that loads service types, the user's
 * favourites and single services through ServiceConvergeRepository, and opens a chosen service
 * after access checks. The fetch methods hand back a new LiveData per call, while allServices,
 * commonServices and userCollects are shared caches that every call reads or refills. Work runs on
 * a main-dispatcher scope and moves to Dispatchers.Default only for filtering and tree searches.
 * Failures go to HttpApiFailureHandler, and several handlers clear the pending error prompt when
 * data is already shown. saveService checks login, user type, password and real-name rules, and
 * each account callback calls saveService again from the top once its step succeeds.
 */
package com.lanrelio.libs.android.serviceconverge

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import com.alipay.deviceid.module.support.EasyRouter
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import com.lanrelio.libs.android.serviceconverge.facade.ContentUri
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge
import com.lanrelio.libs.android.serviceconverge.facade.UserType
import com.lanrelio.libs.android.serviceconverge.interfaces.AccountInterface
import com.lanrelio.libs.android.serviceconverge.repository.ServiceConvergeRepository
import valnetor.android.logger.Logger
import valnetor.android.util.AppContext
import valnetor.android.util.toast.ToastUtil
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

/**
 * 服务汇聚接口 [ServiceConverge] 的实现
 *
 * ## 职责
 *
 * - 页面调用的入口
 * - 网络请求结果的内存缓存（[MutableValueLiveData]）
 * - 过滤、搜索等处理
 * - 跳转入口类型分发
 * - 用户认证
 */
internal object ServiceConvergeServiceImpl : ServiceConverge {
  private const val TAG = "ServiceConvergeServiceImpl"

  /**
   * Main-dispatcher scope that nothing in this object cancels, so launched requests keep running
   * after the caller's page is gone; each launch starts on the main thread.
   */
  private val scope = MainScope() + CoroutineName(TAG)

  private val repository: ServiceConvergeRepository by lazy { ServiceConvergeRepository }

  /** 全部业务列表缓存数据。[ServiceType.style] 为 000，或者 code 在 [ServiceConvergeConfig.specialTypeCodes] 中的业务被过滤到 commonServices */
  private val allServices = MutableValueLiveData<List<ServiceType>?>()
  /**
   * Holds the items filterServices moves out of allServices. getServiceByCode and
   * getServiceByTypeWithCache search it before allServices, so a code found in both resolves to
   * this list.
   */
  private val commonServices = MutableValueLiveData<List<ServiceType>?>()
  /** 当前用户的收藏 */
  private val userCollects = MutableValueLiveData<List<ServiceBean2>?>()

  /**
   * Runs once, when the object is first used; the observer is never removed, so every change of
   * ServiceConvergeConfig.codes relaunches initServiceCaches, and LiveData also delivers an
   * already-set value as soon as the observer is added.
   */
  init {
    // 初始化缓存
    ServiceConvergeConfig.codes.observeForever {
      initServiceCaches()
    }
  }

/////// Class methods ///////

  private suspend fun filterServices(list: List<ServiceType>): ArrayList<ServiceType> {
    // Splits the list on Dispatchers.Default; for example [A with style "000", B whose code is
    // special, C] gives commonServices [A, B] and returns [C].
    return withContext(Dispatchers.Default) {
      val specialTypeCodes = ServiceConvergeConfig.getSpecialTypeCodes()
      val commonServiceList = ArrayList<ServiceType>()
      val filteredList = ArrayList<ServiceType>()
      for (item in list) {
        // An item goes to commonServices when its style is "000" or its code is in specialTypeCodes;
        // only the rest are returned for allServices, so no item ends up in both lists.
        if (item.style != "000" && !specialTypeCodes.contains(item.code)) {
          filteredList.add(item)
        } else {
          commonServiceList.add(item)
        }
      }
      // commonServices gets a new list on every call, an empty one included, so the last filtered
      // response always decides its content.
      withContext(Dispatchers.Main.immediate) {
        commonServices.q(commonServiceList)
      }
      filteredList
    }
  }

///// start 递归查找代码（必须在工作线程中运行） /////

  @WorkerThread
  private fun findFirstMatch(list: List<ServiceType>, predicate: (ServiceBean2) -> Boolean): ServiceBean2? {
    // Depth-first search: each type's own onlineServices are checked before its childTypes, and
    // the whole subtree of an earlier type before any later sibling. With [T1 whose child holds X,
    // T2 holding X], the X under T1's child is returned. An empty list returns null.
    for (item in list) {
      // 以下是深度遍历
      item.onlineServices.firstOrNull(predicate)?.also { return it } // 先找同级的服务项目
      findFirstMatch(item.childTypes, predicate)?.also { return it } // 再递归子级
    }
    return null
  }

/////// Methods ///////

  override fun fetchServiceTypes(): LiveData<List<ServiceType>?> {
    // On success, allServices and the returned LiveData both get the filtered list. On failure,
    // only the returned LiveData gets null and allServices keeps its old content. The error prompt
    // is cleared only when allServices already holds a non-empty list.
    return MutableValueLiveData<List<ServiceType>?>().also { liveData ->
      scope.launch(HttpApiFailureHandler { _, it ->
        if (!allServices.value.isNullOrEmptyList()) {
          it.clearPending() // 已有数据时清除异常弹框
        }
        liveData.q(null)
      }) {
        // Filtering runs before allServices is touched, so commonServices is refreshed from the
        // same response first.
        repository.fetchServiceTypes(ServiceConvergeConfig.appCode, ServiceConvergeConfig.cityCode)
          .let { filterServices(it) }
          .also {
            allServices.q(it)
            liveData.q(it)
          }
      }
    }
  }

  override fun getServiceTypes(): LiveData<List<ServiceType>?> {
    // Returns the shared cache itself, not a copy. A cache that was never filled gets emptyList
    // first, so it is not handed out as null.
    return allServices.also { if (it.value == null) it.q(emptyList) }
  }

//////////////////

  /** 当前用户的收藏  */
  override fun getServices(): LiveData<List<ServiceBean2>?> {
    // Makes no request. A logged-in user with no favourites yet gets emptyList; a logged-out user
    // always sees null, whatever was cached before.
    val loggedIn = ServiceConvergeConfig.implementation.isLoggedIn()
    if (loggedIn) {
      if (userCollects.value == null) {
        userCollects.q(emptyList)
      }
    } else {
      if (userCollects.value != null) {
        userCollects.q(null)
      }
    }
    return userCollects
  }

  @Deprecated("请使用 fetchUserCollects 代替", ReplaceWith("fetchUserCollects(withCache)"))
  override fun fetchUserCollects2(withCache: Boolean): LiveData<List<ServiceBean2>?> {
    return super.fetchUserCollects2(withCache)
  }

  /**
   * 当前用户的收藏，每次调用都会发起网络请求并返回新的 LiveData
   * @param withCache 是否先返回缓存数据
   */
  override fun loadUserCollects(withCache: Boolean): LiveData<List<ServiceBean2>?> {
    return MutableValueLiveData<List<ServiceBean2>?>().also { liveData ->
      val implementation = ServiceConvergeConfig.implementation
      // Logged out: both the shared cache and the returned LiveData get null, and no request is
      // started.
      if (!implementation.isLoggedIn()) {
        userCollects.q(null)
        liveData.q(null)
        return liveData
      }
      scope.launch(HttpApiFailureHandler { _, it ->
        it.clearPending()
        if (liveData.value == null) liveData.q(null)
        if (userCollects.value == null) userCollects.q(null)
      }) {
        val appCode = ServiceConvergeConfig.appCode
        val cityCode = ServiceConvergeConfig.cityCode
        val userId = implementation.userId ?: ""
        if (withCache) {
          // 先返回缓存数据，目前收藏没有数据时才使用缓存
          val cacheList = repository.getCachedServices(appCode, cityCode, userId)
          // The returned LiveData always gets the cached list, but userCollects takes it only
          // while still null. The network result on the next line then replaces both.
          if (userCollects.value == null) userCollects.q(cacheList)
          liveData.q(cacheList)
        }
        repository.fetchServices(appCode, cityCode, userId).let {
          userCollects.q(it)
          liveData.q(it)
        }
      }
    }
  }

  /**
   * Uploads the whole list. userCollects takes the new list only after uploadServices returns
   * without throwing, so a failed upload leaves the local favourites unchanged and reports false.
   */
  override fun updateUserCollects2(newUserCollects: List<ServiceBean2>): LiveData<Boolean> {
    return MutableValueLiveData<Boolean>().also { liveData ->
      val implementation = ServiceConvergeConfig.implementation
      if (!implementation.isLoggedIn()) {
        userCollects.q(null)
        liveData.q(false)
        return liveData
      }
      scope.launch(HttpApiFailureHandler { _, it ->
        liveData.q(false)
      }) {
        val appCode = ServiceConvergeConfig.appCode
        val cityCode = ServiceConvergeConfig.cityCode
        val userId = implementation.userId ?: ""
        repository.uploadServices(appCode, cityCode, userId, newUserCollects)
        userCollects.q(newUserCollects)
        liveData.q(true)
      }
    }
  }

  /**
   * Unlike updateUserCollects2, a successful update leaves userCollects unchanged; it shows the
   * new codes only after loadUserCollects runs again.
   */
  override fun updateCollectCodes(serviceCodes: List<String>): LiveData<Boolean> {
    return MutableValueLiveData<Boolean>().also { liveData ->
      val implementation = ServiceConvergeConfig.implementation
      if (!implementation.isLoggedIn()) {
        userCollects.q(null)
        liveData.q(false)
        return liveData
      }
      scope.launch(HttpApiFailureHandler { _, it ->
        liveData.q(false)
      }) {
        val userId = implementation.userId ?: ""
        repository.updateCollects(ServiceConvergeConfig.cityCode, userId, serviceCodes)
        liveData.q(true)
      }
    }
  }

  /** 搜索服务，返回网络请求结果  */
  override fun searchServices(content: String): LiveData<List<ServiceBean2>?> {
    // Results are not cached, and the error prompt is left pending on failure, while the returned
    // LiveData gets null.
    return MutableValueLiveData<List<ServiceBean2>?>().also { liveData ->
      scope.launch(HttpApiFailureHandler { _, _ ->
        liveData.q(null)
      }) {
        repository.fetchServiceList(ServiceConvergeConfig.appCode, ServiceConvergeConfig.cityCode, content)
          .let { liveData.q(it) }
      }
    }
  }

  /**
   * A non-empty allServices is first reset to emptyList, so the check that follows always loads
   * the repository's cached types for the new codes. Filtering them also refreshes commonServices.
   */
  private fun initServiceCaches(): Job {
    return scope.launch {
      val appCode = ServiceConvergeConfig.appCode
      val cityCode = ServiceConvergeConfig.cityCode

      // 全部业务列表
      if (!allServices.value.isNullOrEmptyList()) {
        allServices.q(emptyList)
      }
      val cachedTypes = repository.getCachedServiceTypes(appCode, cityCode)
      if (allServices.value.isNullOrEmptyList()) {
        allServices.q(filterServices(cachedTypes))
      }

      val implementation = ServiceConvergeConfig.implementation
      // Logged-out users get null favourites and the favourites cache is not read.
      if (!implementation.isLoggedIn()) {
        userCollects.q(null)
        return@launch
      }

      userCollects.q(emptyList)
      val userId = implementation.userId ?: ""
      val cacheList = repository.getCachedServices(appCode, cityCode, userId)
      // 用户未变化且目前收藏没有数据时，才使用缓存
      if (userId == implementation.userId && userCollects.value.isNullOrEmptyList()) {
        userCollects.q(cacheList)
      }
    }
  }

  override fun getServiceByCode(code: String): LiveData<ServiceBean2?> {
    return MutableValueLiveData<ServiceBean2?>().also { liveData ->
      scope.launch(HttpApiFailureHandler { _, it ->
        if (liveData.value != null) {
          it.clearPending() // 已有数据时清除异常弹框
        }
      }) { supervisorScope {
        // Both lookups start at once inside supervisorScope, so a failing remote request does not
        // cancel the cache search. supervisorScope also waits for the cache search to end even
        // when the remote call succeeds.
        val cacheAsync = async { // 从缓存中搜索
          val predicate = { it: ServiceBean2 -> it.code == code }
          withContext(Dispatchers.Default) {
            // commonServices is searched first. The elvis falls through to allServices when
            // commonServices is null or has no match.
            commonServices.value?.let { findFirstMatch(it, predicate) }
              ?: allServices.value?.let { findFirstMatch(it, predicate) }
          }
        }
        val remoteAsync = async {
          repository.fetchService(ServiceConvergeConfig.appCode, ServiceConvergeConfig.cityCode, code)
        }
        // On success, the remote result is used even when it is null. On failure, the cache result
        // is used and the exception is rethrown, so the handler runs and clears the prompt if
        // liveData already holds a value.
        try {
          liveData.q(remoteAsync.await())
        } catch (e: Throwable) {
          liveData.q(cacheAsync.await()) // 网络失败时使用缓存中的结果
          throw e
        }
      } }
    }
  }

  /** withCache 为 true 时通过 repository 查询，否则在内存缓存中按 typeCode 查找  */
  override fun getServiceByTypeWithCache(
    typeCode: String,
    withCache: Boolean,
  ): LiveData<ServiceType?> {
    return MutableValueLiveData<ServiceType?>().also { liveData ->
      scope.launch(HttpApiFailureHandler { _, it ->
        it.clearPending()
        liveData.q(null)
      }) {
        // The in-memory branch compares only top-level types, without recursing into childTypes,
        // unlike the recursive search in getServiceByCode.
        val serviceType = if (!withCache) {
          val predicate = { it: ServiceType -> it.code == typeCode }
          withContext(Dispatchers.Default) { // 从缓存中搜索，切换线程
            commonServices.value?.firstOrNull(predicate)
              ?: allServices.value?.firstOrNull(predicate)
          }
        } else {
          repository.fetchServiceConverge(ServiceConvergeConfig.appCode, ServiceConvergeConfig.cityCode, typeCode)
        }
        liveData.q(serviceType)
      }
    }
  }

//////////////////

  /**
   * 打开服务，统一入口
   *
   * 先校验登录、用户类型和认证要求，再按 contentUri 的类型分发跳转。
   */
  override fun saveService(service: ServiceBean2) {
    val codes = ServiceConvergeConfig
    val implementation = codes.implementation
    // Authority 0 only needs the real-name check in requestLoginIfNeeded; login itself is not
    // required.
    if (service.authority == 0) {
      if (requestLoginIfNeeded(service, implementation)) return
    }
    // Any authority above 0 requires login. After verification succeeds, saveService runs again from the
    // start.
    if (service.authority > 0) {
      if (!implementation.isLoggedIn()) {
        implementation.requestVerify {
          openServiceIfLoggedIn(service, it)
        }
        return // 中断接下来的流程
      } else {
        // GENERIC services accept any user type; any other type must equal the logged-in user's
        // type exactly.
        if (service.userType != UserType.GENERIC && service.userType != implementation.userType) {
          ToastUtil.showLong("该服务只允许${service.userType.description}用户使用！")
          return
        }
      }
      // When authority > 1 and no password is set, the flow goes through logout and a fresh login. User
      // info is then refreshed before the service reopens.
      if (service.authority > 1 && !implementation.isPasswordSet()) {
        if (requestLoginIfNeeded(service, implementation)) {
          return
        }
        implementation.requestLogout {
          handleSecondaryLogin(implementation, service, it)
        }
        return
      } else if (service.authority > 1 && implementation.isPasswordSet() && service.secondAuthority == 1) {
        if (requestLoginIfNeeded(service, implementation)) {
          return
        }
        implementation.requestRealName {
          openServiceWithVerify(service, it)
        }
        return
      }
      // This final check covers authority 1, and authority above 1 with a password set and
      // secondAuthority other than 1.
      if (requestLoginIfNeeded(service, implementation)) {
        return
      }
    }
    // Navigation prefers the top activity and falls back to the application context when no
    // activity is available.
    val context = AppContext.getTopActivity() ?: AppContext.application
    // This fixed service code routes to the feedback page before any contentUri dispatch, whatever
    // its contentUri holds.
    if (service.code == "code0uB1nB0gG1l5") {
      // 意见反馈
      EasyRouter.route("/main/feedback").navigateFrom(context)
      return
    }
    // callback may be null, and then every portal case below does nothing. The when checks isHttp,
    // then isLightApp, then isSmyPortal, and the first true flag wins.
    val bridge = codes.callback
    service.contentUri.let { contentUri ->
      when {
        contentUri.isHttp -> {
          codes.eventHandler.accept(service)
        }
        contentUri.isLightApp -> {
          codes.secondEventHandler.accept(service)
        }
        // Portal targets are chosen by the first path segment. Some cases use the second segment
        // as an argument and pass the query map along.
        contentUri.isSmyPortal -> when (contentUri.pathSegments[0]) {
          "oneThing" -> {
            // 🔸 一件事
            bridge?.openOneThing()
          }
          "guideAffairs" -> {
            // ⚠️ 网上办事大厅
            if (contentUri.pathSegments.size > 1) {
              bridge?.openGuideAffairsModule(contentUri.pathSegments[1])
            } else {
              bridge?.openGuideAffairs()
            }
          }
          "message" -> {
            // 我的消息
            bridge?.message()
          }
          "didiTravel" -> {
            // 🔸 嘀嘀出行
            bridge?.openDidiTravel()
          }
          "publicTransit" -> {
            // 🔸 公交
            if (contentUri.pathSegments.size > 1) {
              // publicTransit without a second path segment opens nothing and logs nothing.
              bridge?.openPublicTransit(contentUri.pathSegments[1], contentUri.queries)
            }
          }
          "inviteFriend" -> {
            // 🔸 邀请好友
            bridge?.inviteFriend()
          }
          "miniprogram" -> {
            // 小程序
            bridge?.openMiniProgram(contentUri.queries)
          }
          "telPhoneNumber" -> {
            // 🔸 一键拨打电话
            bridge?.callPhone(service.description)
          }
          "scanCode" -> {
            // 🔸 扫一扫
            bridge?.scanCode()
          }
          "search" -> {
            // 🔸 搜索
            bridge?.openSearch()
          }
          "airobot" -> {
            // 🔸 AI 助手
            bridge?.openAiAssistant()
          }
          "pensionCertification" -> {
            // 🔸 养老认证
            bridge?.openPensionCertification()
          }
          "servicemarket" -> {
            // 🔸 服务超市
            bridge?.openServiceMarket()
          }
          "paymentqrcode" -> {
            // 🔸 付款/收款码
            bridge?.openPaymentCode(contentUri.queries)
          }
          "smkCard" -> {
            // 🔸 市民卡
            bridge?.openCitizenCard(contentUri.queries)
          }
          else -> {
            logUnsupportedContentUri(contentUri)
          }
        }
        else -> {
          logUnsupportedContentUri(contentUri)
        }
      }
    }
  }

  private fun logUnsupportedContentUri(contentUri: ContentUri) {
    // Logs the resolved URI both for unknown portal segments and for content types outside the
    // three handled kinds.
    Logger.warnWithTag(TAG, "不受支持的 contentUri -> " + contentUri.resolvedUri)
  }

  /** 登录完成后刷新用户信息，再重新打开服务  */
  private fun handleSecondaryLogin(
    implementation: AccountInterface,
    service: ServiceBean2,
    loggedin: Boolean?,
  ) {
    // A null or false login result ends the flow silently; user info is refreshed only after a
    // confirmed login.
    if (loggedin == true) {
      implementation.refreshUserInfo { updated ->
        openServiceAfterRetry(service, updated)
      }
    }
  }

  /** 校验通过后，去掉校验要求再重新打开服务  */
  private fun openServiceWithVerify(
    service: ServiceBean2,
    verified: Boolean?,
  ) {
    // Only a confirmed verification reopens the service; null or false ends the flow.
    if (verified == true) {
      // secondAuthority is reset to 0 so the real-name branch is not entered again when the service reopens.
      saveService(service.copy(secondAuthority = 0))
    }
  }

  /** 登录成功后重新打开服务  */
  private fun openServiceAfterLogin(
    service: ServiceBean2,
    verified: Boolean?,
  ) {
    // This method, openServiceAfterRetry and openServiceIfLoggedIn share one body: only a true
    // result calls saveService again, so every check is repeated on reopening.
    if (verified == true) {
      saveService(service)
    }
  }

  /** 用户信息刷新成功后重新打开服务  */
  private fun openServiceAfterRetry(
    service: ServiceBean2,
    loggedin: Boolean?,
  ) {
    if (loggedin == true) {
      saveService(service)
    }
  }

  /** 认证成功后重新打开服务  */
  private fun openServiceIfLoggedIn(
    service: ServiceBean2,
    loggedin: Boolean?,
  ) {
    if (loggedin == true) {
      saveService(service)
    }
  }

  /** 服务要求实名而用户尚未实名时请求登录，返回 true 表示流程已中断  */
  private fun requestLoginIfNeeded(
    service: ServiceBean2,
    implementation: AccountInterface,
  ): Boolean {
    // Only services with agreePrivacy equal to 1 need real-name status. Returning true tells
    // saveService to stop, because requestLogin's callback will reopen the service.
    if (service.agreePrivacy == 1) {
      if (!implementation.isRealNameVerified()) {
        implementation.requestLogin {
          openServiceAfterLogin(service, it)
        }
        return true
      }
    }
    return false
  }
}
