/*
 * Supplies the content of a retry button. invoke casts the row scope, composer and change flags
 * and passes them to render. render checks that the scope is non-null, then either skips or emits
 * the text "重试" with no colour, weight or style given.
 */
package app.profile;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import material.Texts;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.ComposerKt;

public final class MySessionsRetryText implements Function3 {
    public final void render(RowScope button, Composer composer, int changed) {
        // Throws a null-parameter exception at once if the button did not supply its row scope;
        // the string only names that receiver in the message.
        Intrinsics.checkNotNullParameter(button, "$this$Button");
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-318037714, changed, -1, "com.renvoro.niateams.ui.profile.ComposableSingletons$MySessionsScreenKt.lambda-4.<anonymous> (MySessionsScreen.kt:124)");
            }
            Texts.Text(
                    "重试",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0x6,
                    0,
                    0x1FFFE);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        render((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The shared instance that MySessionsComposableSingletons wraps for the retry slot; it holds
     * no state.
     */
    public static final MySessionsRetryText instance = new MySessionsRetryText();
}
