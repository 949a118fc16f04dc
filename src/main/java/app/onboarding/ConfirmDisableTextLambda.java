/*
 * Emits the text 确认关闭? ("Confirm turn-off?") with no receiver. invoke casts the Composer, unboxes
 * the flags and calls content.
 */
package app.onboarding;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import material.Texts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class ConfirmDisableTextLambda implements Function2 {
    public static final ConfirmDisableTextLambda INSTANCE = new ConfirmDisableTextLambda();

    public final void content(Composer composer, int changed) {
        // With no receiver the mask is 3. Changed 2 with a skipping composer reuses the earlier
        // text, while 0, 1 or 3 render it again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(282548123, changed, -1, "com.example.niateams.ui.devicebridge.ComposableSingletons$DeviceBridgeManageActivityKt.lambda-9.<anonymous> (DeviceBridgeManageActivity.kt:355)");
        }
        // The label is the only content argument supplied. Style values stay at the zero or null
        // placeholders used by the other plain labels.
        Texts.Text("确认关闭?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
