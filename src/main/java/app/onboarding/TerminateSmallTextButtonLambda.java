/*
 * Supplies a text button's content that reads 立即终止 ("Terminate now") in the danger color at the
 * default size. The same label in the terminateTextButton content also sets 13 sp.
 */
package app.onboarding;

import androidx.compose.foundation.layout.RowScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import material.Texts;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import theme.AppColors;

public final class TerminateSmallTextButtonLambda implements Function3 {
    /**
     * Shared instance, wrapped in ComposableSingletons under key -39582861.
     */
    public static final TerminateSmallTextButtonLambda INSTANCE = new TerminateSmallTextButtonLambda();

    public final void content(RowScope scope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
        // Skips for changed & 17 equal to 16 with a skipping composer. For example, 16 skips and
        // 17 renders.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-39582861, changed, -1, "com.example.niateams.ui.devicebridge.ComposableSingletons$DeviceBridgeManageActivityKt.lambda-16.<anonymous> (DeviceBridgeManageActivity.kt:639)");
        }
        // Only the color is given besides the label; the size stays at its 0L placeholder.
        Texts.Text("立即终止", null, AppColors.INSTANCE.danger(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        content((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
