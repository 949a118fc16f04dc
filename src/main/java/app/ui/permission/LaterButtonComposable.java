/*
 * Composable content for a text button that shows the label "Later" in the secondary colour at the
 * default text size. PermissionGuideComposables shares it as a single instance.
 */
package app.ui.permission;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.layout.RowScope;

import material.Texts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import theme.AppColors;

public final class LaterButtonComposable implements Function3 {

    public static final LaterButtonComposable INSTANCE = new LaterButtonComposable();

    public final void invoke(RowScope scope, Composer composer, int changed) {
        // The receiver is the TextButton's row scope and must not be null.
        Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
        // Unlike the two-argument bodies, the skip test here reads bits 0 and 4 of changed, and
        // the group is skipped only when exactly bit 4 is set and the composer allows skipping.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(9177306, changed, -1, "com.example.orbitchat.ui.permission.ComposableSingletons$PermissionGuideKt.lambda-2.<anonymous> (PermissionGuide.kt:238)");
        }
        Texts.Text("稍后", null, AppColors.INSTANCE.secondaryText(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * Generic Function3 entry: casts the row scope and composer, unboxes the flags and returns
     * Unit.
     */
    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
