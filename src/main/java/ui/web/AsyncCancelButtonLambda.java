/*
 * Renders the fixed label "取消" (cancel) for a RowScope receiver. It is a singleton lambda that
 * VoiceCapsuleAsyncComposables wraps under the same key, 1394591762. The untyped invoke unboxes
 * its arguments and forwards them to the typed invoke, which may skip and otherwise emits the text
 * between optional trace events.
 */
package ui.web;

import androidx.compose.foundation.layout.RowScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import material.Texts;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.internal.Intrinsics;

public final class AsyncCancelButtonLambda implements Function3 {
    public static final AsyncCancelButtonLambda INSTANCE = new AsyncCancelButtonLambda();

    @Override
    public Object invoke(Object receiver, Object composer, Object changed) {
        // The casts throw ClassCastException if a caller passes other types, and the result is
        // always Unit.
        invoke((RowScope) receiver, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope TextButton, Composer composer, int changed) {
        // A null receiver fails here, before any composition work is done.
        Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
        // Nothing changed and skipping is allowed: keep the previous output.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            // For example, changed 16 gives 16 & 17 == 16, so this path can skip, while changed 17
            // or 0 never skips.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // Start and end use the same guard, so a trace event is only opened and closed while
            // tracing is on.
            ComposerKt.traceEventStart(1394591762, changed, -1, "com.renvoro.niateams.ui.web.ComposableSingletons$VoiceCapsuleAsyncKt.lambda-2.<anonymous> (VoiceCapsuleAsync.kt:239)");
        }
        Texts.Text("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
