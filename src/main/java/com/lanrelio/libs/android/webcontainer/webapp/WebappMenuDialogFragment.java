/*
 * Shows a full-screen, top-anchored dialog menu for a web app: a header with the web app's name
 * and provider taken from the fragment arguments, a close button, and a four-column grid of eight
 * action items. A click on an item goes from the throttled item listener through MenuAdapter's
 * OnMenuClickListener to onMenuItemSelected, which calls the matching MenuActionListener method
 * and then dismisses the dialog. The listener comes from the host context in onAttach or from
 * setActionListener, and onViewCreated queries it once to set the home and floating items' state.
 * The favorite item instead follows the favorite LiveData of an activity-scoped
 * WebappStateViewModel, and every item change is made on a WebappMenuItem in place and then
 * rebound with refreshItem.
 */
package com.lanrelio.libs.android.webcontainer.webapp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.deviceid.module.support.WebappStateViewModel;
import com.alipay.deviceid.module.support.DataBindingViewHolder;
import com.lanrelio.libs.android.base.ui.BaseDialogFragment;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;
import com.lanrelio.libs.android.webcontainer.webapp.databinding.ItemWebappMenuBinding;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import valnetor.android.util.view.ThrottledClickListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WebappMenuDialogFragment extends BaseDialogFragment {
    private static final String TAG = "WebappMenu";
    /**
     * Argument keys are prefixed with TAG so they read as this fragment's own keys inside the
     * Bundle built by show().
     */
    private static final String ARG_WEBAPP_NAME = TAG + "::webapp_name";
    private static final String ARG_WEBAPP_PROVIDER = TAG + "::webapp_provider";

    /**
     * Within this class the menu ids are only compared for equality, in the switch, in
     * WebappMenuItem.equals and in the IntDef, so each value just has to differ from the others.
     */
    private static final int MENU_HOME = 583;   //首页
    private static final int MENU_SHARE = 313;   //分享
    private static final int MENU_FEEDBACK = 276;   //反馈
    private static final int MENU_REFRESH = 369;   //刷新
    private static final int MENU_FLOATING = 617;   //浮窗
    private static final int MENU_FAVORITE = 732;   //收藏
    private static final int MENU_APPRAISE = 519;   //评价
    private static final int MENU_ABOUT = 256;     //关于

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MENU_HOME, MENU_SHARE, MENU_FEEDBACK, MENU_REFRESH,
            MENU_FLOATING, MENU_FAVORITE, MENU_APPRAISE, MENU_ABOUT})
    public @interface MenuId {
    }

    /**
     * Null until onAttach finds a host that implements the interface or setActionListener is
     * called, and reset to null in onDetach.
     */
    private MenuActionListener actionListener = null;
    private WebappStateViewModel viewModel;

    private View outsideView;
    private TextView tvWebappName;
    private TextView tvWebappProvider;
    private ImageView ivCloseMenu;
    private RecyclerView menuList;
    private MenuAdapter menuAdapter;

    /**
     * Uses the outside view's clickable flag as a one-shot guard, so several clicks arriving
     * before the dialog is gone trigger only one dismissSafely call; before onViewCreated has set
     * outsideView, this does nothing.
     */
    private void dismissOnce() {
        if (outsideView != null && outsideView.isClickable()) {
            outsideView.setClickable(false);
            dismissSafely();
        }
    }

    @Nullable
    private Window getDialogWindow() {
        Dialog dialog = getDialog();
        return dialog != null ? dialog.getWindow() : null;
    }

    private void onOutsideClick(View v) {
        dismissOnce();
    }

    private void onCloseClick(View v) {
        dismissOnce();
    }

    /**
     * A null value marks the favorite item as checked and unselected, otherwise it is unchecked
     * and its selected flag equals the value; for example, true makes the item bind with the "已收藏"
     * label, and false with "收藏".
     */
    private void onFavoriteChanged(@Nullable Boolean favorite) {
        WebappMenuItem item = menuAdapter.findItem(MENU_FAVORITE);
        if (favorite == null) {
            item.setChecked(true);
            item.setSelected(false);
        } else {
            item.setChecked(false);
            item.setSelected(favorite);
        }
        // Layout suppression is lifted around the single-item refresh so the changed item can be
        // laid out again, then restored to keep the grid otherwise frozen.
        menuList.suppressLayout(false);
        menuAdapter.refreshItem(MENU_FAVORITE);
        menuList.suppressLayout(true);
    }

    /**
     * An id that matches no case calls no listener method but still dismisses the menu, since
     * dismissOnce runs after the switch in every case.
     */
    private void onMenuItemSelected(@MenuId int menuId) {
        switch (menuId) {
            case MENU_HOME:
                actionListener.onHomeClick();
                break;
            case MENU_FAVORITE:
                actionListener.onFavoriteClick();
                break;
            case MENU_SHARE:
                actionListener.onShareClick();
                break;
            case MENU_APPRAISE:
                actionListener.onAppraiseClick();
                break;
            case MENU_ABOUT:
                actionListener.onAboutClick();
                break;
            case MENU_REFRESH:
                actionListener.refresh();
                break;
            case MENU_FLOATING:
                actionListener.onFloatingClick();
                break;
            case MENU_FEEDBACK:
                actionListener.onFeedbackClick();
                break;
        }
        dismissOnce();
    }

    /**
     * Does nothing when there is no dialog window yet; otherwise it gives the window a transparent
     * background, stretches it over the whole screen from the top and applies the top-entry
     * animation style.
     */
    private void setupWindow() {
        Window window = getDialogWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(0));

        WindowManager.LayoutParams params = window.getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //由窗口绘制系统栏背景，并取消半透明的状态栏与导航栏
            params.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
            params.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            params.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            // The light-status-bar flag exists only from API 23, so from then on the bar is white
            // with dark icons, and older versions get a grey bar instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                params.systemUiVisibility |=
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                window.setStatusBarColor(0xFFFFFFFF);
            } else {
                window.setStatusBarColor(0xFF9E9E9E);
            }
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        params.gravity = Gravity.TOP;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.windowAnimations = R.style.base_Animation_Dialog_Top;
        window.setAttributes(params);
    }

    /**
     * The name and provider travel in the arguments Bundle rather than fields, so onViewCreated
     * reads them back with requireArguments().
     */
    public static void show(@NotNull AppCompatActivity activity, @NotNull String webappName, @NotNull String webappProvider) {
        Bundle args = new Bundle();
        args.putString(ARG_WEBAPP_NAME, webappName);
        args.putString(ARG_WEBAPP_PROVIDER, webappProvider);

        WebappMenuDialogFragment fragment = new WebappMenuDialogFragment();
        fragment.setArguments(args);
        fragment.show(activity, activity.getSupportFragmentManager(), TAG);
    }

    /**
     * Replaces any listener picked up from the host context, but onAttach runs later and
     * overwrites it again if the host also implements MenuActionListener.
     */
    public void setActionListener(@NotNull MenuActionListener listener) {
        actionListener = Objects.requireNonNull(listener);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here, after the dialog has been created, because getDialogWindow() returns null
        // while no dialog exists and setupWindow would then change nothing.
        setupWindow();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only a host that implements MenuActionListener is used; otherwise the value from
        // setActionListener stays.
        if (context instanceof MenuActionListener) {
            actionListener = (MenuActionListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set in onCreate, before the dialog is built, for the no-title full-screen style
        // to take effect.
        setStyle(STYLE_NO_TITLE, R.style.Base_AppTheme_Dialog_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.webapp_dialog_webapp_menu, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        actionListener = null;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // The view model is scoped to the activity, so the favorite state is shared with whatever
        // else in that activity uses WebappStateViewModel.
        viewModel = ViewModelProvidersHelper.of(requireActivity()).get(WebappStateViewModel.class);

        outsideView = findRequiredViewById(R.id.outside);
        outsideView.setOnClickListener(this::onOutsideClick);

        Bundle args = requireArguments();

        tvWebappName = (TextView) findRequiredViewById(R.id.tv_webapp_name);
        tvWebappName.setText(args.getString(ARG_WEBAPP_NAME));

        tvWebappProvider = (TextView) findRequiredViewById(R.id.tv_webapp_provider);
        tvWebappProvider.setText(args.getString(ARG_WEBAPP_PROVIDER));

        ivCloseMenu = (ImageView) findRequiredViewById(R.id.iv_close_menu);
        ivCloseMenu.setOnClickListener(this::onCloseClick);

        menuList = (RecyclerView) findRequiredViewById(R.id.rv_menus);
        // With four columns, the eight items in the adapter's list order fill two rows: home,
        // share, feedback, refresh, then floating, favorite, appraise, about.
        menuList.setLayoutManager(new GridLayoutManager(view.getContext(), 4));
        menuList.setAdapter(menuAdapter = new MenuAdapter());

        // 阻止布局请求，仅在刷新单个菜单项时临时解除
        menuList.suppressLayout(true);
        menuAdapter.setOnMenuClickListener(this::onMenuItemSelected);
        // From here on actionListener is called directly, so either the host implements
        // MenuActionListener or setActionListener must be called before the view is created.
        menuAdapter.findItem(MENU_HOME).setEnabled(!actionListener.isHomeHidden());
        menuAdapter.refreshItem(MENU_HOME);
        WebappMenuItem floatingItem = menuAdapter.findItem(MENU_FLOATING);
        floatingItem.setSelected(actionListener.isFloatingActive());
        floatingItem.setEnabled(actionListener.isFloatingEnabled());
        menuAdapter.refreshItem(MENU_FLOATING);

        actionListener.onMenuShown();

        // Registered last, after menuAdapter and menuList exist, because onFavoriteChanged reads
        // both; it is tied to the fragment's lifecycle, so updates stop once the fragment is
        // destroyed.
        viewModel.getFavorite().observe(this, this::onFavoriteChanged);
    }

    /**
     * Holds one menu cell's mutable state; the adapter keeps one instance per id, callers change
     * it through the chaining setters and then call refreshItem so the cell is bound again.
     */
    static class WebappMenuItem {
        final int id;
        private CharSequence label;
        /**
         * Always holds a boxed drawable resource id, because the constructor and setIcon are the
         * only writers and both take an int, which lets onBindViewHolder cast it to Integer.
         */
        private Object icon;
        private CharSequence selectedLabel;

        private boolean enabled = true;
        private boolean selected = false;
        private boolean checked = false;

        WebappMenuItem(int id, @NotNull CharSequence label, @DrawableRes int icon) {
            this.id = id;
            // The selected label starts out equal to the normal label, so items without
            // setSelectedLabel show the same text in both states.
            this.label = this.selectedLabel = Objects.requireNonNull(label);
            this.icon = icon;
        }

        @NotNull
        CharSequence getLabel() {
            return label;
        }

        @NotNull
        Object getIcon() {
            return icon;
        }

        @NotNull
        CharSequence getSelectedLabel() {
            return selectedLabel;
        }

        boolean isEnabled() {
            return enabled;
        }

        boolean isChecked() {
            return checked;
        }

        /**
         * Equality and hashCode use only the id, which is what lets findItem and refreshItem
         * locate the stored item by a key object built with an empty label and icon 0.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (!(obj instanceof WebappMenuItem)) {
                return false;
            }
            return id == ((WebappMenuItem) obj).id;
        }

        boolean isSelected() {
            return selected;
        }

        @NotNull
        WebappMenuItem setLabel(@NotNull CharSequence label) {
            this.label = Objects.requireNonNull(label);
            return this;
        }

        @NotNull
        WebappMenuItem setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        @Override
        public int hashCode() {
            return id;
        }

        @NotNull
        WebappMenuItem setIcon(@DrawableRes int icon) {
            this.icon = icon;
            return this;
        }

        @NotNull
        WebappMenuItem setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        @NotNull
        WebappMenuItem setSelected(boolean selected) {
            this.selected = selected;
            return this;
        }

        @NotNull
        WebappMenuItem setSelectedLabel(@NotNull CharSequence selectedLabel) {
            this.selectedLabel = Objects.requireNonNull(selectedLabel);
            return this;
        }
    }

    static class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
        interface OnMenuClickListener {
            void onMenuClick(int menuId);
        }

        private final List<WebappMenuItem> items = new ArrayList<>();
        private OnMenuClickListener listener;

        /**
         * The list order set here fixes each item's adapter position and grid cell; only floating
         * and favorite get a separate label for the selected state.
         */
        MenuAdapter() {
            items.add(new WebappMenuItem(MENU_HOME, "首页", R.drawable.webapp_selector_ic_menu_home));
            items.add(new WebappMenuItem(MENU_SHARE, "分享", R.drawable.webapp_ic_menu_share));
            items.add(new WebappMenuItem(MENU_FEEDBACK, "反馈", R.drawable.webapp_ic_menu_feedback));
            items.add(new WebappMenuItem(MENU_REFRESH, "刷新", R.drawable.webapp_ic_menu_refresh));
            items.add(new WebappMenuItem(MENU_FLOATING, "浮窗", R.drawable.webapp_selector_ic_menu_floating)
                    .setSelectedLabel("已浮窗"));
            items.add(new WebappMenuItem(MENU_FAVORITE, "收藏", R.drawable.webapp_selector_ic_menu_favorite)
                    .setSelectedLabel("已收藏"));
            items.add(new WebappMenuItem(MENU_APPRAISE, "评价", R.drawable.webapp_ic_menu_appraise));
            items.add(new WebappMenuItem(MENU_ABOUT, "关于", R.drawable.webapp_ic_menu_about));
        }

        /**
         * Copies the listener to a local so the null check and the call see the same reference.
         */
        private void onItemClicked(WebappMenuItem item, View v) {
            OnMenuClickListener listener = this.listener;
            if (listener != null) {
                listener.onMenuClick(item.id);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Returns the stored instance with the same id, not a copy, so changes made to the result
         * show up on the next bind of that position.
         */
        @NotNull
        WebappMenuItem findItem(int menuId) {
            WebappMenuItem keyItem = new WebappMenuItem(menuId, "", 0);
            WebappMenuItem item = items.get(items.indexOf(keyItem));
            if (item == null) {
                throw new IllegalArgumentException("输入的 menuId 不是有效的菜单 id");
            }
            return item;
        }

        @Override
        public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
            WebappMenuItem item = items.get(position);
            // View selection picks the label: a selected floating item shows "已浮窗", an unselected
            // one shows "浮窗".
            holder.binding.ivMenuIcon.setImageResource((Integer) item.getIcon());
            holder.itemView.setEnabled(item.isEnabled());
            holder.itemView.setSelected(item.isSelected());
            if (holder.itemView.isSelected()) {
                holder.binding.itvMenuName.setText(item.getSelectedLabel());
            } else {
                holder.binding.itvMenuName.setText(item.getLabel());
            }
            // A new throttled listener is set on each bind, capturing the item for this position,
            // so a recycled view never reports the item it showed before.
            holder.itemView.setOnClickListener(new ThrottledClickListener((View.OnClickListener) v -> onItemClicked(item, v)));
            // The checked flag goes to the binding's selected variable, separately from the view's
            // own selected state set above.
            holder.binding.setSelected(item.isChecked());
        }

        @NonNull
        @Override
        public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MenuViewHolder(parent);
        }

        void setOnMenuClickListener(@NotNull OnMenuClickListener listener) {
            this.listener = Objects.requireNonNull(listener);
        }

        /**
         * Ids that are not in the list are ignored; a known id makes RecyclerView rebind just that
         * position.
         */
        void refreshItem(int menuId) {
            WebappMenuItem keyItem = new WebappMenuItem(menuId, "", 0);
            int index = items.indexOf(keyItem);
            if (index >= 0) {
                notifyItemChanged(index);
            }
        }

        private static class MenuViewHolder extends DataBindingViewHolder<ItemWebappMenuBinding> {
            @LayoutRes
            private static final int LAYOUT = R.layout.webapp_item_webapp_menu;

            MenuViewHolder(@NotNull ViewGroup parent) {
                // The item view is inflated without attaching it to the parent, since RecyclerView
                // adds it itself.
                super(DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        LAYOUT, parent, false)
                );
            }
        }
    }

    /**
     * Query methods are read once in onViewCreated, and the click methods are called from
     * onMenuItemSelected right before the menu dismisses itself.
     */
    public interface MenuActionListener {
        /**
         * 菜单显示后调用
         */
        void onMenuShown();

        /**
         * 点击关于
         */
        void onAboutClick();

        /**
         * 点击首页
         */
        void onHomeClick();

        /**
         * 点击评价
         */
        void onAppraiseClick();

        /**
         * 点击浮窗
         */
        void onFloatingClick();

        /**
         * 点击收藏
         */
        void onFavoriteClick();

        /**
         * 点击分享
         */
        void onShareClick();

        /**
         * 点击反馈
         */
        void onFeedbackClick();

        /**
         * 点击刷新
         */
        void refresh();

        /**
         * 当前是否处于浮窗状态，决定浮窗菜单是否显示为选中
         */
        boolean isFloatingActive();

        /**
         * 浮窗菜单是否可用
         */
        boolean isFloatingEnabled();

        /**
         * 为 true 时首页菜单不可用
         */
        boolean isHomeHidden();
    }
}
