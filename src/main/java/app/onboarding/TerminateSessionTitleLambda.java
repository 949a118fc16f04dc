/*
 * Emits the title 立即终止本会话授权? ("Terminate this session's authorization now?") as receiver-free
 * content. invoke casts and unboxes its two arguments for content.
 */
package app.onboarding;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import material.Texts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class TerminateSessionTitleLambda implements Function2 {
    public static final TerminateSessionTitleLambda INSTANCE = new TerminateSessionTitleLambda();

    public final void content(Composer composer, int changed) {
        // Returns early only for changed & 3 equal to 2 on a skipping composer. Changed 3 renders
        // again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1437520058, changed, -1, "com.example.niateams.ui.devicebridge.ComposableSingletons$DeviceBridgeManageActivityKt.lambda-18.<anonymous> (DeviceBridgeManageActivity.kt:628)");
        }
        // Default-style Text with only the label supplied.
        Texts.Text("立即终止本会话授权?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
