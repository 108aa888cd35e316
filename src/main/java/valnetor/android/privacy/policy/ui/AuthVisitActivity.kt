/*
 * Shows one system permission the app uses, with its name, purpose and icon taken from the
 * launching Intent, and sends the user to the app's system settings page to change it. onCreate
 * reads the extras once. The button label is refreshed in both onCreate and onResume, so the grant
 * state is checked again after the user returns from settings. permissionCode decides which
 * platform permissions are checked.
 */
package valnetor.android.privacy.policy.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.alipay.deviceid.module.x.AuthVisitBinding
import com.alipay.deviceid.module.support.TitleBarBinding
import com.bumptech.glide.Glide
import valnetor.android.util.AppInfo

class AuthVisitActivity : AppCompatActivity() {
    
    private lateinit var binding: AuthVisitBinding
    private lateinit var titleBarBinding: TitleBarBinding
    /**
     * Compared as a string against "1", "2", "3" and "5"; null or any other value falls to the
     * default label branch.
     */
    private var permissionCode: String? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AuthVisitBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        titleBarBinding = TitleBarBinding.bind(binding.root)
        titleBarBinding.tvTitle.text = "系统权限管理"
        
        permissionCode = intent.getStringExtra("permissionCode")
        intent.getStringExtra("permissionPurpose")?.let {
            binding.tvDesc.text = it
        }
        intent.getStringExtra("permissionName")?.let {
            binding.tvRemoveTitle.text = it
            // The access sentence combines AppInfo.appLabel with the permissionName extra. When
            // that extra is absent, this text and the title keep their layout defaults.
            binding.tvAuthPermission.text = "允许${AppInfo.appLabel}访问${it}权限"
        }
        // Glide loads the logo URL into ivIcon and shows AppInfo.iconResId if loading fails.
        // Without this extra, no load is started.
        intent.getStringExtra("logoImg")?.let { url ->
            Glide.with(this).load(url)
                .error(AppInfo.iconResId)
                .into(binding.ivIcon)
        }
        
        updatePermissionText()
        setupListeners()
    }
    
    override fun onResume() {
        super.onResume()
        updatePermissionText()
    }
    
    private fun setupListeners() {
        titleBarBinding.ivLeft.setOnClickListener {
            onBackPressed()
        }
        
        binding.btnPermission.setOnClickListener {
            openAppSettings()
        }
    }
    
    private fun updatePermissionText() {
        when (permissionCode) {
            "1" -> {
                // ContextCompat reports a denied permission as -1. Location therefore counts as
                // held only when both the fine and the coarse checks return something else.
                val hasLocation = checkPermission(Manifest.permission.ACCESS_FINE_LOCATION) != -1 &&
                                 checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != -1
                binding.btnPermission.text = if (hasLocation) "管理权限" else "管理权限"
            }
            "2" -> {
                val hasCamera = checkPermission(Manifest.permission.CAMERA) != -1
                binding.btnPermission.text = if (hasCamera) "管理权限" else "管理权限"
            }
            "3" -> {
                // Storage likewise needs both the read and the write permission to count as held.
                val hasStorage = checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != -1 &&
                                 checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != -1
                binding.btnPermission.text = if (hasStorage) "管理权限" else "管理权限"
            }
            "5" -> {
                val hasAudio = checkPermission(Manifest.permission.RECORD_AUDIO) != -1
                binding.btnPermission.text = if (hasAudio) "管理权限" else "管理权限"
            }
            else -> binding.btnPermission.text = "管理权限"
        }
    }
    
    /**
     * Returns the raw ContextCompat result for this activity, leaving the comparison to the
     * caller.
     */
    private fun checkPermission(permission: String): Int {
        return ContextCompat.checkSelfPermission(this, permission)
    }
    
    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The "package" URI built from this app's package name points the settings screen at
            // this app's own details page.
            data = Uri.fromParts("package", packageName, null)
        }
        startActivityForResult(intent, -1)
    }
}
