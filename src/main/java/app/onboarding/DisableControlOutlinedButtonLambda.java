/*
 * Supplies the content of an outlined button that reads 关闭「让 AI 控制本机」 ("Turn off 'Let AI control
 * this device'") at 15 sp. content checks the receiver, skips when allowed and otherwise emits the
 * Text.
 */
package app.onboarding;

import androidx.compose.foundation.layout.RowScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import material.Texts;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;


public final class DisableControlOutlinedButtonLambda implements Function3 {
    public static final DisableControlOutlinedButtonLambda INSTANCE = new DisableControlOutlinedButtonLambda();

    public final void content(RowScope scope, Composer composer, int changed) {
        // The receiver name here refers to OutlinedButton rather than TextButton. The null check
        // throws before any skipping.
        Intrinsics.checkNotNullParameter(scope, "$this$OutlinedButton");
        // Changed 16 with a skipping composer returns early. Any value with bit 0 set, or with bit
        // 4 clear, renders again.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(82190498, changed, -1, "com.example.niateams.ui.devicebridge.ComposableSingletons$DeviceBridgeManageActivityKt.lambda-6.<anonymous> (DeviceBridgeManageActivity.kt:339)");
        }
        // getSp(15) packs 15 sp into a long TextUnit, which is passed as the fourth argument. The
        // color stays at its 0L placeholder.
        Texts.Text("关闭「让 AI 控制本机」", null, 0L, androidx.compose.ui.unit.TextUnitKt.getSp(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062);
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
