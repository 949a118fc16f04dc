/*
 * Singleton composable body for a TextButton row that shows one fixed text literal and nothing
 * else. ChatMoreMenuLambdas publishes it as confirmButtonContent, wrapped under key -128865157,
 * the same key render hands to traceEventStart.
 */
package ui.web;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import material.Texts;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmButtonContent implements Function3 {
    public static final ConfirmButtonContent INSTANCE = new ConfirmButtonContent();

    public final void render(RowScope rowScope, Composer composer, int i) {
        // The receiver must be non-null even though the body never reads it.
        Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
        // With flags 16 and a skipping composer the group is skipped; setting bit 0 (flags 17) or
        // clearing bit 4 makes it draw.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-128865157, i, -1, "com.renvoro.niateams.ui.web.ComposableSingletons$ChatMoreMenuKt.lambda-1.<anonymous> (ChatMoreMenu.kt:255)");
        }
        Texts.Text("\u786e\u5b9a", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
