/*
 * Stateless singleton that draws one fixed text literal as the body of a TextButton row.
 * ChatMoreMenuLambdas wraps INSTANCE in a composable lambda under key -835461763, the same key
 * render traces with. The three-argument invoke casts the scope, composer and flags, then forwards
 * them to render.
 */
package ui.web;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import material.Texts;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class CancelButtonContent implements Function3 {
    public static final CancelButtonContent INSTANCE = new CancelButtonContent();

    public final void render(RowScope rowScope, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
        // Bits 0 and 4 decide skipping: flags 16 with a skipping composer jump to the group end,
        // while flags 17 or 0 draw the label.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-835461763, i, -1, "com.renvoro.niateams.ui.web.ComposableSingletons$ChatMoreMenuKt.lambda-2.<anonymous> (ChatMoreMenu.kt:258)");
        }
        Texts.Text("\u53d6\u6d88", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        render((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
