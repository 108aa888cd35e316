package valnetor.android.privacy.policy.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.deviceid.module.support.q02
import com.alipay.deviceid.module.support.u02
import valnetor.android.library.privacy.viewmodel.PrivacyViewModel
import valnetor.android.privacy.policy.adapter.SystemAuthAdapter

/**
 * 系统权限管理Activity
 */
class SystemAuthManagerActivity : AppCompatActivity() {
    private val adapter by lazy { SystemAuthAdapter(this) }
    private val viewModel by viewModels<PrivacyViewModel>()

    private lateinit var binding: q02
    private lateinit var titleBarBinding: u02

    /**
     * Each call registers a new observer on this activity's lifecycle. A null list leaves the
     * adapter's current items unchanged.
     */
    private fun observeAuthList() {
        viewModel.systemAuthList.observe(this) { list ->
            list?.let {
                adapter.updateItems(it)
            }
        }
    }

    /**
     * title栏设置
     */
    private fun initTitleBar() {
        // The title bar's back view goes through onBackPressed, so it behaves like the system back
        // key.
        titleBarBinding.c.setOnClickListener(::onTitleBackClick)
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
        binding.b.layoutManager = layoutManager
        binding.b.isNestedScrollingEnabled = false
        binding.b.adapter = adapter
    }

    //region ------------------------override方法------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before setContentView so its root becomes the content view. The
        // title bar binding is then looked up inside that root.
        binding = q02.c(layoutInflater)
        setContentView(binding.root)
        titleBarBinding = u02.a(binding.root)

        titleBarBinding.d.text = "系统权限管理"

        initTitleBar()
        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        observeAuthList()
    }
    //endregion ----------------------override方法------------------------
}
