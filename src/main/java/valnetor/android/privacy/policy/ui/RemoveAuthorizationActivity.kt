package valnetor.android.privacy.policy.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.alipay.deviceid.module.support.p02
import com.alipay.deviceid.module.support.u02
import valnetor.android.library.privacy.repository.bean.AccountAuthManagerBean
import valnetor.android.library.privacy.viewmodel.PrivacyViewModel
import valnetor.android.util.toast.ToastUtil
import valnetor.android.widget.iosdialog.IosDialog

/**
 * Shows the details of one account authorization and lets the user revoke it after confirming.
 */
class RemoveAuthorizationActivity : AppCompatActivity() {
    
    private lateinit var binding: p02
    private lateinit var titleBarBinding: u02
    private var appId: String = ""
    private var source: String = ""
    private val viewModel: PrivacyViewModel by viewModels()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = p02.c(layoutInflater)
        setContentView(binding.root)
        
        titleBarBinding = u02.a(binding.root)
        titleBarBinding.d.text = "解除授权"
        
        setupListeners()
        
        // A missing extra becomes an empty string, which is still passed on to the view model.
        appId = intent.getStringExtra("appId") ?: ""
        source = intent.getStringExtra("source") ?: ""
        
        viewModel.getAccountAuth(appId, source).observe(this) { bean ->
            showAuthInfo(bean)
        }
    }
    
    private fun setupListeners() {
        titleBarBinding.c.setOnClickListener {
            onBackPressed()
        }
        
        binding.b.setOnClickListener {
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
        // A null bean leaves the previous text in place. Null fields are shown as empty text.
        bean?.let { data ->
            binding.v.text = data.clientName ?: ""
            binding.u.text = data.merchantsName ?: ""
            binding.s.text = data.mobile ?: ""
            binding.r.text = data.oauthTime ?: ""
            binding.w.text = data.expiration ?: ""
            binding.q.text = data.authContent ?: ""
            binding.t.text = data.authPurpose ?: ""
            binding.x.text = data.useWay ?: ""
        }
    }
    
    private fun removeAuthorization() {
        // The activity closes only on a true result. A false result keeps the screen open with no
        // message.
        viewModel.checkAccountAuth(appId, source).observe(this) { result ->
            if (result) {
                ToastUtil.showShort("解除授权成功")
                finish()
            }
        }
    }
}
