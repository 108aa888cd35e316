/*
 * Shows one splash advert passed in as a JSON argument, loads its image with Glide and, once the
 * image is ready, fills the optional name and avatar overlay, shows an entry button and starts a
 * countdown. onCreateView parses the bean. onViewCreated reports a start event and begins the
 * image load, and the load listener starts the timer. Missing data, a failed image, skipping,
 * clicking the entry button and the countdown running out all end in AdvertUiHelper.markReady().
 * AdvertUiHelper.uiShown is cleared on creation and destruction and set only after the image is
 * ready.
 */
package valnetor.android.advert.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import com.alipay.deviceid.module.support.AdvertFragmentBinding
import com.alipay.deviceid.module.support.GlideRequestListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import valnetor.android.advert.util.AdvertUiHelper
import valnetor.android.fragment.ViewPager2LazyFragment
import valnetor.android.library.advert.repository.bean.AdvertBean
import valnetor.android.library.advert.util.AdvertGlobals
import valnetor.android.library.advert.util.AdvertUtils
import valnetor.android.logger.Logger

class SplashAdFragment : ViewPager2LazyFragment() {

    private lateinit var binding: AdvertFragmentBinding

    /**
     * Set when display starts, and subtracted from the current time in onFinish, so the reported
     * duration is in milliseconds.
     */
    private var startTime:Long = 0
    /**
     * Outcome code sent as the event in onFinish. It becomes "1" after the entry layout is
     * clicked. It is "2" for the skip label or when the countdown runs out, because it starts at
     * "2".
     */
    private var skipState = "2"
    private var advert: AdvertBean? = null

    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private var timer: CountDownTimer? = null


    private fun reportEvent(advertBean: AdvertBean, advEvent:String, eventResult:String){
        AdvertUtils.reportAction(advertBean.spaceId, advertBean.adId, advEvent, eventResult)
    }

    private fun renderAdvert(advertBean: AdvertBean){
        // Only displayWeight "0" shows the overlay. With an avatar, both Glide callbacks fill the
        // text, so the name and text appear whether or not the avatar loads.
        if(advertBean.displayWeight == "0"){
            binding.birthdayLayout.visibility = View.VISIBLE
            if(!advertBean.avatar.isNullOrEmpty()){
                binding.avatarImage.visibility = View.VISIBLE
                val requestListener = GlideRequestListener<Drawable>().onReady {
                    binding.nameText.text = advertBean.personName?:""
                    binding.birthDescText.text = advertBean.text ?: "祝您生日快乐"
                    false
                }.onFailed {
                    binding.nameText.text = advertBean.personName?:""
                    binding.birthDescText.text = advertBean.text ?: "祝您生日快乐"
                    true
                }
                // avatar is a relative path that is appended to the configured image base URL.
                Glide.with(binding.avatarImage).load(AdvertGlobals.config.getImageBaseUrl() + advertBean.avatar).listener(requestListener).into(binding.avatarImage)
            } else {
                binding.avatarImage.visibility = View.GONE
                binding.nameText.text = advertBean.personName?:""
                binding.birthDescText.text = advertBean.text ?: "祝您生日快乐"
            }
        } else {
            binding.birthdayLayout.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AdvertFragmentBinding.inflate(inflater, container, false)
        AdvertUiHelper.uiShown = false
        // An empty or missing "data" argument means there is nothing to show, so the splash is
        // marked ready at once. advert then stays null.
        arguments?.getString("data").let {
            if(it.isNullOrEmpty()){
                AdvertUiHelper.markReady()
            } else {
                advert = Gson().fromJson(it, AdvertBean::class.java)
            }
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        AdvertUiHelper.uiShown = false
        if(timer != null){
            timer!!.cancel()
            timer =  null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a parsed advert this path also calls markReady, so a missing argument reaches it
        // from both lifecycle steps.
        val advertBean = advert?:run {
            AdvertUiHelper.markReady()
            return
        }
        startTime = System.currentTimeMillis()
        // Reports the start of display, with event "0" and result "0".
        reportEvent(advertBean, "0", "0")
        val glide = Glide.with(binding.welcomeImage)
        // Everything in this callback runs only after the welcome image is ready, so the countdown
        // cannot start while the image is still loading.
        val requestListener = GlideRequestListener<Drawable>().onReady {
            renderAdvert(advertBean)
            AdvertUiHelper.uiShown = true
            if (advertBean.actionUrl.isNullOrEmpty()) {
                binding.adEnterLayout.visibility = View.GONE
            } else {
                binding.adEnterLayout.visibility = View.VISIBLE
                binding.adDescText.text =
                    advertBean.buttonPrompt ?: "点击去详情页或第三方应用"
            }
            // Falls back to 3 seconds when displayDuration is not an integer string. For example,
            // "5" gives 5, but "5s" throws and 3 is kept.
            var showTime = 3
            try {
                showTime = advertBean.displayDuration.toInt()
            }catch (e: Exception){
                Logger.warnWithThrowable("==showTime==", e)
            }
            timer = AdvertCountDownTimer(true, showTime)
            if (!advertBean.actionUrl.isNullOrEmpty()) {
                binding.adEnterLayout.run {
                    // Disables the layout so a second tap cannot save again, records outcome "1"
                    // and saves the bean. It then ends the countdown early with cancel and
                    // onFinish, which reports and calls markReady.
                    setOnClickListener {
                        isClickable = false
                        skipState = "1"
                        AdvertUiHelper.saveAdvert(advertBean)
                        timer?.run {
                            cancel()
                            onFinish()
                        }
                    }
                }
            } else {
                binding.adEnterLayout.setOnClickListener(null)
            }
            //启动计时器
            timer?.start()
            false
        }.onFailed {
            //加载失败
            binding.welcomeImage.post {
                glide.clear(binding.welcomeImage)
            }
            AdvertUiHelper.markReady()
            true
        }
        // The extension is taken from the image URL and compared case-insensitively.
        if("gif".equals(MimeTypeMap.getFileExtensionFromUrl(advertBean.img), true) ){
            glide.asGif()
        }
        glide.load(advertBean.img).listener(requestListener).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(binding.welcomeImage)
    }
    
    /**
     * Counts down in whole seconds with one tick per second. The constructor shows the label with
     * the full duration before start is called. isSkip chooses between a clickable "跳过 %ss" label
     * and a plain "%ss" label.
     */
    private inner class AdvertCountDownTimer(isSkip: Boolean, welcomeAdShowTime: Int) :
        CountDownTimer(welcomeAdShowTime * 1000L, 1000) {
            private var labelFormat = ""
            
            init {
                labelFormat =
                    if (isSkip) {
                        "跳过 %ss"
                    } else {
                        "%ss"
                    }
                binding.countdownText.visibility = View.VISIBLE
                binding.countdownText.setOnClickListener(
                    if (isSkip) View.OnClickListener { v: View -> onSkipClick(v) } else null)
                binding.countdownText.text = String.format(labelFormat, welcomeAdShowTime)
            }
        
            /**
             * Removes its own listener so repeated taps cannot finish twice, then finishes the
             * same way as a timeout, with outcome "2".
             */
            private fun onSkipClick(v: View) {
                binding.countdownText.setOnClickListener(null)
                skipState = "2"
                cancel()
                onFinish()
            }
        
            /**
             * Shared end point for timeout, skip and entry click. For example, a start at 1000 and
             * a finish at 4200 sends "3200".
             */
            override fun onFinish() {
                binding.countdownText.visibility = View.GONE
                advert?.let {
                    val endTime = System.currentTimeMillis()
                    reportEvent(it, skipState, (endTime - startTime).toString())
                }
                AdvertUiHelper.markReady()
            }
        
            /**
             * Rounds up, so 2500 ms left shows 3 and 1 ms left shows 1.
             */
            override fun onTick(millisUntilFinished: Long) {
                binding.countdownText.text = String.format(
                    labelFormat,
                    Math.ceil((millisUntilFinished / 1000f).toDouble()).toInt()
                )
            }
        }
}
