/*
 * Draws the title of the open-link dialog, "打开外部链接？" ("Open external link?"). It takes no receiver
 * scope, so it is a two-argument function. WebEmbedComposables wraps INSTANCE as lambda6.
 */
package ui.web;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

import material.Texts;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class OpenLinkTitle implements Function2 {
    public static final OpenLinkTitle INSTANCE = new OpenLinkTitle();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // With no receiver scope, the flags are masked with 3 and compared to 2 to decide whether
        // the group may be skipped.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1314731019, $changed, -1, "com.renvoro.niateams.ui.web.ComposableSingletons$WebEmbedScreenKt.lambda-6.<anonymous> (WebEmbedScreen.kt:1153)");
            }
            Texts.Text("打开外部链接？", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
