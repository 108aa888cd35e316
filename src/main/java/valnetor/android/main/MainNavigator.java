package valnetor.android.main;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 一级Tab页面跳转
 */
public interface MainNavigator {

	/**
	 * Tabs are referenced by constant name in the shown code; nothing here depends on their
	 * declaration order.
	 */
	enum MainTab {
		HOME, MINE, LIFE_CIRCLE, COMMUNITY, INTERACTION, NEWS, QRCODE, AFFAIRS, SERVICE_MARKET
	}

	interface TabListener {

		/**
		 * 拦截Tab item 切换
		 *
		 * @param tab
		 * @return 是否拦截
		 */
		boolean shouldInterceptTab(@NotNull MainTab tab);

		/**
		 * 切换Tab
		 *
		 * @param tab
		 * @param extras
		 */
		void onTabSelected(@NotNull MainTab tab, @Nullable Bundle extras);

		/**
		 * 再次点击
		 *
		 * @param tab
		 */
		void onTabReselected(@NotNull MainTab tab);

	}

	/**
	 * 获取当前主页所处的Tab
	 */
	@NotNull
	MainTab getCurrentTab();

	/**
	 * Null is accepted, so getTabListener may return null and callers must check it first.
	 */
	void setTabListener(@Nullable TabListener listener);

	@Nullable
	TabListener getTabListener();
}
