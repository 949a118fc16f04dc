/*
 * Fills a column-scoped overlay panel with a loading state: a circular progress indicator, a 12 dp
 * gap and the text "加载中…" ("Loading…"). WebEmbedComposables wraps INSTANCE as lambda3. The boxed
 * invoke unboxes its arguments and calls the typed overload, which redraws the content unless
 * Compose may skip the group.
 */
package ui.web;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.DpKt;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import layout.Sizes;
import theme.AppColors;
import material.Texts;
import material.ProgressIndicators;

public final class OverlayPanelLambda implements Function3 {
    public static final OverlayPanelLambda INSTANCE = new OverlayPanelLambda();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((ColumnScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ColumnScope $this$OverlayPanel, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$OverlayPanel, "$this$OverlayPanel");
        if (($changed & 17) != 16 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1057223078, $changed, -1, "com.renvoro.niateams.ui.web.ComposableSingletons$WebEmbedScreenKt.lambda-3.<anonymous> (WebEmbedScreen.kt:814)");
            }
            // AppColors is read once here and supplies both the indicator colour and the text
            // colour.
            AppColors colors = AppColors.INSTANCE;
            ProgressIndicators.CircularProgressIndicator(null, colors.indicatorColor(), 0.0f, 0L, 0, $composer, 0, 29);
            // The spacer sets its height because the children stack vertically in the column.
            SpacerKt.Spacer(Sizes.height(Modifier.Companion, DpKt.getDp(12)), $composer, 6);
            Texts.Text("加载中…", null, colors.textColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131066);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the composer is still moved past the group so the layout keeps its
            // place.
            $composer.skipToGroupEnd();
        }
    }
}
