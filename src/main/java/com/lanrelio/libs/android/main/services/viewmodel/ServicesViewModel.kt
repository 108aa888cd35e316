/*
 * A ViewModel that turns the service-type list from the ServiceConverge singleton into three
 * ServiceGroup values and publishes them through LiveData. The init block registers apiLazy, and
 * each emission of the type list starts loadServiceGroups, which fetches three fixed service types
 * by code, builds them concurrently and then sets the LiveData values together. onCleared removes
 * that observer. It also passes the services LiveData straight through and submits user collects,
 * wrapping each callback-style LiveData result in a suspended coroutine.
 */
package com.lanrelio.libs.android.main.services.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.alipay.deviceid.module.support.ServiceListItem
import com.alipay.deviceid.module.support.MutableValueLiveData
import androidx.lifecycle.Observer
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceGroup
import com.alipay.deviceid.module.support.ServiceGroups
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.JvmField

class ServicesViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Each emission of the type list reloads all three groups, and a null list is passed on as an
     * empty one.
     */
    private val apiLazy =
        Observer<List<ServiceType>?> {
            loadServiceGroups(it.orEmpty())
        }
    private fun serviceConverge(): ServiceConverge {
        return ServiceConverge.getInstance()
    }

    /**
     * Each group has a private mutable holder and a public read-only view: secondItem reads this
     * holder, firstItem reads hosts, and thirdItem reads whitelistLiveData.
     */
    private val secondItemLiveData = MutableValueLiveData<ServiceGroup>()
    @JvmField
    val secondItem:LiveData<ServiceGroup> = secondItemLiveData
    private val hosts = MutableValueLiveData<ServiceGroup>()
    @JvmField
    val firstItem:LiveData<ServiceGroup> = hosts
    private val whitelistLiveData:MutableValueLiveData<ServiceGroup> = MutableValueLiveData()
    @JvmField
    val thirdItem:LiveData<ServiceGroup> = whitelistLiveData
    /**
     * Holds all three groups together, in the order second, first, third.
     */
    private val whitelist = MutableValueLiveData<List<ServiceGroup>>();
    @JvmField
    val whitelistItems: LiveData<List<ServiceGroup>> = whitelist

    init {
        serviceConverge().getServiceTypes().observeForever(apiLazy)
    }

    // Loads the three service groups in parallel, each waiting for the first value of its LiveData
    private fun loadServiceGroups(it: List<ServiceType>) {
        viewModelScope.launch {
            val secondDeferred = async {
                // suspendCoroutine suspends this async block until the observer first delivers a
                // value, which turns the LiveData callback into a return value.
                val second = suspendCoroutine<ServiceType?> { con ->
                    serviceConverge().getServiceByType("codeA1zW2mY4ePdW4xab").observeForever {
                        con.resume(it)
                    }
                }
                // A null service type becomes ServiceGroups.empty(), so the group LiveData is
                // still set.
                second?.let {
                    buildItemList(it)
                } ?: ServiceGroups.empty()
            }

            val firstDeferred = async {
                val first = suspendCoroutine<ServiceType?> { con ->
                    serviceConverge().getServiceByType("codebUe9Vx0enn5TfUgP").observeForever {
                        con.resume(it)
                    }
                }
                first?.let {
                    buildItemList(it)
                } ?: ServiceGroups.empty()
            }

            val thirdDeferred = async {
                val third = suspendCoroutine<ServiceType?> { con ->
                    serviceConverge().getServiceByType("codeGB35HP94kUBp8hml").observeForever {
                        con.resume(it)
                    }
                }
                third?.let {
                    buildItemList(it)
                } ?: ServiceGroups.empty()
            }

            // The three async blocks are already running concurrently, so awaiting them in this
            // order only decides when all results are ready and does not serialise the work.
            val second = secondDeferred.await()
            val hosts = firstDeferred.await()
            val thirdServive = thirdDeferred.await()

            // All four values are set only after every group is built, which gives observers a
            // consistent set.
            secondItemLiveData.value = second
            this@ServicesViewModel.hosts.value = hosts
            this@ServicesViewModel.whitelistLiveData.value = thirdServive
            whitelist.value = listOf<ServiceGroup>(second, hosts, thirdServive)

        }
    }

    /**
     * Runs on Dispatchers.IO and flattens the child types in order. For example, child "x" with
     * two online services and child "y" with one give codes [x, y] and three items, the first two
     * tagged with code x.
     */
    private suspend fun buildItemList(serviceType: ServiceType) = withContext(Dispatchers.IO) {
        val codes = ArrayList<String>()
        val sevices = ArrayList<ServiceListItem>()
        serviceType.childTypes.asFlow().collect {
            val code = it.name
            codes.add(code)
            val list = it.onlineServices.map { ServiceListItem(code, it) }
            sevices.addAll(list)
        }
        ServiceGroup(serviceType.code, serviceType.name, codes, sevices)
    }

    override fun onCleared() {
        super.onCleared()
        // Detaching the observer stops further reloads once the ViewModel is cleared.
        serviceConverge().getServiceTypes().removeObserver(apiLazy)
    }

    fun refreshUserCollects() {
        serviceConverge().loadUserCollects(false)
    }

    fun servicesLiveData(): LiveData<List<ServiceBean2>?> {
        return serviceConverge().getServices()
    }

    fun submitDataList(dataList: List<ServiceBean2>): LiveData<Boolean> {
        // The LiveData is returned right away and receives the Boolean only after the update's
        // LiveData first emits.
        val lk = MutableValueLiveData<Boolean>()
        viewModelScope.launch {
            val result = suspendCoroutine<Boolean> { con ->
                serviceConverge().updateUserCollects2(dataList).observeForever {
                    con.resume(it)
                }
            }
            lk.value = result
        }
        return lk
    }

}
