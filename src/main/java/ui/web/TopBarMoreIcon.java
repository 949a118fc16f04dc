/*
 * Draws the top bar's vertical "more" icon from the default icon set. It is tinted with
 * AppColors.tintColor and labelled "更多" ("More") as its content description. WebEmbedComposables
 * wraps INSTANCE as lambda2 and also returns it from menuIconContent.
 */
package ui.web;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

import androidx.compose.material.icons.Icons;

import androidx.compose.material.icons.filled.MoreVertKt;

import material.IconViews;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import theme.AppColors;

public final class TopBarMoreIcon implements Function2 {
    public static final TopBarMoreIcon INSTANCE = new TopBarMoreIcon();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // The icon is skipped only when the flags masked with 3 equal 2 and the composer reports
        // that it is skipping.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1205092958, $changed, -1, "com.renvoro.niateams.ui.web.ComposableSingletons$WebEmbedScreenKt.lambda-2.<anonymous> (WebEmbedScreen.kt:613)");
            }
            IconViews.Icon(MoreVertKt.getMoreVert(Icons.INSTANCE.getDefault()), "更多", null, AppColors.INSTANCE.tintColor(), $composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
