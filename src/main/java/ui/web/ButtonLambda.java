/*
 * Draws the content of a retry button as a Compose row: a white filled Refresh icon, a 6 dp spacer
 * and the white label "重试" ("Retry"). WebEmbedComposables wraps the single INSTANCE as lambda7.
 * Compose calls it through the generic invoke, which unboxes the scope, composer and flags and
 * forwards them to the typed overload.
 */
package ui.web;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.DpKt;

import androidx.compose.ui.graphics.vector.ImageVector;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

import androidx.compose.material.icons.filled.RefreshKt;

import material.IconViews;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.material.icons.Icons;
import material.Texts;

import layout.Sizes;
public final class ButtonLambda implements Function3 {
    public static final ButtonLambda INSTANCE = new ButtonLambda();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // The flags arrive boxed, so any Number is accepted and narrowed to int before the typed
        // call.
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope $this$Button, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        // The body is skipped only when the flags masked with 17 equal 16 and the composer reports
        // that it may skip. In every other case the icon, spacer and text are emitted again.
        if (($changed & 17) != 16 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // This trace key is the same one WebEmbedComposables passes to
                // composableLambdaInstance for lambda7.
                ComposerKt.traceEventStart(1437941451, $changed, -1, "com.renvoro.niateams.ui.web.ComposableSingletons$WebEmbedScreenKt.lambda-7.<anonymous> (WebEmbedScreen.kt:1195)");
            }
            ImageVector icon = RefreshKt.getRefresh(Icons.Filled.INSTANCE);
            IconViews.Icon(icon, null, null, graphics.Colors.getWhite(), $composer, 3120, 4);
            // The spacer sets its width, not its height, because the children sit side by side in
            // a row.
            SpacerKt.Spacer(Sizes.width(Modifier.Companion, DpKt.getDp(6)), $composer, 6);
            Texts.Text("重试", null, graphics.Colors.getWhite(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 390, 0, 131066);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping still has to move the composer past this group, so its position stays in
            // step with the previous composition.
            $composer.skipToGroupEnd();
        }
    }
}
