/*
 * Composable content for a text button in the open-link dialog. It shows "取消" ("Cancel") with
 * default text styling. WebEmbedComposables wraps INSTANCE as lambda5. The boxed invoke unboxes
 * the row scope, composer and flags and calls the typed overload, which draws the label unless
 * Compose lets the group be skipped.
 */
package ui.web;


import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

import material.Texts;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

public final class OpenLinkCancelLabel implements Function3 {
    public static final OpenLinkCancelLabel INSTANCE = new OpenLinkCancelLabel();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope $this$TextButton, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
        // The label is redrawn unless the flags masked with 17 equal 16 and the composer allows
        // skipping.
        if (($changed & 17) != 16 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1309054384, $changed, -1, "com.renvoro.niateams.ui.web.ComposableSingletons$WebEmbedScreenKt.lambda-5.<anonymous> (WebEmbedScreen.kt:1169)");
            }
            Texts.Text("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping still advances the composer past this group so later groups stay aligned.
            $composer.skipToGroupEnd();
        }
    }
}
