package valnetor.android.privacy.policy

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.deviceid.module.support.o02
import com.alipay.deviceid.module.support.u02
import valnetor.android.library.privacy.repository.bean.PrivacyPolicySettingBean
import valnetor.android.library.privacy.util.PrivacyConfig
import valnetor.android.library.privacy.util.PrivacyUtils
import valnetor.android.library.privacy.viewmodel.PrivacyViewModel
import valnetor.android.privacy.policy.adapter.PrivacyPolicyAdapter

class PrivacyPolicySettingActivity : AppCompatActivity() {
    private lateinit var titleBarBinding: u02
    private lateinit var binding: o02
    private val adapterLazy by lazy { PrivacyPolicyAdapter(this) }
    private val settingList=ArrayList<PrivacyPolicySettingBean>()
    private val viewModelLazy by viewModels<PrivacyViewModel>()


    private fun observeAgreementStatus() {
        PrivacyConfig.listener.getAgreementStatus().observe(this) {
            if (it) {
                loadPolicySettings()
            }
        }
    }

    private fun observeCollectionStatus() {
        PrivacyConfig.listener.getCollectionStatus().observe(this) {
            if (it) {
                loadPolicySettings()
            }
        }
    }

    private fun loadPolicySettings() {
        viewModelLazy.getPrivacyPolicySettings().observe(this) {
            // A null result leaves the current list and adapter unchanged.
            if(it!=null){
                // Clearing first makes settingList hold only the latest result instead of
                // appending to earlier ones.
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
        titleBarBinding.c.setOnClickListener {
            onBackPressed()
        }
    }

    private fun setupRecyclerView() {
        val layoutManager=LinearLayoutManager(this)
        binding.b.layoutManager = layoutManager
        binding.b.isNestedScrollingEnabled = false
        binding.b.adapter = adapterLazy
        adapterLazy.setListener(object :PrivacyPolicyAdapter.PrivacyPolicyListener{
            override fun onPolicyClick() {
                openAppPermissionSettings()
            }

            override fun onStatusChanged(code: String, status: Int,position:Int) {
                when {
                    // For XXTSTZ, status 1 watches the collection status and any other status
                    // watches the agreement status; either reloads the list only on true.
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
        // The target is the inverse of the current status: 1 becomes "0", and any other value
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
        // binding must be set first: titleBarBinding is bound from its root and setupRecyclerView
        // uses its list.
        binding= o02.c(layoutInflater)
        setContentView(binding.root)
        titleBarBinding= u02.a(binding.root)
        titleBarBinding.d.text="隐私设置"
        bindTitleBar()
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the settings when the user comes back to this
        // screen.
        loadPolicySettings()
    }
}
