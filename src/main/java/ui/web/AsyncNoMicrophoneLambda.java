/*
 * Shows the fixed message "无法使用麦克风" (the microphone cannot be used) as a singleton no-receiver
 * lambda. VoiceCapsuleAsyncComposables registers it under key -237749353. The Object invoke
 * unboxes its arguments and forwards them to the typed invoke, which skips when allowed and
 * otherwise emits the text inside optional trace events.
 */
package ui.web;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import material.Texts;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

public final class AsyncNoMicrophoneLambda implements Function2 {
    public static final AsyncNoMicrophoneLambda INSTANCE = new AsyncNoMicrophoneLambda();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Nothing changed and skipping is allowed: keep the previous output.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // With mask 3, a changed value of 2 can skip, while 0, 1 or 3 always recompose.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-237749353, changed, -1, "com.renvoro.niateams.ui.web.ComposableSingletons$VoiceCapsuleAsyncKt.lambda-3.<anonymous> (VoiceCapsuleAsync.kt:225)");
        }
        // Only the message and the composer vary here, and the trailing integers are passed to
        // Texts.Text unchanged.
        Texts.Text("无法使用麦克风", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
