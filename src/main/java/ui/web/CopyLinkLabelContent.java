/*
 * Stateless singleton that renders a single fixed text literal through Texts.Text, passing 0L or
 * null for every styling argument. InAppBrowserLambdas exposes it as copyLinkLabelContent under
 * key -1234258101.
 */
package ui.web;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import material.Texts;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CopyLinkLabelContent implements Function2 {
    public static final CopyLinkLabelContent INSTANCE = new CopyLinkLabelContent();

    public final void render(Composer composer, int i) {
        // When the low two flag bits are 2, a skipping composer bypasses the text; any other
        // value, such as 0 or 3, draws it.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1234258101, i, -1, "com.renvoro.niateams.ui.web.ComposableSingletons$InAppBrowserActivityKt.lambda-5.<anonymous> (InAppBrowserActivity.kt:328)");
        }
        Texts.Text("\u590d\u5236\u94fe\u63a5", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
