/*
 * Draws a fixed title string as 20sp semibold text in the theme's primary text colour, and
 * SessionListSingletons wraps the shared instance as a composable lambda. Untyped Function2 calls
 * unbox the flags and forward to the typed invoke.
 */
package app.ui.main;

import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import material.Texts;

import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.text.font.FontWeight;

import theme.AppColors;

public final class AppTitleLambda implements Function2 {
    public static final AppTitleLambda instance = new AppTitleLambda();

    public final void invoke(Composer composer, int changed) {
        // The body runs unless the low two flag bits equal 2 while the composer is skipping. For
        // example, changed = 2 with skipping true jumps to the group end, while changed = 3, or a
        // composer that is not skipping, redraws the text.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Tracing runs only when ComposerKt.isTraceInProgress() reports it is enabled. Its key matches the key in
                // SessionListSingletons.
                ComposerKt.traceEventStart(384318316, changed, -1, "com.example.chatapp.ui.main.ComposableSingletons$SessionListScreenKt.lambda-1.<anonymous> (SessionListScreen.kt:209)");
            }
            Texts.Text("Nia Teams", null, AppColors.INSTANCE.getTextPrimary(), TextUnitKt.getSp(20), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026);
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
