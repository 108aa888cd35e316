/*
 * Shows the details of one account authorization, identified by the appId and source Intent
 * extras, and lets the user revoke it after confirming in a dialog. onCreate reads both extras
 * before asking AccountViewModel for the record. The same two values are passed again to
 * checkAccountAuth when the user confirms. A true result shows a toast and closes the screen.
 */
package valnetor.android.privacy.policy.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.alipay.deviceid.module.support.RemoveAuthorizationBinding
import com.alipay.deviceid.module.support.TitleBarBinding
import valnetor.android.library.privacy.repository.bean.AccountAuthManagerBean
import valnetor.android.library.privacy.viewmodel.AccountViewModel
import valnetor.android.util.toast.ToastUtil
import valnetor.android.widget.iosdialog.IosDialog

class RemoveAuthorizationActivity : AppCompatActivity() {
    
    private lateinit var binding: RemoveAuthorizationBinding
    private lateinit var titleBarBinding: TitleBarBinding
    private var appId: String = ""
    private var source: String = ""
    private val viewModel: AccountViewModel by viewModels()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RemoveAuthorizationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        titleBarBinding = TitleBarBinding.bind(binding.root)
        titleBarBinding.tvTitle.text = "解除授权"
        
        setupListeners()
        
        // Missing extras become empty strings, so the view model calls always receive non-null
        // identifiers.
        appId = intent.getStringExtra("appId") ?: ""
        source = intent.getStringExtra("source") ?: ""
        
        // Each record emitted for this appId and source pair is rendered by showAuthInfo.
        viewModel.getAccountAuth(appId, source).observe(this) { bean ->
            showAuthInfo(bean)
        }
    }
    
    private fun setupListeners() {
        titleBarBinding.ivLeft.setOnClickListener {
            onBackPressed()
        }
        
        binding.btnRemoveAuth.setOnClickListener {
            showConfirmDialog()
        }
    }
    
    private fun showConfirmDialog() {
        IosDialog.Builder(this)
            .setTitle("温馨提示")
            .setMessage("确定解除授权关系吗?")
            .setNegativeButton("取消")
            .setPositiveButton("确定") { _, _ ->
                removeAuthorization()
                false
            }
            .create()
            .show()
    }
    
    private fun showAuthInfo(bean: AccountAuthManagerBean?) {
        // A null record leaves every field at its layout default. Within a record, each null
        // property is shown as an empty string.
        bean?.let { data ->
            binding.tvRemoveTitle.text = data.clientName ?: ""
            binding.tvReceiveName.text = data.merchantsName ?: ""
            binding.tvContactMobile.text = data.mobile ?: ""
            binding.tvAuthTime.text = data.oauthTime ?: ""
            binding.tvValidityTime.text = data.expiration ?: ""
            binding.tvAuthContent.text = data.authContent ?: ""
            binding.tvPurpose.text = data.authPurpose ?: ""
            binding.tvWays.text = data.useWay ?: ""
        }
    }
    
    private fun removeAuthorization() {
        // Only a true result shows the toast and finishes the activity; a false result leaves the
        // screen open with no message.
        viewModel.checkAccountAuth(appId, source).observe(this) { result ->
            if (result) {
                ToastUtil.showShort("解除授权成功")
                finish()
            }
        }
    }
}
