/*
 * Emits the hint 最多 32 字 ("At most 32 characters") as receiver-free content. It only displays the
 * number and enforces no limit.
 */
package app.onboarding;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import material.Texts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class MaxLengthHintLambda implements Function2 {
    /**
     * Single instance, held in ComposableSingletons as maxLengthHint under key -333626072.
     */
    public static final MaxLengthHintLambda INSTANCE = new MaxLengthHintLambda();

    public final void content(Composer composer, int changed) {
        // Returns early when changed & 3 equals 2 and the composer is skipping. For example,
        // changed 2 skips and changed 3 renders.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-333626072, changed, -1, "com.example.niateams.ui.devicebridge.ComposableSingletons$DeviceBridgeManageActivityKt.lambda-14.<anonymous> (DeviceBridgeManageActivity.kt:578)");
        }
        // Plain label: only the text is given, with no modifier, color or size.
        Texts.Text("最多 32 字", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
