package valnetor.android.main.compose.mine;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.h;

import com.alipay.deviceid.module.support.wj0;

import kotlin.l0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MineComposables {
	@NotNull
	public static final MineComposables INSTANCE = new MineComposables();

	/**
	 * Built once at class load and shared by every caller. It passes null as the action, so no
	 * finish callback is attached.
	 */
	@NotNull
	public static wj0<h, Integer, l0> content = (wj0<h, Integer, l0>) (wj0) androidx.compose.runtime.internal.b.c(-985541103, false, new wj0<h, Integer, l0>() {
		@Override
		public l0 invoke(h composer, Integer integer) {
			Content(composer, integer);
			return l0.a;
		}

		@Composable
		public final void Content(@Nullable h composer, int changed) {
			if ((changed & 0xb ^ 2) == 0 && composer.o()) {
				composer.M();
			} else {
				LoginModeSettingsScreen.showSettingsContent(null, 0, composer, 0, 3);
			}
		}
	});

	@NotNull
	public final wj0<h, Integer, l0> getContent() {
		return content;
	}
}
