/*
 * Composable content for a text button that shows the label "Set up now" in the accent colour with
 * semibold weight. PermissionGuideComposables shares it as a single instance.
 */
package app.ui.permission;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.layout.RowScope;

import material.Texts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.text.font.FontWeight;

import theme.AppColors;

public final class SettingsButtonComposable implements Function3 {

    public static final SettingsButtonComposable INSTANCE = new SettingsButtonComposable();

    public final void invoke(RowScope scope, Composer composer, int changed) {
        // The receiver is the TextButton's row scope and must not be null.
        Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
        // The group is skipped only when, of bits 0 and 4 of changed, exactly bit 4 is set and the
        // composer allows skipping.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-665982820, changed, -1, "com.example.orbitchat.ui.permission.ComposableSingletons$PermissionGuideKt.lambda-1.<anonymous> (PermissionGuide.kt:229)");
        }
        // Accent colour and semibold weight set this label apart from the plainer "Later" button.
        Texts.Text("立即设置", null, AppColors.INSTANCE.accent(), 0L, null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131034);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * Generic Function3 entry: casts the arguments, unboxes the flags and returns Unit.
     */
    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
