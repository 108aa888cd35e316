/*
 * Lists system permissions and shows, for each, whether the app currently holds the matching
 * Android runtime permissions; tapping a row opens AuthVisitActivity with that item's details.
 * onBindViewHolder maps permissionCode to one or two permissions and checks them with
 * ContextCompat.checkSelfPermission at bind time, so the shown state is the one at the last bind.
 * updateItems replaces the data and rebinds all rows, which re-runs every check.
 */
package valnetor.android.privacy.policy.adapter

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alipay.deviceid.module.support.SystemAuthItemBinding

import valnetor.android.library.privacy.repository.bean.SystemAuthManagerBean
import valnetor.android.privacy.policy.ui.AuthVisitActivity

class SystemAuthAdapter(private val context: Context) :
    RecyclerView.Adapter<SystemAuthAdapter.SystemAuthViewHolder>() {

    /**
     * Changed only by updateItems.
     */
    private val items: MutableList<SystemAuthManagerBean> by lazy {
        mutableListOf()
    }

    class SystemAuthViewHolder(val binding: SystemAuthItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Returns PERMISSION_GRANTED or PERMISSION_DENIED for the adapter's context; nothing is
     * cached, so each bind checks again.
     */
    private fun checkPermission(permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SystemAuthViewHolder, position: Int) {
        val data = items[position]

        holder.binding.tvTitle.text = data.permissionName
        // Same rule as the other lists: only the last row's line is INVISIBLE, which keeps its
        // space.
        if (items.size - 1 == position) {
            holder.binding.viewLine.visibility = View.INVISIBLE
        } else {
            holder.binding.viewLine.visibility = View.VISIBLE
        }

        // Only codes "1", "2", "3" and "5" have branches; for any other code tvDesc's text and
        // color are not set here.
        when (data.permissionCode) {
            "2" -> {
                if (checkPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    holder.binding.tvDesc.text = "未允许访问"
                    holder.binding.tvDesc.setTextColor(Color.parseColor("#999999"))
                } else {
                    holder.binding.tvDesc.text = "允许访问"
                    holder.binding.tvDesc.setTextColor(Color.parseColor("#2288FF"))
                }
            }
            "3" -> {
                // Both storage permissions must be granted to show the allowed text; for example
                // READ granted and WRITE denied shows "未允许访问".
                if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED ||
                    checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                ) {
                    holder.binding.tvDesc.text = "未允许访问"
                    holder.binding.tvDesc.setTextColor(Color.parseColor("#999999"))
                } else {
                    holder.binding.tvDesc.text = "允许访问"
                    holder.binding.tvDesc.setTextColor(Color.parseColor("#2288FF"))
                }
            }
            "1" -> {
                // As with storage, fine and coarse location must both be granted; denying either
                // one shows the not-allowed text.
                if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED ||
                    checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED
                ) {
                    holder.binding.tvDesc.text = "未允许访问"
                    holder.binding.tvDesc.setTextColor(Color.parseColor("#999999"))
                } else {
                    holder.binding.tvDesc.text = "允许访问"
                    holder.binding.tvDesc.setTextColor(Color.parseColor("#2288FF"))
                }
            }
            "5" -> {
                // Code "5" depends on a single permission, RECORD_AUDIO.
                if (checkPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                    holder.binding.tvDesc.text = "未允许访问"
                    holder.binding.tvDesc.setTextColor(Color.parseColor("#999999"))
                } else {
                    holder.binding.tvDesc.text = "允许访问"
                    holder.binding.tvDesc.setTextColor(Color.parseColor("#2288FF"))
                }
            }
        }
        holder.binding.root.setOnClickListener {
            handleItemClick(data, it)
        }
    }

    private fun handleItemClick(data: SystemAuthManagerBean, view: View) {
        // Four extras are passed; a null logoImg is sent as an empty string, while the other three
        // are put as they are.
        val intent = Intent(context, AuthVisitActivity::class.java)
        intent.putExtra("permissionCode", data.permissionCode)
        intent.putExtra("permissionName", data.permissionName)
        intent.putExtra("permissionPurpose", data.permissionPurpose)
        intent.putExtra("logoImg", data.logoImg ?: "")
        context.startActivity(intent)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SystemAuthViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself.
        val binder = SystemAuthItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SystemAuthViewHolder(binder)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(list: List<SystemAuthManagerBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
