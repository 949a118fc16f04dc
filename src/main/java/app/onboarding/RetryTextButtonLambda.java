/*
 * Supplies a text button's content that reads 重试 ("Retry") in the default style. invoke unboxes
 * the runtime's three arguments and calls content.
 */
package app.onboarding;

import androidx.compose.foundation.layout.RowScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import material.Texts;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class RetryTextButtonLambda implements Function3 {
    /**
     * Shared instance, wrapped in ComposableSingletons as retryTextButton under key 1807081140.
     */
    public static final RetryTextButtonLambda INSTANCE = new RetryTextButtonLambda();

    public final void content(RowScope scope, Composer composer, int changed) {
        // A null receiver throws before the skip check.
        Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
        // Skips only when changed & 17 equals 16 and the composer is skipping. Changed 17 or 0
        // renders again.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1807081140, changed, -1, "com.example.niateams.ui.devicebridge.ComposableSingletons$DeviceBridgeManageActivityKt.lambda-3.<anonymous> (DeviceBridgeManageActivity.kt:239)");
        }
        Texts.Text("重试", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
