/*
 * Renders the label "取消" (cancel) for a RowScope receiver, as the singleton lambda that
 * VoiceCapsuleComposables.lambda2 wraps under key 2018434744. It matches AsyncCancelButtonLambda
 * except for the key and trace name. The generic invoke unboxes and forwards, and the typed invoke
 * checks the receiver, may skip, then emits the text between optional trace events.
 */
package ui.web;

import androidx.compose.foundation.layout.RowScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import material.Texts;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.internal.Intrinsics;

public final class CancelButtonLambda implements Function3 {
    public static final CancelButtonLambda INSTANCE = new CancelButtonLambda();

    @Override
    public Object invoke(Object receiver, Object composer, Object changed) {
        invoke((RowScope) receiver, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope TextButton, Composer composer, int changed) {
        // Throws on a null receiver before the composer is touched.
        Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
        // Nothing changed and skipping is allowed: keep the previous output.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2018434744, changed, -1, "com.renvoro.niateams.ui.web.ComposableSingletons$VoiceCapsuleKt.lambda-2.<anonymous> (VoiceCapsule.kt:322)");
        }
        // The label is a literal, so this content is the same on every recomposition.
        Texts.Text("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
