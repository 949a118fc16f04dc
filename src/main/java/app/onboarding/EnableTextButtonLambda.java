/*
 * Supplies a text button's content that reads 去开启 ("Go enable") in the theme's accent color at 13
 * sp. invoke unboxes the runtime's arguments and passes them to content.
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

public final class EnableTextButtonLambda implements Function3 {
    /**
     * Shared stateless instance, wrapped in ComposableSingletons under key 1341812142.
     */
    public static final EnableTextButtonLambda INSTANCE = new EnableTextButtonLambda();

    public final void content(RowScope scope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
        // Skips only for changed & 17 equal to 16 on a skipping composer, for example changed 16.
        // Otherwise the label is emitted again.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1341812142, changed, -1, "com.example.niateams.ui.devicebridge.ComposableSingletons$DeviceBridgeManageActivityKt.lambda-11.<anonymous> (DeviceBridgeManageActivity.kt:495)");
        }
        // Both the accent color and the 13 sp size are computed on every run that is not skipped,
        // and they are passed as the third and fourth arguments.
        Texts.Text("去开启", null, AppColors.INSTANCE.accent(), androidx.compose.ui.unit.TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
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
