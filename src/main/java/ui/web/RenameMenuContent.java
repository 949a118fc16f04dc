/*
 * Singleton that shows a fixed text literal in the primary text color from AppColors.
 * ChatMoreMenuLambdas wraps it as renameMenuContent under key -1801255806.
 */
package ui.web;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import material.Texts;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.AppColors;

public final class RenameMenuContent implements Function2 {
    public static final RenameMenuContent INSTANCE = new RenameMenuContent();

    public final void render(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1801255806, i, -1, "com.renvoro.niateams.ui.web.ComposableSingletons$ChatMoreMenuKt.lambda-3.<anonymous> (ChatMoreMenu.kt:241)");
        }
        // The mask here is 131066 rather than the 131070 used by the other labels: the cleared
        // bit, of value 4, lines up with the third argument, which here carries a color instead of
        // 0L.
        Texts.Text("\u91cd\u547d\u540d\u4f1a\u8bdd", null, AppColors.INSTANCE.getTextPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
