/*
 * Shows a fixed hint asking the user to allow microphone use in system settings, as a singleton
 * no-receiver lambda. VoiceCapsuleAsyncComposables registers it under key 1954764440.
 * invoke(Object, Object) casts the composer and flags and defers to the typed invoke, which either
 * skips or emits the text between optional trace events.
 */
package ui.web;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import material.Texts;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

public final class AsyncPermissionHintLambda implements Function2 {
    public static final AsyncPermissionHintLambda INSTANCE = new AsyncPermissionHintLambda();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Nothing changed and skipping is allowed: keep the previous output.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // Uses the same key as the holder registration, so the trace and the cached instance
            // name the same group.
            ComposerKt.traceEventStart(1954764440, changed, -1, "com.renvoro.niateams.ui.web.ComposableSingletons$VoiceCapsuleAsyncKt.lambda-4.<anonymous> (VoiceCapsuleAsync.kt:226)");
        }
        Texts.Text("请在系统设置中允许 Nia Teams 使用麦克风", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
