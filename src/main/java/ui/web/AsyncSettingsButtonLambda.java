/*
 * Renders the label "去设置" (go to settings) for a RowScope receiver. It is a singleton lambda that
 * VoiceCapsuleAsyncComposables.lambda1 wraps with key 1304531472. The generic invoke casts
 * receiver, composer and flags and forwards them to the typed invoke, which checks the receiver
 * for null, may skip, and otherwise emits the text inside optional trace events.
 */
package ui.web;

import androidx.compose.foundation.layout.RowScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import material.Texts;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.internal.Intrinsics;

public final class AsyncSettingsButtonLambda implements Function3 {
    public static final AsyncSettingsButtonLambda INSTANCE = new AsyncSettingsButtonLambda();

    @Override
    public Object invoke(Object receiver, Object composer, Object changed) {
        // ((Number) changed).intValue() accepts any boxed number, and the return value is always
        // Unit.
        invoke((RowScope) receiver, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope TextButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
        // Nothing changed and skipping is allowed: keep the previous output.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            // Skipping ends the group here, so nothing after this point runs, not even the trace
            // calls.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1304531472, changed, -1, "com.renvoro.niateams.ui.web.ComposableSingletons$VoiceCapsuleAsyncKt.lambda-1.<anonymous> (VoiceCapsuleAsync.kt:235)");
        }
        Texts.Text("去设置", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
