/*
 * Shows the login-mode settings screen in Compose inside an activity that draws behind the system
 * bars. onCreate installs three nested composable lambdas: the outer one remembers a status-bar
 * action keyed on the system UI controller and the theme's light flag, runs it through SideEffect,
 * and wraps the rest in AppCompatTheme. The middle one adds ProvideWindowInsets. The innermost
 * remembers a lambda that finishes this activity and passes it to
 * LoginModeSettingsScreen.showSettingsContent. Each level can skip recomposition under the same
 * changed-bit test.
 */
package valnetor.android.main.compose.mine;

import android.os.Bundle;

import androidx.compose.material.MaterialTheme;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import com.alipay.deviceid.module.support.SystemUiControllers;

import com.google.accompanist.appcompattheme.AppCompatTheme;
import com.google.accompanist.insets.WindowInsetsKt;
import com.google.accompanist.systemuicontroller.SystemUiController;
import com.google.accompanist.systemuicontroller.SystemUiControllerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class LoginModeSettingsActivity extends AppCompatActivity {
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lets the content extend under the status and navigation bars, which is why the status
		// bar gets a transparent color and the tree is wrapped in ProvideWindowInsets.
		WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
		getWindow().setBackgroundDrawableResource(android.R.color.white);

		androidx.activity.compose.ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-985531715, true, new Function2<Composer, Integer, Unit>() {
			@Override
			public Unit invoke(Composer composer, Integer integer) {
				Content(composer, integer);
				return Unit.INSTANCE;
			}

			@Composable
			public final void Content(@Nullable Composer composer, int changed) {
				// Java binds & tighter than ^, so this tests (changed & 0xb) == 2. For example,
				// changed 2 or 6 may skip when composer.getSkipping() is true, while 0 or 3 always render.
				if ((changed & 0xb ^ 2) == 0 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					SystemUiController systemUiController = SystemUiControllerKt.rememberSystemUiController(composer, 0);
					// Read from the current MaterialTheme colors; it goes to the status-bar call
					// as the light flag and, boxed on the next line, serves as a remember key.
					boolean isLight = MaterialTheme.INSTANCE.getColors(composer, 8).isLight();
					Boolean isLightBoxed = isLight;
					final Function0<Unit> applyStatusBar = () -> {
						// Color(0x00000000) has zero alpha, so the status-bar color passed here is
						// fully transparent.
						SystemUiControllers.setSystemBarsColor(systemUiController, ColorKt.Color(0x00000000), isLight);
						return Unit.INSTANCE;
					};
					composer.startReplaceableGroup(-3686552);
					boolean systemUiChanged = composer.changed(systemUiController);
					// True if either the light flag or the controller differs from the values
					// recorded in the previous composition.
					boolean keysChanged = composer.changed(isLightBoxed) | systemUiChanged;
					Object action = composer.rememberedValue();
					// The stored action is replaced only when a key check reports true or the
					// stored value equals Composer.Companion.getEmpty(); otherwise the earlier lambda is kept.
					if (keysChanged || action == Composer.Companion.getEmpty()) {
						action = applyStatusBar;
						composer.updateRememberedValue(action);
					}
					composer.endReplaceableGroup();
					// SideEffect runs the remembered action after each successful composition, so
					// the bar color is reapplied whenever this branch composes, not only when the
					// keys change.
					EffectsKt.SideEffect((Function0<Unit>) action, composer, 0);

					AppCompatTheme.AppCompatTheme(null, false, false, null, (Function2) ComposableLambdaKt.composableLambda(composer, -819893277, true, new Function2<Composer, Integer, Unit>() {
						@Override
						public Unit invoke(Composer composer, Integer integer) {
							Content(composer, integer);
							return Unit.INSTANCE;
						}

						@Composable
						public final void Content(@Nullable Composer composer, int changed) {
							if ((changed & 0xb ^ 2) == 0 && composer.getSkipping()) {
								composer.skipToGroupEnd();
							} else {
								WindowInsetsKt.ProvideWindowInsets(false, false, (Function2) ComposableLambdaKt.composableLambda(composer, -819893475, true, new Function2<Composer, Integer, Unit>() {
									@Override
									public Unit invoke(Composer composer, Integer integer) {
										Content(composer, integer);
										return Unit.INSTANCE;
									}

									@Composable
									public final void Content(@Nullable Composer composer, int changed) {
										if ((changed & 0xb ^ 2) == 0 && composer.getSkipping()) {
											composer.skipToGroupEnd();
										} else {
											// Held in a local so the finish lambda and the
											// remember key below refer to the same activity
											// instance.
											LoginModeSettingsActivity activity = LoginModeSettingsActivity.this;
											final Function0<Unit> finishActivity = () -> {
												activity.finish();
												return Unit.INSTANCE;
											};
											composer.startReplaceableGroup(-3686930);
											boolean activityChanged = composer.changed(activity);
											Object action = composer.rememberedValue();
											// The finish lambda is stored once and reused until
											// the activity key changes, so the screen gets the
											// same callback object across recompositions.
											if (activityChanged || action == Composer.Companion.getEmpty()) {
												action = finishActivity;
												composer.updateRememberedValue(action);
											}
											composer.endReplaceableGroup();


											// The remembered finish action is the first argument;
											// MineComposables calls the same function with null in
											// that place.
											LoginModeSettingsScreen.showSettingsContent((Function0<Unit>) action, 0, composer, 0, 2);
										}
									}
								}), composer, 384, 3);
							}
						}
					}), composer, 24576, 15);
				}
			}
		}));
	}
}
