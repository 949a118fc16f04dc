/*
 * Renders one fixed text literal with Texts.Text, passing null or 0L for every other visual
 * argument. It is a singleton that InAppBrowserLambdas publishes as openInBrowserLabelContent
 * under key 1652498444.
 */
package ui.web;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import material.Texts;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OpenInBrowserLabelContent implements Function2 {
    public static final OpenInBrowserLabelContent INSTANCE = new OpenInBrowserLabelContent();

    public final void render(Composer composer, int i) {
        // Skips only when the low two flag bits equal 2 and the composer is skipping; flags 3,
        // with bit 0 set, always redraw.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1652498444, i, -1, "com.renvoro.niateams.ui.web.ComposableSingletons$InAppBrowserActivityKt.lambda-6.<anonymous> (InAppBrowserActivity.kt:336)");
        }
        Texts.Text("\u5728\u7cfb\u7edf\u6d4f\u89c8\u5668\u6253\u5f00", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
