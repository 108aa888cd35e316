/*
 * Lets the user edit their chosen services. A top grid holds the selected services, which can be
 * reordered by dragging, and a categorized grid below lists all services to pick from. The two
 * adapters are wired together: a removal refreshes the catalog entry, the catalog's hideFilter
 * asks whether the selection already holds a service, and a catalog click adds a service or shows
 * a toast when addService refuses it. Data comes from the activity-scoped ServicesViewModel. Done
 * sends the selection to it and, on success, asks the host Callback to dismiss the editor.
 */
package com.lanrelio.libs.android.main.services.editor

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.ServiceMoveCallback
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.base.utils.LoadingProgressUtils
import com.lanrelio.libs.android.main.R
import com.lanrelio.libs.android.main.services.allservice.adapter.ServicesAdapter.Companion.VIEW_TYPE_CATEGORY
import com.lanrelio.libs.android.main.services.editor.adapter.ServiceEditorAdapter
import com.lanrelio.libs.android.main.services.editor.adapter.UserServiceAdapter
import com.lanrelio.libs.android.main.services.viewmodel.ServicesViewModel
import valnetor.android.fragment.ViewPager2LazyFragment
import valnetor.android.theme.smyapptheme.setAppearanceLightNavigationBars
import valnetor.android.util.toast.ToastUtil
import valnetor.android.widget.recyclerview.ItemDivider

class EditorFragment : ViewPager2LazyFragment() {
    interface Callback {
        fun dismissEditor()
        fun onEditorBack()
    }

    private var callback: Callback? = null

    private val cancelButton: TextView by lazy { ViewCompat.requireViewById<TextView>(requireView(), R.id.tv_cancel) }
    private val doneButton: TextView by lazy { ViewCompat.requireViewById<TextView>(requireView(), R.id.tv_done) }
    private val userServicesList: RecyclerView by lazy { ViewCompat.requireViewById<RecyclerView>(requireView(), R.id.rv_user_services) }
    private val servicesList: RecyclerView by lazy { ViewCompat.requireViewById<RecyclerView>(requireView(), R.id.rv_services) }

    private val viewModel: ServicesViewModel by activityViewModels()
    private val selectedAdapter: UserServiceAdapter = UserServiceAdapter()
    private val allServicesAdapter: ServiceEditorAdapter = ServiceEditorAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is null when the host activity does not implement Callback. onAttach overwrites any
        // earlier value, so setCallbackImpl only takes effect when called after attaching.
        callback = context as? Callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Checked before inflating, so a missing host fails when the screen is built rather than
        // when a button is tapped.
        if (callback == null)
            throw IllegalStateException("要求 $context 实现 ${Callback::class}，或通过 setCallbackImpl(Callback) 传入 Callback 实例")

        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.main_fragment_edit_user_services, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped on detach, so the fragment keeps no reference to a host it has left.
        callback = null
    }

    fun setCallbackImpl(callback: Callback) {
        this.callback = callback
    }

    override fun onVisible() {
        activity?.window?.setAppearanceLightNavigationBars(requireView(), true)
        // A logged-out user is sent back out of the editor as soon as it becomes visible.
        if (AccountService.locate().isLoggedOut()) {
            callback?.onEditorBack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (view is ViewGroup) {
            val layoutTransition = LayoutTransition()
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            view.layoutTransition = layoutTransition
        }

        cancelButton.setOnClickListener {
            callback?.onEditorBack()
        }

        doneButton.setOnClickListener {
            activity?.let { saveUserServices(it) }
        }

        // Category headers span all 4 columns, so each header starts its own row, while each
        // service item takes one column.
        var spanCount = 4
        servicesList.layoutManager = GridLayoutManager(activity, spanCount).also { lm ->
            lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (allServicesAdapter.getItemViewType(position) == VIEW_TYPE_CATEGORY) {
                        spanCount
                    } else 1
                }
            }
        }
        servicesList.adapter = allServicesAdapter
        // The enabled callback turns this divider off for header rows. The second decoration below
        // applies a horizontal divider to every item.
        servicesList.addItemDecoration(
            ItemDivider.Builder(view.context)
                .setLastDividerEnabled(true)
                .setDividerColor(Color.TRANSPARENT)
                .setSizeDp(8f)
                .setDividerEnabledCallback { position ->
                    allServicesAdapter.getItemViewType(position) != VIEW_TYPE_CATEGORY
                }
                .build()
        )
        servicesList.addItemDecoration(
            ItemDivider.Builder(view.context)
                .setOrientation(RecyclerView.HORIZONTAL)
                .setLastDividerEnabled(true)
                .setDividerColor(Color.TRANSPARENT)
                .setSizeDp(8f)
                .setDividerEnabledCallback { true }
                .build()
        )


        userServicesList.layoutManager = GridLayoutManager(activity, spanCount)
        userServicesList.adapter = selectedAdapter
        // Drag moves in the selected grid are forwarded to selectedAdapter.moveService.
        val touchCallback = ServiceMoveCallback(selectedAdapter::moveService)
        ItemTouchHelper(touchCallback).attachToRecyclerView(userServicesList)
        bindAdapterCallbacks()
        observeViewModel()
    }

    private fun bindAdapterCallbacks() {
        selectedAdapter.onRemoveListener = { allServicesAdapter.refreshService(it) }
        allServicesAdapter.hideFilter = { selectedAdapter.containsService(it) }
        allServicesAdapter.clickFilter = { service ->
            selectedAdapter.addService(service).also { added ->
                if (!added) {
                    ToastUtil.showShort("添加已满11个，不能添加更多了哦")
                }
            }
        }
    }

    private fun saveUserServices(activity: FragmentActivity) {
        val loadingProgressUtils = LoadingProgressUtils.getInstance()
        loadingProgressUtils.show(activity, "请稍候…")
        val services = selectedAdapter.services

        // The selection is read once when Done is tapped. The loading dialog closes on any result,
        // but the editor is dismissed only on success.
        viewModel.submitDataList(services).observe(viewLifecycleOwner) { success ->
            loadingProgressUtils.dismiss(activity)
            if (success) {
                ToastUtil.showShort("设置成功")
                callback?.dismissEditor()
            }
        }
    }

    private fun observeViewModel() {
        // Each catalog emission replaces the whole list in the catalog adapter.
        viewModel.firstItem.observe(viewLifecycleOwner) { response ->
            allServicesAdapter.submitList(response.services)
        }

        viewModel.servicesLiveData().observe(viewLifecycleOwner) {
            // A null list from the view model clears the selected grid.
            selectedAdapter.setServices(it ?: emptyList())
        }
    }
}
