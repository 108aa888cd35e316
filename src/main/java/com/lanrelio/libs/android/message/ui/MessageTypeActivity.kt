/*
 * Lists message types in a RecyclerView, filled once from the repository at creation and again
 * from the view model's LiveData on each resume. Tapping a type either opens MessageListActivity
 * with the type's code and name or shows a login dialog. In both fill paths an empty result shows
 * the empty view and hides the list. Confirming the login dialog calls logout on the configured
 * provider.
 */
package com.lanrelio.libs.android.message.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.deviceid.module.support.MessageUiActivityMessageTypeBinding
import com.lanrelio.libs.android.message.MessageModule
import com.lanrelio.libs.android.message.bean.MessageType
import com.lanrelio.libs.android.message.ui.adapter.MessageTypeAdapter
import com.lanrelio.libs.android.message.utils.MessageRepository
import com.lanrelio.libs.android.message.viewmodel.MessageViewModel
import com.lanrelio.libs.android.support.ui.dialog.LegacyIOSDialog
import kotlinx.coroutines.launch

@Route(path = "/message_ui/messageType")
class MessageTypeActivity : AppCompatActivity() {

    /**
     * The adapter is built lazily by AdapterFactory, a function object passed straight to lazy.
     */
    private val adapter by lazy(AdapterFactory)

    private val viewModel by viewModels<MessageViewModel>()

    private val binding by lazy {
        MessageUiActivityMessageTypeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.rvTypes.layoutManager = LinearLayoutManager(this)
        binding.rvTypes.adapter = adapter
        adapter.setOnTypeClickListener(object : MessageTypeAdapter.OnTypeClickListener {
            override fun onTypeClick(
                action: Int,
                code: String,
                typeName: String
            ) {
                // Any action other than 0 or 1 is ignored.
                when (action) {
                    // open the message list of this type
                    0 -> {
                        val intent = Intent(
                            this@MessageTypeActivity,
                            MessageListActivity::class.java
                        )
                        // The extras carry the tapped type's code and name under keys that match
                        // the parameter names.
                        intent.putExtra("code", code)
                        intent.putExtra("typeName", typeName)
                        startActivity(intent)
                    }

                    // login required first
                    1 -> {
                        showLoginDialog()
                    }
                }
            }
        })

        binding.ivBack.setOnClickListener(this::onBackClicked)

        // Runs once per creation, while the observer attaches in onResume; both write the same
        // adapter, so whichever finishes later decides the shown list.
        loadMessages()
    }

    override fun onResume() {
        super.onResume()
        // The observer is tied to this activity's lifecycle, so it only receives updates while the
        // activity is at least started.
        observeMessages()
    }

    private fun observeMessages() {
        viewModel.getMessageTypes().observe(this) {
            updateList(it)
        }
    }

    private fun loadMessages() {
        lifecycleScope.launch {
            // Suspends inside lifecycleScope, so the load is cancelled if the activity is
            // destroyed.
            val response = MessageRepository.loadMessageTypes()
            // Empty result shows the empty view and hides the list; the adapter keeps its previous items.
            if (response.isEmpty()) {
                binding.llEmpty.visibility = View.VISIBLE
                binding.rvTypes.visibility = View.GONE
            } else {
                binding.llEmpty.visibility = View.GONE
                binding.rvTypes.visibility = View.VISIBLE
                adapter.setTypes(response)
            }
        }
    }

    /**
     * Same rule as loadMessages: an empty list leaves the adapter's old items in place behind the
     * hidden list.
     */
    private fun updateList(list: List<MessageType>) {
        if (list.isEmpty()) {
            binding.llEmpty.visibility = View.VISIBLE
            binding.rvTypes.visibility = View.GONE
        } else {
            binding.llEmpty.visibility = View.GONE
            binding.rvTypes.visibility = View.VISIBLE
            adapter.setTypes(list)
        }
    }

    private fun showLoginDialog() {
        // The cancel button gets no handler, and the confirm button routes to
        // ConfirmDialogCallback.
        LegacyIOSDialog.Builder(this).setTitle("提示").setMessage("请先登录！")
            .setNegativeButton("取消")
            .setNeutralButton("确定", ConfirmDialogCallback::onConfirm)
            .build().show()
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private object AdapterFactory : () -> MessageTypeAdapter {
        override fun invoke(): MessageTypeAdapter {
            return MessageTypeAdapter()
        }
    }

    private object ConfirmDialogCallback {
        /**
         * The nullable parameters match the dialog's callback shape and go unused; the false
         * result is handed back to LegacyIOSDialog, which defines what it means.
         */
        fun onConfirm(
            dialog: LegacyIOSDialog?,
            integer: Int?
        ): Boolean {
            MessageModule.provider.logout()
            return false
        }
    }
}
