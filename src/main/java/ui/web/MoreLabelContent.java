/*
 * Draws the filled MoreHoriz icon with a fixed description, tinted with the primary text color
 * from AppColors, as a stateless singleton that InAppBrowserLambdas wraps as moreLabelContent.
 * invoke only unboxes the composer and flags before calling render.
 */
package ui.web;

import androidx.compose.material.icons.Icons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.material.icons.filled.MoreHorizKt;

import material.IconViews;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.AppColors;

public final class MoreLabelContent implements Function2 {
    public static final MoreLabelContent INSTANCE = new MoreLabelContent();

    public final void render(Composer composer, int i) {
        // A skip happens only when the low two bits are 2 and the composer is skipping; for
        // example flags 6 (low bits 2) can skip, while flags 1 cannot.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-907320436, i, -1, "com.renvoro.niateams.ui.web.ComposableSingletons$InAppBrowserActivityKt.lambda-2.<anonymous> (InAppBrowserActivity.kt:307)");
        }
        IconViews.Icon(MoreHorizKt.getMoreHoriz(Icons.Filled.INSTANCE), "\u66f4\u591a", null, AppColors.INSTANCE.getTextPrimary(), composer, 48, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
