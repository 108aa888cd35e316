/*
 * Runs the chat screen for an AI assistant. It loads a welcome banner and guide questions, sends
 * typed, tapped or spoken questions to AirobotRepository, and appends each question and reply to a
 * list shared with AiChatAdapter. Questions enter the conversation through get2TalkMsg or
 * requestAiReply, which launch on a main-thread coroutine scope, and replies come back through
 * showTalkMessage. That method decides whether to resend with location, start a service-jump
 * countdown, recolor a feedback button or speak the text. Location coordinates are kept in
 * sessionId and userName between requests and are cleared by a 5-minute timer.
 */
package com.bratetra.ui.activity

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alipay.deviceid.module.support.AirobotLocation
import com.alipay.deviceid.module.support.SpeechRecognitionResult
import com.alipay.deviceid.module.support.SpeechSynthListener
import com.alipay.deviceid.module.support.VoiceInputController
import com.baidu.tts.SpeechSynthUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.bratetra.ui.AirobotServiceProvider
import com.bratetra.ui.R
import com.bratetra.ui.adapter.WelcomeAdapter
import com.bratetra.ui.adapter.AiChatAdapter
import com.bratetra.ui.databinding.ActivityAiMainBinding
import com.lanrelio.libs.android.support.ui.toast.ToastCompat
import com.lanrelio.libs.android.support.utils.LogUtils
import com.lanrelio.mobile.ai.AiRobotConfig
import com.lanrelio.mobile.ai.main.meta.AirobotBannerMeta
import com.lanrelio.mobile.ai.main.meta.AirobotTalkRequestMeta
import com.lanrelio.mobile.ai.main.repository.AirobotRepository
import com.lanrelio.mobile.ai.main.repository.local.AirobotLocal
import com.lanrelio.mobile.ai.utils.SoftKeyBoardListener
import valnetor.android.permission.privacy.PermissionDialogs
import valnetor.android.sdk.asrtts.baidusdk.asr.recog.listener.StatusRecogListener
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * AI 对话主界面
 *
 * 1. 展示机器人欢迎语与引导问题列表 (RecyclerView)。
 * 2. 支持文字键盘输入与点击按钮语音识别 (百度 ASR)。
 * 3. 收到机器人回复后进行语音播报 (百度 TTS)。
 * 4. 获取定位后 5 分钟清空定位参数。
 */
class MainAiActivity : AppCompatActivity() {

    /** 页面数据绑定 */
    private var binding: ActivityAiMainBinding? = null

    /** 聊天消息列表数据 */
    private val data = ArrayList<AirobotTalkRequestMeta>()
    
    /** 引导问题列表数据 */
    private val dataList = ArrayList<String>()

    /** 引导问题列表与聊天列表适配器 */
    private var adapter: WelcomeAdapter? = null
    /**
     * Created in initView over the same data list, so a row appears only after data is changed and
     * the adapter is notified. initListenr dereferences it with !!, so initView must run first.
     */
    private var talkAdapter: AiChatAdapter? = null
    
    /** 是否开启语音播报 */
    private var ttsEnabled = true
    
    /** 语音识别控制器 */
    private var asrProcessor: VoiceInputController? = null

    /** 是否处于语音输入状态 */
    private var isVoiceMode = false

    /** 页面协程作用域 */
    private val scope = MainScope() + CoroutineName("MainAiActivity")

    /** 语音合成 */
    private var speechSynthesizer: SpeechSynthUtils? = null

    /** 定位参数清空计时器 */
    private var idleTimer: CountDownTimer? = null

    /** 服务跳转标记 */
    private var isEnterService = false
    
    /** 最近一次点击的有用 / 无用反馈按钮 */
    private var tevAvail: TextView? = null
    /**
     * The feedback TextViews from the last like or dislike whose reply had repetition "true".
     * showTalkMessage recolors them on every later type "1" message, until a non-repeating
     * feedback reply sets them back to null.
     */
    private var tevFuAvail: TextView? = null

    /** 是否静音 */
    var isMuted = false

    /** 定位结果参数，随对话请求一起提交 */
    private var sessionId: String? = ""
    /**
     * After a location lookup, sessionId holds the latitude and userName the longitude. Both hold
     * "-1" when location is unavailable, and "" at start or after the idle timer fires. Every chat
     * request sends their current values.
     */
    private var userName: String? = ""

    /** 最近一次提问内容，需要定位时重新发送 */
    private var oldquestion = ""

    /** 服务跳转时置为 false */
    private var isOpenTalkType = true

    /**
     * Activity 初始化入口
     * 设置状态栏，初始化语音合成以及所有视图控制器
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is set before anything else because every later init step dereferences it
        // with !!.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ai_main)
        //初始化沉浸式状态栏
        initImmersionBar()
        setStatusBar()
        // Order matters: initView builds both adapters and initListenr then attaches listeners to
        // them, so swapping those two calls would throw on the !! dereferences.
        initSpeech()
        //初始化控件
        initView()
        //初始化监听
        initListenr()
    }

    override fun onDestroy() {
        // 页面销毁时，终止各类播放与识别
        scope.cancel()
        // The scope is cancelled first, which stops pending repository and location coroutines so
        // none of them reaches showTalkMessage after destruction. The recognizer, synthesizer and
        // idle timer are then shut down.
        asrProcessor?.cancel()
        speechSynthesizer?.let {
            it.stopAndRelease()
            speechSynthesizer = null
        }
        cancelIdleTimer()
        super.onDestroy()
    }

    //初始化百度语音
    private fun initSpeech() {
        // Called once from onCreate. If a synthesizer already exists, it is only stopped, not
        // rebuilt. Both listener callbacks are empty, so nothing reacts to playback start or end.
        if (speechSynthesizer == null) {
            speechSynthesizer = SpeechSynthUtils(this@MainAiActivity, object : SpeechSynthListener {
                override fun onSpeechStart() {
                }

                override fun onSpeechFinish() {
                }
            })
        } else {
            speechSynthesizer?.stop()
        }
    }

    /**
     * 状态栏透明化
     */
    private fun setStatusBar() {
        val window = window
        val decorView = window.decorView
        // 布局延伸到状态栏
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // The flags above let the layout extend under the status bar. On API 21 and later, the
        // status bar is also painted transparent so the content shows through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * 初始化沉浸式状态栏，并处理软键盘弹出
     */
    private fun initImmersionBar() {
        val immersionBar = ImmersionBar.with(this)
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the input bar stays
        // visible. STATE_ALWAYS_HIDDEN keeps the keyboard closed when the screen first opens.
        immersionBar.keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        immersionBar.init()
    }

    //静音处理点击
    private fun onToggleMuteClick() {
        // isMuted only gates future playback in showTalkMessage. updateMuteIcon also stops any
        // speech already playing when muting.
        isMuted = !isMuted
        updateMuteIcon()
    }

    //返回
    private fun onBackClick() {
        // Same teardown as onDestroy, except that the scope and the idle timer are left to
        // onDestroy.
        asrProcessor?.cancel()
        speechSynthesizer?.let {
            it.stopAndRelease()
            speechSynthesizer = null
        }
        finish()
    }

    /**
     * 切换到文字输入模式
     */
    private fun onSwitchToTextClick() {
        // Hides the voice panel and shows the text field. toggleSoftInput flips the keyboard
        // state, so the keyboard opens when it was closed.
        isVoiceMode = false
        binding!!.includeChatSelect.includeChat.constraintRoot.setVisibility(View.GONE)
        binding!!.includeChatSelect.etInput.setVisibility(View.VISIBLE)
        binding!!.includeChatSelect.etInput.isFocusable = true
        binding!!.includeChatSelect.etInput.requestFocus()
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * 点击麦克风，申请录音权限后切换语音输入
     */
    private fun onMicClick() {
        // Playback is stopped before the permission dialog, so speech output has ended before
        // recognition can start. Recognition begins only once the record-audio permission is
        // granted.
        if (speechSynthesizer != null) {
            speechSynthesizer!!.stop()
        }
        PermissionDialogs.createRecordAudioDialog()
                .onGranted { toggleVoiceInput() }
                .request()
    }

    /**
     * 切换开启与关闭语音输入
     */
    private fun toggleVoiceInput() {
        // The visibility of the volume view, not isVoiceMode, decides which mode is current here.
        if (binding!!.includeChatSelect.includeChat.lvVoice.getVisibility() == View.GONE) {
            showVoiceMode()
        } else {
            showTextMode()
        }
    }

    //聊天列表项点击
    private fun onTalkItemClick(position: Int) {
        // Only logs; tapping a chat row has no other effect.
        LogUtils.error("get2TalkMsg12")
    }

    /**
     * 聊天气泡内问题的点击
     */
    private fun onQuestionClick(content: String?) {
        content?.let {
            // Questions tapped inside a reply bubble go straight to requestAiReply. Unlike typed
            // or guide questions, no user bubble is added and the input field is not cleared.
            requestAiReply(it, false)
        }
    }

    /**
     * 发送引导问题
     */
    private fun onGuideQuestionClick(content: String?) {
        content?.let {
            // Guide questions take the same path as typed text, through sendText and get2TalkMsg,
            // so they show as a user bubble.
            sendText(0, it)
        }
    }

    /**
     * 点击发送按钮
     */
    private fun onSendClick() {
        sendInputText(0)
    }

    /**
     * 键盘回车发送
     */
    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Every editor action sends, since actionId and event are not inspected. Returning true
        // marks the action as handled.
        sendInputText(0)
        return true
    }

    /**
     * 判断字符串是否只由数字组成
     */
    private fun isDigitsOnly(str: String?): Boolean {
        // Null or empty gives false. "12" gives true, and "-1" gives false because '-' is not in
        // digitChars. This check keeps meta.type.toInt() from throwing on non-numeric types.
        if (str == null || str.isEmpty()) return false
        return str.all { it in digitChars }
    }

    /**
     * Initialized during construction, before onCreate, so it is set before isDigitsOnly can run.
     */
    private val digitChars: List<Char> = ('0'..'9').toList()

    /**
     * 将收到的消息加入聊天列表并做语音播报
     */
    private fun showTalkMessage(meta: AirobotTalkRequestMeta) {
        // 需要定位时携带定位信息重新提问
        if (meta.location != null && meta.location == "true") {
            // The reply itself is not shown. The question saved in oldquestion is sent again with
            // isLocation true, and that second reply comes back through this method.
            requestAiReply(oldquestion, true)
            return
        }

        // data is the list AiChatAdapter renders, so adding to it and calling notifyItemInserted
        // at the last index adds exactly one row.
        data.add(meta)
        talkAdapter!!.notifyItemInserted(data.size - 1)

        // A type "1" message restyles whichever like button onLike recorded. The next block does
        // the same for the dislike button.
        if (tevAvail != null && meta.type != null && meta.type == "1") {
            val img: Drawable = resources.getDrawable(R.drawable.icon_avail_fu)
            tevAvail!!.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null)
            tevAvail!!.setTextColor(Color.parseColor("#0882F3"))
        }

        if (tevFuAvail != null && meta.type != null && meta.type == "1") {
            val img: Drawable = resources.getDrawable(R.drawable.icon_futility_ab)
            tevFuAvail!!.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null)
            tevFuAvail!!.setTextColor(Color.parseColor("#0882F3"))
        }

        if (meta.type != null && meta.type == "3") {
            // A type "3" reply with a null jump list returns here, so it is neither spoken nor
            // scrolled to.
            if (meta.serviceJumpList == null) {
                return
            }
            // Only a single-entry jump list triggers the countdown. Example: if data held 5 items
            // before this reply, it now holds 6, so dataListSize is 6. The recursive call then
            // appends the type "4" row at index 6, and startCountdown receives that index and the
            // one jump entry.
            if (meta.serviceJumpList.size == 1 && meta.serviceJumpList[0] != null) {
                isEnterService = false
                val talkBean = AirobotTalkRequestMeta()
                talkBean.type = "4"
                val dataListSize = data.size
                showTalkMessage(talkBean)
                binding!!.includeChatSelect.etInput.setText(null)
                isOpenTalkType = false
                talkAdapter!!.startCountdown(dataListSize, meta.serviceJumpList[0])
            }
        }

        if (!isMuted) {
            // Example: type "1" gives 1 and is spoken, "3" gives 3 and is not, and null or "a"
            // gives -1 through isDigitsOnly.
            val type = if (isDigitsOnly(meta.type)) meta.type.toInt() else -1
            if (type == 1 && !TextUtils.isEmpty(meta.content)) {
                if (speechSynthesizer != null) {
                    speechSynthesizer!!.stop()
                }
                // Recreated when an earlier release set it to null. Otherwise, the playback
                // already running was stopped just above, so the new reply replaces it.
                if (speechSynthesizer == null) {
                    speechSynthesizer = SpeechSynthUtils(this@MainAiActivity, object : SpeechSynthListener {
                        override fun onSpeechStart() {
                        }

                        override fun onSpeechFinish() {
                        }
                    })
                }
                if (!TextUtils.isEmpty(meta.content)) {
                    // showTextMode releases the recognizer and restores the mic button before
                    // playback starts.
                    showTextMode()
                    LogUtils.error("开始讲话了。。。")
                    speechSynthesizer!!.speech(meta.content)
                }
            }
        }

        scrollToBottom()
    }

    /**
     * 加载欢迎页配置
     */
    private fun showGuideAirobot(model: AirobotBannerMeta) {
        // Welcome, guide and background are overwritten only when non-empty, so empty fields keep
        // what the layout already shows. The title is set from cate unconditionally.
        if (!TextUtils.isEmpty(model.welcome)) {
            binding?.tvHello?.text = model.welcome
        }
        if (!TextUtils.isEmpty(model.guide)) {
            binding?.tvAskMe?.text = model.guide
        }

        //背景
        if (!TextUtils.isEmpty(model.bgUrl)) {
            Glide.with(binding!!.ivGuideMain).load(model.bgUrl).into(binding!!.ivGuideMain)
        }

        binding!!.includeHead.tvTitle.setText(model.cate)
        showGuideQuestion(model)
    }

    /**
     * 刷新引导问题列表
     */
    private fun showGuideQuestion(model: AirobotBannerMeta) {
        // Clearing first means repeated calls replace the list rather than append to it. A null or
        // empty guideQuestion leaves the list empty.
        dataList.clear()
        if (model.guideQuestion != null && model.guideQuestion.size > 0) {
            dataList.addAll(model.guideQuestion)
        }
        adapter!!.notifyDataSetChanged()
        scrollToBottom()
    }

    //初始化列表并加载欢迎信息
    private fun initView() {
        binding!!.rvWelcome.layoutManager = LinearLayoutManager(this@MainAiActivity)
        binding!!.rvWelcome.setHasFixedSize(true)
        // With nested scrolling off, scrolling is left to svContent, the scroll container that
        // scrollToBottom drives.
        binding!!.rvWelcome.isNestedScrollingEnabled = false
        adapter = WelcomeAdapter(this, dataList)
        binding!!.rvWelcome.adapter = adapter

        //聊天列表
        binding!!.rvChatContent.layoutManager = LinearLayoutManager(this@MainAiActivity)
        binding!!.rvChatContent.isNestedScrollingEnabled = false
        talkAdapter = AiChatAdapter(this@MainAiActivity.lifecycle, this@MainAiActivity, data)
        binding!!.rvChatContent.adapter = talkAdapter
        val animator = binding!!.rvChatContent.itemAnimator as SimpleItemAnimator
        // Turning off change animations makes updates to an existing row redraw in place instead
        // of cross-fading.
        animator.supportsChangeAnimations = false
        // The fetch runs on the main scope. RequestExceptionHandler logs any failure and the
        // layout's default texts stay, and a null response shows nothing.
        scope.launch(RequestExceptionHandler()) {
            val response = AirobotRepository.getAirobotWelcomeMsg()
            response?.let { showGuideAirobot(it) }
        }
    }

    /**
     * 注册输入、点击及反馈事件
     */
    private fun initListenr() {
        // Both keyboard opening and closing scroll to the end, so the latest message stays above
        // the input bar.
        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                scrollToBottom()
            }

            override fun keyBoardHide(height: Int) {
                scrollToBottom()
            }
        })

        binding!!.includeChatSelect.tvTitle.setOnClickListener { onSendClick() }
        binding!!.includeChatSelect.etInput.setOnEditorActionListener { v, actionId, event -> onEditorAction(v, actionId, event) }
        // Unlike the mic button, this icon always enters voice mode rather than toggling.
        binding!!.includeChatSelect.ivSelectIcon.setOnClickListener { 
            if (speechSynthesizer != null) speechSynthesizer!!.stop()
            PermissionDialogs.createRecordAudioDialog().onGranted { showVoiceMode() }.request() 
        }
        binding!!.includeHead.ivBack.setOnClickListener { onBackClick() }

        // 点击键盘切换
        binding!!.includeChatSelect.includeChat.ivSoftKey.setOnClickListener { onSwitchToTextClick() }
        // 静音处理
        binding!!.includeHead.ivMute.setOnClickListener { onToggleMuteClick() }
        // 麦克风
        binding!!.includeChatSelect.includeChat.ivVoiceMike.setOnClickListener { onMicClick() }

        // 聊天列表项点击
        talkAdapter!!.setItemClickListener { position ->
            onTalkItemClick(position)
        }
        // 聊天气泡内问题点击
        talkAdapter!!.setQuestionListener { content ->
            onQuestionClick(content)
        }

        // 引导问题点击
        adapter!!.setClickListener { content ->
            onGuideQuestionClick(content)
        }

        // 有用 / 无用反馈
        talkAdapter!!.setFeedbackListener(object : AiChatAdapter.FeedbackListener {
            override fun onLike(sessionId: String, content: String, userName: String, tv: TextView) {
                val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // 收起软键盘
                manager.hideSoftInputFromWindow(window.decorView.windowToken, 0)

                // getAiAvail is called with true for a like. When the reply's repetition is
                // "true", the button is remembered and the reply is added as a chat message.
                // Otherwise the button is forgotten and only a toast shows the reply content. A
                // null reply does nothing.
                scope.launch(SendExceptionHandler()) {
                    val meta = AirobotRepository.getAiAvail(sessionId, content, true, userName)

                    meta?.let {
                        if (it.repetition != null && it.repetition == "true") {
                            tevAvail = tv
                            showTalkMessage(it)
                        } else {
                            tevAvail = null
                            ToastCompat.showShort2(it.content)
                        }
                    }
                }
            }

            override fun onDislike(sessionId: String, content: String, userName: String, tv: TextView) {
                val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.hideSoftInputFromWindow(window.decorView.windowToken, 0)

                // Same flow as onLike, but called with false and storing the button in tevFuAvail.
                scope.launch(AvailExceptionHandler()) {
                    val meta = AirobotRepository.getAiAvail(sessionId, content, false, userName)

                    meta?.let {
                        if (it.repetition != null && it.repetition == "true") {
                            tevFuAvail = tv
                            showTalkMessage(it)
                        } else {
                            tevFuAvail = null
                            ToastCompat.showShort2(it.content)
                        }
                    }
                }
            }
        })
    }

    // 更新静音图标及播报状态
    private fun updateMuteIcon() {
        // ttsEnabled mirrors the mute state. Muting also stops speech already playing.
        if (isMuted) {
            binding!!.includeHead.ivMute.setImageResource(R.mipmap.icon_speech_no_voice)
            ttsEnabled = false
            speechSynthesizer?.stop()
        } else {
            ttsEnabled = true
            binding!!.includeHead.ivMute.setImageResource(R.mipmap.icon_speech_voice)
        }
    }

    /**
     * 5 分钟后清空定位参数
     */
    private fun startIdleTimer() {
        // The timer is built once and reused. 300000 ms with 1000 ms ticks is 5 minutes, and
        // onTick does nothing. When it finishes, it resets sessionId and userName to "", so later
        // requests go out without coordinates until location is fetched again.
        if (idleTimer == null) {
            idleTimer = object : CountDownTimer(300000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                    sessionId = ""
                    userName = ""
                }
            }
        }
        idleTimer?.start()
    }

    // 取消计时器
    private fun cancelIdleTimer() {
        // Nulling the field makes the next startIdleTimer call build a fresh timer.
        idleTimer?.cancel()
        idleTimer = null
    }

    /** 显示用户提问并请求机器人回复 */
    private fun get2TalkMsg(content: String, actionType: Int) {
        LogUtils.error("get2TalkMsg11")
        // The user's bubble is built with actionType 1 and type "0". Type "0" parses to 0, so
        // showTalkMessage does not speak it.
        val talkBean = AirobotTalkRequestMeta()
        talkBean.actionType = 1
        talkBean.type = "0"
        talkBean.content = content
        showTalkMessage(talkBean)

        // The bubble is inserted before the request launches. The input is cleared right away,
        // without waiting for the reply.
        requestAiReply(content, false)
        binding!!.includeChatSelect.etInput.setText(null)
    }

    // 请求机器人回复，需要时先获取定位
    private fun requestAiReply(question: String, isLocation: Boolean) {
        // Saved so that a reply asking for location can resend the same question.
        oldquestion = question

        scope.launch(RequestExceptionHandler()) {
            // Only a location request changes the coordinates; other requests reuse the stored
            // values.
            if (isLocation) {
                val location = fetchLocation()
                if (location != null) {
                    sessionId = "${location.latitude}"
                    userName = "${location.longitude}"
                    startIdleTimer()
                } else {
                    // "-1" for both marks a denied or empty lookup. The idle timer is not started
                    // in this case.
                    sessionId = "-1"
                    userName = "-1"
                }
            }

            val responseBean = AirobotRepository.getAiTalkResponse(question, sessionId, userName)
            // The response is serialized with Gson and stored through AirobotLocal before it is
            // shown. A null response is still saved, but nothing is shown.
            AirobotLocal.saveAirobotTalkRequestInfo(Gson().toJson(responseBean))

            responseBean?.let { showTalkMessage(it) }
        }
    }

    // 申请定位权限后获取位置
    private suspend fun fetchLocation(): AirobotLocation? {
        // suspendCoroutine turns the dialog callbacks into a Boolean. The coroutine stays
        // suspended until onDenied or onGranted resumes it.
        val granted = suspendCoroutine<Boolean> { continuation ->
            PermissionDialogs.createLocationDialog()
                    .onDenied { continuation.resume(false) }
                    .onGranted { continuation.resume(true) }
                    .request()
        }
        if (!granted) {
            ToastCompat.showShort2("用户拒绝访问位置")
            return null
        }
        // A function set on AiRobotConfig takes precedence; the service provider is used only when
        // none is set. A null result from either is treated by requestAiReply as a failed lookup.
        val getLocationFunction = AiRobotConfig.getLocationFunction
        if (getLocationFunction != null) {
            return getLocationFunction(3, null, false)
        }
        return AirobotServiceProvider.getProvider().getLocation(3, null, false)
    }

    // 语音识别失败时显示的机器人回复
    private fun showErrorReply(content: String) {
        // Recognition errors appear as robot replies with type "1", so they are spoken like real
        // answers unless muted.
        val talkBean = AirobotTalkRequestMeta()
        talkBean.actionType = 0
        talkBean.type = "1"
        talkBean.content = content

        showTalkMessage(talkBean)
        binding!!.includeChatSelect.etInput.setText(null)
    }

    // 发送输入框中的内容
    private fun sendInputText(actionType: Int) {
        // An empty field shows a toast instead of sending. Whitespace-only text is not empty and
        // is sent.
        var content = binding!!.includeChatSelect.etInput.text.toString()

        if (!TextUtils.isEmpty(content)) {
            get2TalkMsg(content, actionType)
        } else {
            content = "请输入您要查询的问题"
            Toast.makeText(this@MainAiActivity, content, Toast.LENGTH_SHORT).show()
        }
    }

    // 发送指定文字
    private fun sendText(actionType: Int, s: String) {
        if (!TextUtils.isEmpty(s)) {
            get2TalkMsg(s, actionType)
        } else {
            Toast.makeText(this@MainAiActivity, "请输入您要查询的问题", Toast.LENGTH_SHORT).show()
        }
    }

    //初始化并启动百度语音识别
    protected fun initAsr() {
        // Any earlier controller is cancelled first, so only one recognizer is active. The new one
        // is started at the end of this method.
        asrProcessor?.cancel()
        asrProcessor = VoiceInputController(this@MainAiActivity, object : StatusRecogListener() {
            override fun onAsrVolume(volumePercent: Int, volume: Int) {
                super.onAsrVolume(volumePercent, volume)
                // The raw volume, not the percentage, drives the voice animation.
                binding!!.includeChatSelect.includeChat.lvVoice.setVolume(volume)
            }

            override fun onAsrFinalResult(results: Array<String>, recogResult: SpeechRecognitionResult) {
                super.onAsrFinalResult(results, recogResult)
                isVoiceMode = false
                // Only the first candidate is used. When it is empty, nothing is sent and the
                // voice panel stays visible.
                val result = results[0]

                LogUtils.error("语音识别完成result=$result")

                if (!TextUtils.isEmpty(result)) {
                    // Recognized text is sent with actionType 1, and then the bar returns to the
                    // idle mic state.
                    get2TalkMsg(result, 1)
                    binding!!.includeChatSelect.includeChat.ivSoftKey.setVisibility(View.VISIBLE)
                    binding!!.includeChatSelect.includeChat.ivVoiceMike.setImageResource(R.mipmap.icon_voice)
                    binding!!.includeChatSelect.includeChat.ivVoiceMike.setVisibility(View.VISIBLE)
                    binding!!.includeChatSelect.includeChat.lvVoice.setVisibility(View.GONE)
                }

                asrProcessor?.cancel()
            }

            override fun onAsrFinishError(errorCode: Int, subErrorCode: Int, descMessage: String, recogResult: SpeechRecognitionResult) {
                super.onAsrFinishError(errorCode, subErrorCode, descMessage, recogResult)
                isVoiceMode = false
                LogUtils.error("语音识别errorCode=$errorCode")
                // Code 2 shows the network message, code 3 the not-heard message, and every other
                // code the not-understood message. Each is added as a reply through
                // showErrorReply.
                when (errorCode) {
                    2 -> {
                        showErrorReply("网络有点问题哦，请检查您的网络")
                    }

                    3 -> {
                        showErrorReply("我好像没有听见您说话")
                    }

                    else -> {
                        showErrorReply("我没有理解您的意思")
                    }
                }

                binding!!.includeChatSelect.includeChat.ivSoftKey.setVisibility(View.VISIBLE)
                binding!!.includeChatSelect.includeChat.ivVoiceMike.setVisibility(View.VISIBLE)
                binding!!.includeChatSelect.includeChat.lvVoice.setVisibility(View.GONE)

                asrProcessor?.cancel()
            }
        }, false)

        asrProcessor?.start()
    }

    //切换到语音输入
    private fun showVoiceMode() {
        // Hides the keyboard and text field, then shows the voice panel with the active mic icon
        // and volume view. A fresh recognizer is started through initAsr.
        isVoiceMode = true
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        binding!!.includeChatSelect.etInput.setVisibility(View.GONE)
        binding!!.includeChatSelect.includeChat.constraintRoot.setVisibility(View.VISIBLE)
        binding!!.includeChatSelect.includeChat.ivSoftKey.setVisibility(View.GONE)
        binding!!.includeChatSelect.includeChat.ivVoiceMike.setImageResource(R.mipmap.icon_voice2)
        binding!!.includeChatSelect.includeChat.ivVoiceMike.setVisibility(View.VISIBLE)
        binding!!.includeChatSelect.includeChat.lvVoice.setVisibility(View.VISIBLE)
        initAsr()
    }

    // 结束语音识别，恢复按钮状态
    private fun showTextMode() {
        // Releases the controller but keeps the field's reference; initAsr cancels and replaces it
        // on the next voice session. The input text is cleared as well.
        asrProcessor?.release()
        binding!!.includeChatSelect.etInput.setText(null)
        binding!!.includeChatSelect.includeChat.ivSoftKey.setVisibility(View.VISIBLE)
        binding!!.includeChatSelect.includeChat.ivVoiceMike.setImageResource(R.mipmap.icon_voice)
        binding!!.includeChatSelect.includeChat.ivVoiceMike.setVisibility(View.VISIBLE)
        binding!!.includeChatSelect.includeChat.lvVoice.setVisibility(View.GONE)
    }

    // 滚动到底部并让输入框获取焦点
    private fun scrollToBottom() {
        // Posted, so it runs on the UI thread after the current insertion is processed. The
        // recycler is scrolled only when data is non-empty, since an empty list would give
        // position -1. The input field also regains focus each time.
        binding!!.svContent.post {
            binding!!.svContent.fullScroll(View.FOCUS_DOWN)
            binding!!.includeChatSelect.etInput.requestFocus()
            binding!!.includeChatSelect.etInput.setFocusable(true)
            if (data.size > 0) {
                binding!!.rvChatContent.scrollToPosition(talkAdapter!!.itemCount - 1)
            }
        }
    }

    /**
     * Each of these handlers only logs the exception, so a failed request ends its coroutine
     * without crashing. MainScope uses a supervisor job, so other coroutines in the scope keep
     * running.
     */
    private class SendExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            LogUtils.warn(exception)
        }
    }

    /**
     * Used for the welcome fetch and for chat requests.
     */
    private class RequestExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            LogUtils.warn(exception)
        }
    }

    /**
     * Used for the dislike request; SendExceptionHandler covers the like request.
     */
    private class AvailExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            LogUtils.warn(exception)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the adapter's service-jump countdown whenever the screen leaves the foreground;
        // nothing here restarts it on resume.
        talkAdapter?.cancelCountdown()
    }
}
