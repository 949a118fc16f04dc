/*
 * Supplies the confirm label for a session-list text button as plain default-styled text.
 * SessionListSingletons keeps the composable wrapper, and the Function3 bridge casts the receiver,
 * composer and boxed flags before calling the typed invoke.
 */
package app.ui.main;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import material.Texts;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import androidx.compose.runtime.ComposerKt;

public final class ConfirmButtonLambda implements Function3 {
    public static final ConfirmButtonLambda instance = new ConfirmButtonLambda();

    public final void invoke(RowScope scope, Composer composer, int changed) {
        // A null receiver throws here, before any composition work starts.
        Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
        // With a skipping composer, changed = 16 skips, while setting bit 0 (changed = 17) forces
        // a redraw.
        if ((changed & 17) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-375120347, changed, -1, "com.example.chatapp.ui.main.ComposableSingletons$SessionListScreenKt.lambda-3.<anonymous> (SessionListScreen.kt:710)");
            }
            Texts.Text("确定", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
