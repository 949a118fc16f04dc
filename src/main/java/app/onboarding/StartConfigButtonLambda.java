/*
 * Supplies the content of a filled button that reads 开始配置 ("Start configuration") in white at 15
 * sp. invoke casts the runtime's arguments and forwards them to content.
 */
package app.onboarding;

import graphics.Colors;

import androidx.compose.foundation.layout.RowScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import material.Texts;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;


public final class StartConfigButtonLambda implements Function3 {
    public static final StartConfigButtonLambda INSTANCE = new StartConfigButtonLambda();

    public final void content(RowScope scope, Composer composer, int changed) {
        // The receiver name here refers to Button. A null receiver throws before anything is
        // emitted.
        Intrinsics.checkNotNullParameter(scope, "$this$Button");
        // Changed 16 plus a skipping composer returns early. Other masked values, such as 0 or 17,
        // render again.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-735698451, changed, -1, "com.example.niateams.ui.devicebridge.ComposableSingletons$DeviceBridgeManageActivityKt.lambda-1.<anonymous> (DeviceBridgeManageActivity.kt:149)");
        }
        // White comes from Colors.getWhite() and the 15 sp size from getSp. Both are passed as the
        // third and fourth arguments on every run that is not skipped.
        Texts.Text("开始配置", null, Colors.getWhite(), androidx.compose.ui.unit.TextUnitKt.getSp(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058);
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
