/*
 * Shows a titled list of system permission entries that is filled from AccountViewModel. onCreate
 * inflates the layout, binds the title bar views from the same root, sets the title, wires the
 * back button and attaches the adapter to the RecyclerView. onResume then subscribes to the view
 * model's list and passes each non-null emission to that adapter. The binding must be assigned
 * before initTitleBar and initRecyclerView run, because both read lateinit properties.
 */
package valnetor.android.privacy.policy.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.deviceid.module.support.PrivacyPolicySettingBinding
import com.alipay.deviceid.module.support.TitleBarBinding
import valnetor.android.library.privacy.viewmodel.AccountViewModel
import valnetor.android.privacy.policy.adapter.SystemAuthAdapter

/**
 * 系统权限管理Activity
 */
class SystemAuthManagerActivity : AppCompatActivity() {
    /**
     * Created lazily on first access in initRecyclerView; the observer later updates this same
     * instance.
     */
    private val adapter by lazy { SystemAuthAdapter(this) }
    private val viewModel by viewModels<AccountViewModel>()

    private lateinit var binding: PrivacyPolicySettingBinding
    private lateinit var titleBarBinding: TitleBarBinding

    private fun observeAuthList() {
        viewModel.getSystemAuthList().observe(this) { list ->
            list?.let {
                adapter.updateItems(it)
            }
        }
    }

    /**
     * title栏设置
     */
    private fun initTitleBar() {
        // Uses a method reference, so the clicked View is passed through but not read.
        titleBarBinding.ivLeft.setOnClickListener(::onTitleBackClick)
    }

    /**
     * title返回按钮点击处理
     */
    private fun onTitleBackClick(view: View) {
        onBackPressed()
    }

    /**
     * 列表配置
     */
    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        binding.rvList.layoutManager = layoutManager
        // With nested scrolling off, the list does not hand its scroll events to an enclosing
        // scrolling parent.
        binding.rvList.isNestedScrollingEnabled = false
        binding.rvList.adapter = adapter
    }

    //region ------------------------override方法------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PrivacyPolicySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Binds to the already-inflated root, so the title bar views must be part of the privacy
        // policy setting layout.
        titleBarBinding = TitleBarBinding.bind(binding.root)

        titleBarBinding.tvTitle.text = "系统权限管理"

        initTitleBar()
        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        observeAuthList()
    }
    //endregion ----------------------override方法------------------------
}
