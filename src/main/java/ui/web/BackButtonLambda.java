/*
 * Draws the auto-mirrored back-arrow icon, tinted with the app's secondary color and described as
 * "返回" (back). It is a singleton lambda that SubagentWebScreenComposables registers under key
 * 1832258082. The untyped invoke unboxes its arguments and forwards them, and the typed invoke
 * skips when allowed or otherwise emits the icon between optional trace events.
 */
package ui.web;

import kotlin.Unit;

import androidx.compose.material.icons.Icons;

import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;

import kotlin.jvm.functions.Function2;

import material.IconViews;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

import theme.AppColors;

public final class BackButtonLambda implements Function2 {
    public static final BackButtonLambda INSTANCE = new BackButtonLambda();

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
            ComposerKt.traceEventStart(1832258082, changed, -1, "com.renvoro.niateams.ui.web.ComposableSingletons$SubagentWebScreenKt.lambda-2.<anonymous> (SubagentWebScreen.kt:50)");
        }
        // The auto-mirrored arrow flips for right-to-left layouts, and the tint is read from
        // AppColors on every pass that is not skipped.
        IconViews.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "返回", null, AppColors.INSTANCE.getColorSecondary(), composer, 48, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
