/*
 * Hosts a NewsTabFragment in fl_content and adds it only on a fresh start. After recreation the
 * savedInstanceState check skips the add, because the fragment manager restores the existing
 * fragment and a second add would stack a duplicate.
 */
package com.lanrelio.libs.android.main.news

import android.os.Bundle
import com.lanrelio.libs.android.base.ui.BaseActivity
import com.lanrelio.libs.android.main.R
import com.lanrelio.libs.android.main.databinding.NewsEnterBinding
import com.lanrelio.libs.android.news.view.NewsTabFragment

class NewsEnterActivity : BaseActivity<NewsEnterBinding>() {

    override fun getLayoutId(): Int = R.layout.main_activity_news_enter

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = NewsTabFragment()
        transaction.add(R.id.fl_content, fragment)
        transaction.commit()
    }
}
