/*
 * Draws a back arrow icon in the primary text colour, using the auto-mirrored arrow so it flips
 * under right-to-left layouts. SessionSearchSingletons holds it as a cached composable lambda, and
 * the Function2 bridge unboxes the flags before calling the typed body.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import material.IconViews;

import androidx.compose.runtime.ComposerKt;

import theme.AppColors;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material.icons.Icons;

public final class BackButtonLambda implements Function2 {
    public static final BackButtonLambda instance = new BackButtonLambda();

    public final void invoke(Composer composer, int changed) {
        // The group is skipped only when the low two bits are 2 and the composer is skipping. For
        // example, changed = 2 skips, while changed = 0 or changed = 1 redraws the icon.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-8568896, changed, -1, "com.example.chatapp.ui.main.ComposableSingletons$SessionSearchScreenKt.lambda-1.<anonymous> (SessionSearchScreen.kt:165)");
            }
            IconViews.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "返回", null, AppColors.INSTANCE.getTextPrimary(), composer, 48, 4);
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
        // This casts the arguments and returns the unit value for Function2.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
