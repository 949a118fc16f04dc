/*
 * Supplies the label for a session-list text button as a single default-styled text, and
 * SessionListSingletons keeps its composable wrapper. The row-scope receiver comes from the button
 * and is only checked for null before composing.
 */
package app.ui.main;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import material.Texts;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import androidx.compose.runtime.ComposerKt;

public final class CancelButtonLambda implements Function3 {
    public static final CancelButtonLambda instance = new CancelButtonLambda();

    public final void invoke(RowScope scope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
        // Mask 17 covers the force bit and the receiver's bits. For example, changed = 16 on a
        // skipping composer skips to the group end, while changed = 17, changed = 0 or a composer
        // that is not skipping redraws the label.
        if ((changed & 17) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1023833255, changed, -1, "com.example.chatapp.ui.main.ComposableSingletons$SessionListScreenKt.lambda-4.<anonymous> (SessionListScreen.kt:713)");
            }
            Texts.Text("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
        // This casts the arguments and delegates, returning the unit value required by Function3.
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
