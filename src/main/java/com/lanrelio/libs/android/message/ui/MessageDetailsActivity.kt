/*
 * Shows one message's title, body and time, read from the launching intent's extras, and closes
 * when the close icon is tapped.
 */
package com.lanrelio.libs.android.message.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alipay.deviceid.module.support.MessageUiActivityMessageDetailsBinding

class MessageDetailsActivity : AppCompatActivity() {

    private val binding by lazy {
        MessageUiActivityMessageDetailsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val title = intent.getStringExtra("title")
        val body = intent.getStringExtra("body")
        val time = intent.getStringExtra("time")

        // A null or empty title hides its view, while body and time are still assigned even when
        // their extras are missing.
        if (title.isNullOrEmpty()) {
            binding.tvTitle.visibility = View.GONE
        }

        binding.tvTitle.text = title
        binding.tvBody.text = body
        binding.tvTime.text = time

        binding.ivClose.setOnClickListener(this::onCloseClicked)
    }

    /**
     * The view parameter is unused and only matches the click listener signature.
     */
    private fun onCloseClicked(view: View) {
        finish()
    }
}
