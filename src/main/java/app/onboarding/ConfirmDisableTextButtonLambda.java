/*
 * Supplies a text button's content that reads 确认关闭 ("Confirm turn-off") in the theme's danger
 * color. The runtime invokes it with a RowScope receiver, a Composer and flags, and content either
 * skips or emits that one Text.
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

public final class ConfirmDisableTextButtonLambda implements Function3 {
    /**
     * Shared instance, registered in ComposableSingletons under key -541334380.
     */
    public static final ConfirmDisableTextButtonLambda INSTANCE = new ConfirmDisableTextButtonLambda();

    public final void content(RowScope scope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
        // Returns early only for changed & 17 equal to 16 with a skipping composer, so changed 16
        // skips and 0 or 17 renders.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-541334380, changed, -1, "com.example.niateams.ui.devicebridge.ComposableSingletons$DeviceBridgeManageActivityKt.lambda-7.<anonymous> (DeviceBridgeManageActivity.kt:384)");
        }
        // Unlike the plain cancel labels, this call passes a color from AppColors.danger() as its
        // third argument. The color is read again on each run that is not skipped.
        Texts.Text("确认关闭", null, AppColors.INSTANCE.danger(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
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
