/*
 * Shows the fixed message "语音识别出错" (speech recognition failed) as the singleton lambda behind
 * VoiceCapsuleComposables.lambda6, with key 1281680798. The Object invoke unboxes and forwards to
 * the typed invoke. That method skips when changed masked with 3 equals 2 and the composer allows
 * it, and otherwise emits the text between optional trace events.
 */
package ui.web;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import material.Texts;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

public final class VoiceErrorLambda implements Function2 {
    public static final VoiceErrorLambda INSTANCE = new VoiceErrorLambda();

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
            ComposerKt.traceEventStart(1281680798, changed, -1, "com.renvoro.niateams.ui.web.ComposableSingletons$VoiceCapsuleKt.lambda-6.<anonymous> (VoiceCapsule.kt:330)");
        }
        // Uses the same trailing integers as the other plain labels, so only the message differs.
        Texts.Text("语音识别出错", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
