package valnetor.android.privacy.policy.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.deviceid.module.support.m02
import com.alipay.deviceid.module.support.u02
import valnetor.android.library.privacy.repository.bean.AccountAuthManagerListBean
import valnetor.android.library.privacy.viewmodel.PrivacyViewModel
import valnetor.android.privacy.policy.adapter.AccountAuthAdapter

/**
 * Lists the accounts that hold an authorization and shows a separate empty state when there are
 * none.
 */
class AccountAuthorizationManagerActivity : AppCompatActivity() {
    
    private lateinit var binding: m02
    private lateinit var titleBarBinding: u02
    private val adapter by lazy { AccountAuthAdapter(this) }
    private val viewModel: PrivacyViewModel by viewModels()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = m02.c(layoutInflater)
        setContentView(binding.root)
        
        titleBarBinding = u02.a(binding.root)
        titleBarBinding.d.text = "账号授权管理"
        
        setupTitleBar()
        setupRecyclerView()
    }
    
    override fun onResume() {
        super.onResume()
        // Fetching here rather than in onCreate reloads the list each time the screen comes back
        // to the foreground.
        viewModel.getAccountAuthList().observe(this) { list ->
            updateList(list)
        }
    }
    
    private fun setupTitleBar() {
        titleBarBinding.c.setOnClickListener {
            onBackPressed()
        }
    }
    
    private fun setupRecyclerView() {
        binding.e.apply {
            layoutManager = LinearLayoutManager(this@AccountAuthorizationManagerActivity)
            isNestedScrollingEnabled = false
            adapter = this@AccountAuthorizationManagerActivity.adapter
        }
    }
    
    private fun updateList(list: List<AccountAuthManagerListBean>?) {
        // A null list is treated like an empty one. It shows one view and hides the other, and the
        // adapter keeps whatever it last held.
        if (list.isNullOrEmpty()) {
            binding.d.visibility = View.VISIBLE
            binding.c.visibility = View.GONE
        } else {
            binding.d.visibility = View.GONE
            binding.c.visibility = View.VISIBLE
            adapter.updateAccounts(list)
        }
    }
}
