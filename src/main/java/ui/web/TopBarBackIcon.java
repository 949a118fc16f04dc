/*
 * Draws the top bar's back icon: the auto-mirrored filled ArrowBack, which flips in right-to-left
 * layouts. It is tinted with AppColors.iconColor and given an empty content description.
 * WebEmbedComposables wraps INSTANCE as lambda1. The boxed invoke unboxes the composer and flags
 * for the typed overload.
 */
package ui.web;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

import material.IconViews;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import theme.AppColors;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material.icons.Icons;

public final class TopBarBackIcon implements Function2 {
    public static final TopBarBackIcon INSTANCE = new TopBarBackIcon();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // The icon is redrawn unless the flags masked with 3 equal 2 and the composer allows
        // skipping.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-190625327, $changed, -1, "com.renvoro.niateams.ui.web.ComposableSingletons$WebEmbedScreenKt.lambda-1.<anonymous> (WebEmbedScreen.kt:604)");
            }
            IconViews.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "", null, AppColors.INSTANCE.iconColor(), $composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
