package com.lanrelio.libs.android.message.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alipay.deviceid.module.support.MessageUiActivityMessageDetailsBinding

class MessageDetailsActivity : AppCompatActivity() {

    private val binding by lazy {
        MessageUiActivityMessageDetailsBinding.c(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val title = intent.getStringExtra("title")
        val body = intent.getStringExtra("body")
        val time = intent.getStringExtra("time")

        // A missing or empty title only hides the title view.
        if (title.isNullOrEmpty()) {
            binding.f.visibility = View.GONE
        }

        // Texts are still set, so body and time show even when extras are absent (null).
        binding.f.text = title
        binding.d.text = body
        binding.e.text = time

        binding.c.setOnClickListener(this::onCloseClicked)
    }

    private fun onCloseClicked(view: View) {
        finish()
    }
}
