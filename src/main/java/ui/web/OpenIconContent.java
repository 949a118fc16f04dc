/*
 * Stateless singleton that draws the filled Refresh icon with a null description and 0L for the
 * color argument. InAppBrowserLambdas exposes it as openIconContent under key 1348767895.
 */
package ui.web;

import androidx.compose.material.icons.Icons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.material.icons.filled.RefreshKt;

import material.IconViews;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OpenIconContent implements Function2 {
    public static final OpenIconContent INSTANCE = new OpenIconContent();

    public final void render(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1348767895, i, -1, "com.renvoro.niateams.ui.web.ComposableSingletons$InAppBrowserActivityKt.lambda-4.<anonymous> (InAppBrowserActivity.kt:324)");
        }
        // The trailing mask is 12 here, while the icons that pass a color use 4; the extra bit, of
        // value 8, lines up with the fourth argument, which here is 0L.
        IconViews.Icon(RefreshKt.getRefresh(Icons.Filled.INSTANCE), null, null, 0L, composer, 48, 12);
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
