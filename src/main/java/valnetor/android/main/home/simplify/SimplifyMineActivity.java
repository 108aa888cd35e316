/*
 * Shows a view-binding layout edge to edge and picks the navigation bar color from the current
 * navigation mode. onCreate sets the lazily inflated binding as content and then calls
 * updateNavigationBar. onWindowFocusChanged repeats that call each time the window gains focus.
 */
package valnetor.android.main.home.simplify;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alipay.deviceid.module.support.MainActivitySimplifyMineBinding;
import com.lanrelio.libs.android.main.R;

import valnetor.android.main.home.util.GestureInsetsHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SimplifyMineActivity extends AppCompatActivity {

	@NotNull
	private final Lazy<MainActivitySimplifyMineBinding> binding;

	public SimplifyMineActivity() {
		// Inflation waits for the first getBinding call, made in onCreate. NONE skips locking, so
		// the first read must stay on one thread.
		binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<MainActivitySimplifyMineBinding>() {
			@Override
			@NotNull
			public final MainActivitySimplifyMineBinding invoke() {
				return MainActivitySimplifyMineBinding.inflate(getLayoutInflater());
			}
		});
	}

	private final MainActivitySimplifyMineBinding getBinding() {
		return binding.getValue();
	}


	//更新底部导航栏颜色
	private final void updateNavigationBar(){
		Window window = getWindow();
		if (window == null){
			return;
		}
		// setNavigationBarContrastEnforced, used below, exists only from API 29 (Q), so older
		// versions keep their default bar color.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
			return;
		}

		// Root insets are null while the decor view is not attached, which can make the call from
		// onCreate return early; the focus callback then applies the color.
		WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(window.getDecorView());
		if (insets == null){
			return;
		}

		// 判断是否为手势模式
		boolean gestureNavigation = GestureInsetsHelper.INSTANCE.isGestureNavigation(this,insets);
		if (gestureNavigation){
			// 系统底部导航栏设置透明色
			window.setNavigationBarColor(Color.TRANSPARENT);
			window.setNavigationBarContrastEnforced(true);
		}else{
			// 底部使用 main_light_navigation_bar 颜色
			window.setNavigationBarColor(ContextCompat.getColor(this,R.color.main_light_navigation_bar));
			window.setNavigationBarContrastEnforced(false);
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
		setContentView(getBinding().getRoot());
		updateNavigationBar();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus){
			updateNavigationBar();
		}
	}
}
