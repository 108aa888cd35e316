package valnetor.android.main.compose.mine;

import android.os.Bundle;

import androidx.compose.material.z1;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.h;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.runtime.v;
import androidx.compose.ui.graphics.y;
import androidx.core.view.o;

import com.alipay.deviceid.module.support.fj0;
import com.alipay.deviceid.module.support.mr2;
import com.alipay.deviceid.module.support.nr2;
import com.alipay.deviceid.module.support.wj0;

import com.google.accompanist.insets.s;

import kotlin.l0;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class LoginModeSettingsActivity extends androidx.appcompat.app.d_2 {
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate so the window exists; the same call precedes setContentView in
		// SimplifyMineActivity.
		o.c(getWindow(), false);
		getWindow().setBackgroundDrawableResource(android.R.color.white);

		androidx.activity.compose.c.b(this, null, androidx.compose.runtime.internal.b.c(-985531715, true, new wj0<h, Integer, l0>() {
			@Override
			public l0 invoke(h composer, Integer integer) {
				Content(composer, integer);
				return l0.a;
			}

			@Composable
			public final void Content(@Nullable h composer, int changed) {
				// Java binds & tighter than ^, so this tests (changed & 0xb) == 2. For example,
				// changed 2 or 6 may skip when composer.o() is true, while 0 or 3 always render.
				if ((changed & 0xb ^ 2) == 0 && composer.o()) {
					composer.M();
				} else {
					nr2 systemUiController = com.google.accompanist.systemuicontroller.a_2.c(composer, 0);
					boolean isLight = z1.a.a(composer, 8).o();
					Boolean isLightBoxed = isLight;
					final fj0<l0> applyStatusBar = () -> {
						mr2.h(systemUiController, y.Companion.s(), isLight, false, null, 12, null);
						return l0.a;
					};
					composer.C(-3686552);
					boolean systemUiChanged = composer.X(systemUiController);
					// Single | makes both composer.X calls run every time; || would skip the
					// second whenever the first returned true.
					boolean keysChanged = composer.X(isLightBoxed) | systemUiChanged;
					Object action = composer.D();
					// The stored action is replaced only when a key check reports true or the
					// stored value equals h.Companion.a(); otherwise the earlier lambda is kept.
					if (keysChanged || action == h.Companion.a()) {
						action = applyStatusBar;
						composer.v(action);
					}
					composer.W();
					v.k((fj0) action, composer, 0);

					com.google.accompanist.appcompattheme.a_2.a(null, false, false, null, (wj0) androidx.compose.runtime.internal.b.b(composer, -819893277, true, new wj0<h, Integer, l0>() {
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
								s.a(false, false, (wj0) androidx.compose.runtime.internal.b.b(composer, -819893475, true, new wj0<h, Integer, l0>() {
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
											// Captured once so the lambda and the key check use
											// the same activity instance.
											LoginModeSettingsActivity activity = LoginModeSettingsActivity.this;
											final fj0<l0> finishActivity = () -> {
												activity.finish();
												return l0.a;
											};
											composer.C(-3686930);
											boolean activityChanged = composer.X(activity);
											Object action = composer.D();
											if (activityChanged || action == h.Companion.a()) {
												action = finishActivity;
												composer.v(action);
											}
											composer.W();


											// Here the finish lambda is passed with last argument
											// 2, whereas MineComposables passes null with 3.
											LoginModeSettingsScreen.showSettingsContent((fj0) action, 0, composer, 0, 2);
										}
									}
								}), composer, 384, 3);
							}
						}
					}), composer, 24576, 15);
				}
			}
		}), 1, null);
	}
}
