/*
 * Renders privacy setting rows and routes their taps by moduleCode. Each bean's moduleCode decides
 * which of switchView, descText and rightIcon are visible, and its status decides the switch
 * background and whether a tap asks for login through PrivacyConfig.listener. A tap goes to the
 * registered PrivacyPolicyListener, starts AccountAuthorizationManagerActivity or
 * SystemAuthManagerActivity, or opens the bean's h5Link through PrivacyConfig.listener.openWeb.
 * Status-change and policy taps are dropped until setListener is called. updateItems replaces the
 * data and rebinds all rows.
 */
package valnetor.android.privacy.policy.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alipay.deviceid.module.support.PrivacyPolicySettingBinding2

import valnetor.android.library.privacy.repository.bean.PrivacyPolicySettingBean
import valnetor.android.library.privacy.util.PrivacyConfig
import valnetor.android.privacy.policy.R
import valnetor.android.privacy.policy.ui.AccountAuthorizationManagerActivity
import valnetor.android.privacy.policy.ui.SystemAuthManagerActivity

class PrivacyPolicyAdapter(private val context: Context)
    : RecyclerView.Adapter<PrivacyPolicyAdapter.PrivacyPolicyViewHolder>() {

    /**
     * Null until setListener; while null, taps that would call onStatusChanged or onPolicyClick do
     * nothing.
     */
    private var listener: PrivacyPolicyListener?= null

    /**
     * Changed only by updateItems.
     */
    private val items: MutableList<PrivacyPolicySettingBean> by lazy {
        mutableListOf()
    }

    class PrivacyPolicyViewHolder(val binding: PrivacyPolicySettingBinding2)
        : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            PrivacyPolicyViewHolder {
        /**
         * attachToParent is false because RecyclerView adds the row to the parent itself.
         */
        val binder = PrivacyPolicySettingBinding2
            .inflateInto(LayoutInflater.from(parent.context), parent, false)
        return PrivacyPolicyViewHolder(binder)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PrivacyPolicyViewHolder, position: Int) {
        // Every branch below sets all three views' visibility, since a recycled holder otherwise
        // keeps the values of the row it showed before.
        val data = items[position]

        // 处理视图显示逻辑
        when (data.moduleCode) {
            "GXHTJ" -> {
                // For GXHTJ, switchView and rightIcon are mutually exclusive: status 2 shows rightIcon, and any other
                // status shows switchView.
                holder.binding.descText.visibility = View.VISIBLE
                // 根据status决定显示哪个视图
                holder.binding.switchView.visibility = if (data.status != 2) View.VISIBLE else View.GONE
                holder.binding.rightIcon.visibility = if (data.status == 2) View.VISIBLE else View.GONE
            }
            "XTQXGL" -> { // 系统权限管理
                // XTQXGL, ZHSQGL, YSZC and any unknown code get the same layout: only rightIcon,
                // with no switch or description.
                holder.binding.switchView.visibility = View.GONE
                holder.binding.descText.visibility = View.GONE
                holder.binding.rightIcon.visibility = View.VISIBLE
            }
            "ZHSQGL" -> { // 账号授权管理
                holder.binding.switchView.visibility = View.GONE
                holder.binding.descText.visibility = View.GONE
                holder.binding.rightIcon.visibility = View.VISIBLE
            }
            "XXTSTZ" -> {
                holder.binding.switchView.visibility = if (data.status != 2) View.VISIBLE else View.GONE
                holder.binding.descText.visibility = View.VISIBLE
                holder.binding.rightIcon.visibility = if (data.status == 2) View.VISIBLE else View.GONE
            }
            "YSZC" -> {
                holder.binding.switchView.visibility = View.GONE
                holder.binding.descText.visibility = View.GONE
                holder.binding.rightIcon.visibility = View.VISIBLE
            }
            else -> {
                holder.binding.switchView.visibility = View.GONE
                holder.binding.descText.visibility = View.GONE
                holder.binding.rightIcon.visibility = View.VISIBLE
            }
        }

        // set data
        holder.binding.titleText.text = data.moduleName
        // A null description becomes empty text; the text is set even on rows where descText is
        // hidden.
        holder.binding.descText.text = data.description ?:""

        // divider is hidden only on the last row. This relies on updateItems rebinding every row.
        holder.binding.divider.visibility = if (items.size - 1 != position) View.VISIBLE else View.GONE

        // 设置开关状态
        if (data.status == 1) {
            // Only status 1 gets the on background. Any other value, including 2, gets off,
            // although switchView is hidden at status 2.
            holder.binding.switchView.setBackgroundResource(R.mipmap.privacy_ui_ic_switch_on)
        } else {
            holder.binding.switchView.setBackgroundResource(R.mipmap.privacy_ui_ic_switch_off)
        }

        // Example: moduleCode "XXTSTZ" with status 0 calls listener.onStatusChanged("XXTSTZ", 0,
        // position); the same row with status 2 calls login() instead.
        holder.binding.root.setOnClickListener{
            if (data.moduleCode == "XXTSTZ" || data.moduleCode == "GXHTJ") {
                if (data.status == 2) {
                    PrivacyConfig.listener.login()
                } else {
                    // Passes the status as bound, not a new value; the adapter never changes it.
                    // The index matches items because items change only through updateItems, which
                    // rebinds every row.
                    listener?.onStatusChanged(data.moduleCode,data.status,position)
                }
            } else if (data.moduleCode == "ZHSQGL") {
                if (data.status == 2) {
                    // ZHSQGL at status 2 also asks for login, although its row shows only
                    // rightIcon.
                    PrivacyConfig.listener.login()
                } else {
                    val intent = Intent(context,AccountAuthorizationManagerActivity::class.java)
                    context.startActivity(intent)
                }
            } else if (data.moduleCode == "XTQXGL") {
                // XTQXGL opens its screen whatever the status.
                val intent = Intent(context,SystemAuthManagerActivity::class.java)
                context.startActivity(intent)
            } else if (data.moduleCode == "YSZC") {
                listener?.onPolicyClick()
            } else {
                // Unknown codes open a page only when h5Link is non-empty, otherwise the tap does
                // nothing; a null moduleName gives an empty title.
                if (!data.h5Link.isNullOrEmpty()) {
                    val title = data.moduleName?:""
                    PrivacyConfig.listener.openWeb(title,data.h5Link)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(list: List<PrivacyPolicySettingBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setListener(listener:PrivacyPolicyListener) {
        this.listener = listener
    }

    /**
     * Implemented by the host screen; onStatusChanged receives the tapped row's moduleCode, its
     * bound status and its row index.
     */
    interface PrivacyPolicyListener {
        fun onStatusChanged(moduleCode: String,status: Int,index: Int)
        fun onPolicyClick()
    }
}
