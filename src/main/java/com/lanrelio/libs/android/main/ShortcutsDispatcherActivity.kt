package com.lanrelio.libs.android.main

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanrelio.libs.android.support.GlobalConfigFacade

internal class ShortcutsDispatcherActivity : AppCompatActivity() {

    private fun handleIntent(intent: Intent) {
        val data = intent.data ?: return
        val uri = data.toString()

        val prefix = GlobalConfigFacade.appAlias + "://"
        if (!uri.startsWith(prefix)) return

        val index = uri.indexOf('?', prefix.length)

        val segments = if (index < 0) {
            val x = uri.substring(prefix.length)
            x.split('/')
        } else {
            val x = uri.substring(prefix.length, index)
            x.split('/')
        }

        // A trailing slash adds an empty third segment, so such a link is ignored.
        if (segments.size != 2 || segments[0] != "shortcuts" || segments[1] != "openService") {
            return
        }

        data.getQueryParameter("code")?.let(ShortcutsObservable::postServiceCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) return
        // Stored so that relaunchApp merges this intent's flags rather than those of the first
        // intent.
        this.intent = intent
        handleIntent(intent)
        finish()
    }

    private fun relaunchApp() {
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName) ?: return
        launchIntent.apply {
            flags = intent?.flags?.let { flags or it } ?: flags
        }
        startActivity(launchIntent)
    }

    override fun finish() {
        // 结束前先拉起应用的启动 Activity，并带上当前 intent 的 flags
        relaunchApp()
        super.finish()
    }
}
