/*
 * Supplies a text button's content that reads 保存 ("Save"). content checks the receiver, then
 * either skips or emits the label inside trace markers.
 */
package app.onboarding;

import androidx.compose.foundation.layout.RowScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import material.Texts;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class SaveTextButtonLambda implements Function3 {
    /**
     * Shared instance, wrapped under key 784511167, the same key passed to traceEventStart below.
     */
    public static final SaveTextButtonLambda INSTANCE = new SaveTextButtonLambda();

    public final void content(RowScope scope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
        // Skip test: changed & 17 must equal 16 and the composer must allow skipping. For example,
        // 16 skips and 17 does not.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(784511167, changed, -1, "com.example.niateams.ui.devicebridge.ComposableSingletons$DeviceBridgeManageActivityKt.lambda-12.<anonymous> (DeviceBridgeManageActivity.kt:585)");
        }
        // Plain label with no color or size given, matching the cancel labels.
        Texts.Text("保存", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
