/*
 * Shows account authorization entries as rows with client name and authorization time, and opens
 * RemoveAuthorizationActivity for the tapped entry. updateAccounts replaces the whole list and
 * redraws every row, and onBindViewHolder reads from that list, so rows always reflect the latest
 * call.
 */
package valnetor.android.privacy.policy.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alipay.deviceid.module.support.AccountAuthorizationItemBinding

import valnetor.android.library.privacy.repository.bean.AccountAuthManagerListBean
import valnetor.android.privacy.policy.ui.RemoveAuthorizationActivity

class AccountAuthAdapter(private val context: Context) : 
    RecyclerView.Adapter<AccountAuthAdapter.AccountAuthViewHolder>() {

    /**
     * Filled only through updateAccounts, so the list shows no rows until the first call.
     */
    private val accountList: MutableList<AccountAuthManagerListBean> by lazy {
        mutableListOf()
    }

    class AccountAuthViewHolder(val binding: AccountAuthorizationItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = accountList.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: AccountAuthViewHolder, position: Int) {
        val data = accountList[position]
        holder.binding.tvTitle.text = data.clientName
        // A null oauthTime still shows the label, with nothing after it.
        holder.binding.tvTime.text = "授权时间: ${data.oauthTime ?: ""}"

        // With three accounts, position 2 hides the line and positions 0 and 1 show it; INVISIBLE
        // keeps the line's space, so the last row keeps its layout.
        if (accountList.size - 1 == position) {
            holder.binding.viewLine.visibility = View.INVISIBLE
        } else {
            holder.binding.viewLine.visibility = View.VISIBLE
        }
        // The listener captures this row's bean, so a rebound holder opens the item it now shows.
        holder.binding.root.setOnClickListener {
            openRemoveAuthorization(data, it)
        }
    }

    private fun openRemoveAuthorization(data: AccountAuthManagerListBean, view: View) {
        // Only appId and source are passed; the activity is started from the adapter's context.
        val intent = Intent(context, RemoveAuthorizationActivity::class.java)
        intent.putExtra("appId", data.appId)
        intent.putExtra("source", data.source)
        context.startActivity(intent)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AccountAuthViewHolder {
        val binder = AccountAuthorizationItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AccountAuthViewHolder(binder)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateAccounts(list: List<AccountAuthManagerListBean>) {
        accountList.clear()
        accountList.addAll(list)
        notifyDataSetChanged()
    }
}
