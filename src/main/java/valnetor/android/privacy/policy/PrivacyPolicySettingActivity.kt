/*
 * Shows a list of privacy setting items in a RecyclerView, reloading it from AccountViewModel
 * every time the activity resumes. Adapter callbacks are routed by item code. One code subscribes
 * to a PrivacyConfig listener LiveData and reloads when it emits true. Another code sends the
 * inverted status through checkStatus and reloads on success. Every observer is registered with
 * this activity as its lifecycle owner.
 */
package valnetor.android.privacy.policy

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.deviceid.module.support.PrivacyPolicySettingBinding
import com.alipay.deviceid.module.support.TitleBarBinding
import valnetor.android.library.privacy.repository.bean.PrivacyPolicySettingBean
import valnetor.android.library.privacy.util.PrivacyConfig
import valnetor.android.library.privacy.util.PrivacyUtils
import valnetor.android.library.privacy.viewmodel.AccountViewModel
import valnetor.android.privacy.policy.adapter.PrivacyPolicyAdapter

class PrivacyPolicySettingActivity : AppCompatActivity() {
    private lateinit var titleBarBinding: TitleBarBinding
    private lateinit var binding: PrivacyPolicySettingBinding
    private val adapterLazy by lazy { PrivacyPolicyAdapter(this) }
    /**
     * This single list instance is handed to the adapter on each load. It is cleared and refilled,
     * not replaced.
     */
    private val settingList=ArrayList<PrivacyPolicySettingBean>()
    private val viewModelLazy by viewModels<AccountViewModel>()


    private fun observeAgreementStatus() {
        PrivacyConfig.listener.enablePush().observe(this) {
            if (it) {
                loadPolicySettings()
            }
        }
    }

    private fun observeCollectionStatus() {
        PrivacyConfig.listener.disablePush().observe(this) {
            if (it) {
                loadPolicySettings()
            }
        }
    }

    private fun loadPolicySettings() {
        // Each call, including each onResume, calls observe again on the LiveData that
        // getPrivacyPolicySettings returns. A null emission is ignored, so the previously shown
        // list stays on screen.
        viewModelLazy.getPrivacyPolicySettings().observe(this) {
            if(it!=null){
                settingList.clear()
                settingList.addAll(it)
                adapterLazy.updateItems(settingList)
            }

        }
    }

    private fun openAppPermissionSettings() {
        PrivacyUtils.fetchLatestPolicy()
    }

    private fun bindTitleBar() {
        titleBarBinding.ivLeft.setOnClickListener {
            onBackPressed()
        }
    }

    private fun setupRecyclerView() {
        val layoutManager=LinearLayoutManager(this)
        binding.rvList.layoutManager = layoutManager
        // Nested scrolling is turned off so that the list does not take scroll gestures from an
        // enclosing scrolling parent.
        binding.rvList.isNestedScrollingEnabled = false
        binding.rvList.adapter = adapterLazy
        adapterLazy.setListener(object :PrivacyPolicyAdapter.PrivacyPolicyListener{
            override fun onPolicyClick() {
                openAppPermissionSettings()
            }

            override fun onStatusChanged(code: String, status: Int,position:Int) {
                when {
                    // For this code, a status of 1 observes disablePush and any other status
                    // observes enablePush. Either path reloads the list only when the emitted
                    // value is true.
                    code=="XXTSTZ" -> {
                        if(status==1){
                            observeCollectionStatus()
                        }else {
                            observeAgreementStatus()
                        }
                    }
                    code=="GXHTJ" ->{
                        updatePrivacySetting(status)
                    }
                }
            }

        })

    }

    private fun updatePrivacySetting(status:Int) {
        // The status is inverted before sending: 1 becomes "0", and any other value, such as 0,
        // becomes "1".
        val targetStatus = if (status==1) "0" else "1"
        viewModelLazy.checkStatus(targetStatus).observe(this){
            if (it) {
                loadPolicySettings()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= PrivacyPolicySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The title bar is bound from the already inflated root, so this must come after inflate
        // and setContentView.
        titleBarBinding= TitleBarBinding.bind(binding.root)
        titleBarBinding.tvTitle.text="隐私设置"
        bindTitleBar()
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Reloading here refreshes the list whenever the activity returns to the foreground, not
        // just on first creation.
        loadPolicySettings()
    }
}
