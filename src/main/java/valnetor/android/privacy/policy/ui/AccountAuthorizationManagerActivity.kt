/*
 * Shows the app's account authorizations as a list, or an empty-state layout when there are none.
 * onCreate inflates the layout, binds the shared title bar onto the same root view, and sets up
 * back navigation and the RecyclerView. onResume asks AccountViewModel for the list and passes
 * each value it emits to updateList. Because onCreate runs before onResume, the adapter is already
 * attached when data arrives.
 */
package valnetor.android.privacy.policy.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.deviceid.module.support.AccountAuthorizationManagerBinding
import com.alipay.deviceid.module.support.TitleBarBinding
import valnetor.android.library.privacy.repository.bean.AccountAuthManagerListBean
import valnetor.android.library.privacy.viewmodel.AccountViewModel
import valnetor.android.privacy.policy.adapter.AccountAuthAdapter

class AccountAuthorizationManagerActivity : AppCompatActivity() {
    
    private lateinit var binding: AccountAuthorizationManagerBinding
    private lateinit var titleBarBinding: TitleBarBinding
    /**
     * Created lazily on first access inside setupRecyclerView, so that same instance later
     * receives the updateAccounts calls.
     */
    private val adapter by lazy { AccountAuthAdapter(this) }
    private val viewModel: AccountViewModel by viewModels()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccountAuthorizationManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // The title bar is bound from this activity's root view instead of being inflated
        // separately, so its views must be part of this layout.
        titleBarBinding = TitleBarBinding.bind(binding.root)
        titleBarBinding.tvTitle.text = "账号授权管理"
        
        setupTitleBar()
        setupRecyclerView()
    }
    
    override fun onResume() {
        super.onResume()
        viewModel.getAccountAuthList().observe(this) { list ->
            updateList(list)
        }
    }
    
    private fun setupTitleBar() {
        titleBarBinding.ivLeft.setOnClickListener {
            onBackPressed()
        }
    }
    
    private fun setupRecyclerView() {
        binding.listView.apply {
            layoutManager = LinearLayoutManager(this@AccountAuthorizationManagerActivity)
            isNestedScrollingEnabled = false
            adapter = this@AccountAuthorizationManagerActivity.adapter
        }
    }
    
    private fun updateList(list: List<AccountAuthManagerListBean>?) {
        // A null list and an empty list both show the no-data layout, and the adapter is not
        // updated, so it keeps whatever it held before.
        if (list.isNullOrEmpty()) {
            binding.noDataLayout.visibility = View.VISIBLE
            binding.dataLayout.visibility = View.GONE
        } else {
            binding.noDataLayout.visibility = View.GONE
            binding.dataLayout.visibility = View.VISIBLE
            adapter.updateAccounts(list)
        }
    }
}
