/*
 * Stateless singleton rendering one fixed text literal through Texts.Text, with null or 0L for
 * every styling argument. ChatMoreMenuLambdas publishes it as sessionNameContent under key
 * 1320679292.
 */
package ui.web;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import material.Texts;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SessionNameContent implements Function2 {
    public static final SessionNameContent INSTANCE = new SessionNameContent();

    public final void render(Composer composer, int i) {
        // When the low two flag bits equal 2 and the composer is skipping, the text is skipped;
        // flags 0 render it.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1320679292, i, -1, "com.renvoro.niateams.ui.web.ComposableSingletons$ChatMoreMenuKt.lambda-4.<anonymous> (ChatMoreMenu.kt:247)");
        }
        Texts.Text("\u4f1a\u8bdd\u540d\u79f0", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
