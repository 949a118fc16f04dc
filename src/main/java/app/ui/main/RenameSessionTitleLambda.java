/*
 * Draws one line of text in the theme's primary text colour at the default size and weight, as
 * shared title content held by SessionListSingletons.renameSessionTitle. Untyped Function2 calls
 * are bridged to the typed invoke.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import material.Texts;

import androidx.compose.runtime.ComposerKt;

import theme.AppColors;

public final class RenameSessionTitleLambda implements Function2 {
    public static final RenameSessionTitleLambda instance = new RenameSessionTitleLambda();

    public final void invoke(Composer composer, int changed) {
        // Skipping needs both conditions: the low two flag bits equal to 2 and a skipping
        // composer. For example, changed = 2 with skipping false still redraws the text.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-999794324, changed, -1, "com.example.chatapp.ui.main.ComposableSingletons$SessionListScreenKt.lambda-5.<anonymous> (SessionListScreen.kt:694)");
            }
            Texts.Text("重命名会话", null, AppColors.INSTANCE.getTextPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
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
        // This bridges the untyped Function2 call to the typed composable body.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
