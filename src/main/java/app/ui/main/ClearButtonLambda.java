/*
 * Draws a clear icon at 14dp in the secondary text colour for the search screen.
 * SessionSearchSingletons caches it as a composable lambda, and the Function2 bridge unboxes the
 * boxed flags and composer before calling the typed body.
 */
package app.ui.main;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

import androidx.compose.material.icons.filled.ClearKt;

import kotlin.jvm.functions.Function2;

import material.IconViews;

import androidx.compose.runtime.ComposerKt;

import layout.Sizes;
import theme.AppColors;
import androidx.compose.material.icons.Icons;

public final class ClearButtonLambda implements Function2 {
    public static final ClearButtonLambda instance = new ClearButtonLambda();

    public final void invoke(Composer composer, int changed) {
        // The icon is redrawn unless the flags' low two bits are 2 and the composer allows
        // skipping. For example, changed = 2 skips, while changed = 1 sets the force bit and
        // redraws even on a skipping composer.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1430670751, changed, -1, "com.example.chatapp.ui.main.ComposableSingletons$SessionSearchScreenKt.lambda-2.<anonymous> (SessionSearchScreen.kt:210)");
            }
            IconViews.Icon(ClearKt.getClear(Icons.INSTANCE.getDefault()), "清除", Sizes.size(Modifier.Companion, DpKt.getDp(14)), AppColors.INSTANCE.getTextSecondary(), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
