/*
 * Holds one shared composable lambda, built once in a static initializer, that draws
 * LoginModeSettingsScreen.showSettingsContent with a null first argument, so unlike
 * LoginModeSettingsActivity it supplies no finish action.
 */
package valnetor.android.main.compose.mine;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MineComposables {
	@NotNull
	public static final MineComposables INSTANCE = new MineComposables();

	/**
	 * The field is public and not final, and getContent returns whatever is currently assigned, so
	 * any reassignment changes what every later caller receives.
	 */
	@NotNull
	public static Function2<Composer, Integer, Unit> content = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-985541103, false, new Function2<Composer, Integer, Unit>() {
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
				LoginModeSettingsScreen.showSettingsContent(null, 0, composer, 0, 3);
			}
		}
	});

	@NotNull
	public final Function2<Composer, Integer, Unit> getContent() {
		return content;
	}
}
