/*
 * Fetches two data sets from a lazily created YiBaoRepository. loadYiBaoInfo calls fetchGjjData
 * and loadYiBaoSummary calls fetchYiBaoData. Each call returns a new LiveData whose q receives
 * either the response or, on failure, null. createDefaultMineItems builds placeholder entries that
 * are hidden and have blank values.
 */
package com.lanrelio.libs.android.main.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import com.lanrelio.libs.android.main.bean.MineMyDataBean
import com.lanrelio.libs.android.main.bean.YiBaoDataBean
import com.lanrelio.libs.android.main.repository.YiBaoRepository
import kotlinx.coroutines.launch

class MineViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The repository is created on the first load call, not when the view model is constructed.
     */
    private val repository by lazy { YiBaoRepository() }

    fun loadYiBaoInfo(): LiveData<YiBaoDataBean?> {
        return MutableValueLiveData<YiBaoDataBean?>().also { liveData ->
            viewModelScope.launch(HttpApiFailureHandler { _, failure ->
                failure.clearPending()
                // The failure handler clears the pending failure so that only the null value
                // reaches observers.
                liveData.q(null)
            }) {
                val response = repository.fetchGjjData()
                liveData.q(response)
            }
        }
    }

    fun loadYiBaoSummary(): LiveData<YiBaoDataBean?> {
        return MutableValueLiveData<YiBaoDataBean?>().also { liveData ->
            viewModelScope.launch(HttpApiFailureHandler { _, failure ->
                failure.clearPending()
                liveData.q(null)
            }) {
                val response = repository.fetchYiBaoData()
                liveData.q(response)
            }
        }
    }

    /**
     * This builds two entries in a fixed order, each with setShow(false) and an empty balance and
     * actionUrl. Only their titles differ.
     */
    private fun createDefaultMineItems(): MutableList<MineMyDataBean> {
        return mutableListOf(
            MineMyDataBean().apply {
                setShow(false)
                title = "医保金"
                balance = ""
                actionUrl = ""
            },
            MineMyDataBean().apply {
                setShow(false)
                title = "公积金"
                balance = ""
                actionUrl = ""
            }
        )
    }
}
