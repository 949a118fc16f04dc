/*
 * Provides the label content for a session-list Button's row, and SessionListSingletons wraps the
 * shared instance as a composable lambda. The Function3 bridge casts the receiver, composer and
 * boxed flag before calling the typed body.
 */
package app.ui.main;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import graphics.Colors;


import kotlin.jvm.functions.Function3;

import material.Texts;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import androidx.compose.runtime.ComposerKt;

public final class RetryButtonLambda implements Function3 {
    public static final RetryButtonLambda instance = new RetryButtonLambda();

    public final void invoke(RowScope scope, Composer composer, int changed) {
        // The Button's row scope must be non-null, and a null receiver throws before anything is
        // composed.
        Intrinsics.checkNotNullParameter(scope, "$this$Button");
        // Bit 4 reflects the receiver's state and bit 0 forces a redraw. For example, changed = 16
        // on a skipping composer skips, while changed = 0, changed = 17 or a composer that is not
        // skipping draws the label.
        if ((changed & 17) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(946062242, changed, -1, "com.example.chatapp.ui.main.ComposableSingletons$SessionListScreenKt.lambda-2.<anonymous> (SessionListScreen.kt:467)");
            }
            // Label colour is Colors.getWhite(), drawn on the button's own background. The default masks
            // let the other text parameters use their defaults.
            Texts.Text("重试", null, Colors.getWhite(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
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
