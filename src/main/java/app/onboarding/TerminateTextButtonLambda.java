/*
 * Supplies a text button's content that reads 立即终止 ("Terminate now") in the danger color at 13 sp.
 * content checks the TextButton receiver, skips when allowed and otherwise emits the Text inside
 * trace markers.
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

public final class TerminateTextButtonLambda implements Function3 {
    public static final TerminateTextButtonLambda INSTANCE = new TerminateTextButtonLambda();

    public final void content(RowScope scope, Composer composer, int changed) {
        // A null receiver throws here, before the skip check.
        Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
        // Changed 16 with a skipping composer keeps the earlier output. Changed 0 or 17 renders
        // again.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1930955158, changed, -1, "com.example.niateams.ui.devicebridge.ComposableSingletons$DeviceBridgeManageActivityKt.lambda-15.<anonymous> (DeviceBridgeManageActivity.kt:622)");
        }
        // The danger color and the 13 sp size go in as the third and fourth arguments, so this
        // label is smaller than the size-less variant only if the default exceeds 13 sp.
        Texts.Text("立即终止", null, AppColors.INSTANCE.danger(), androidx.compose.ui.unit.TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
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
