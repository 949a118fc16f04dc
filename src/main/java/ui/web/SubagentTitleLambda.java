/*
 * Shows the title "子任务" (subtask) in the app's secondary color and semi-bold weight. It is the
 * singleton lambda that SubagentWebScreenComposables registers under key -481892349. The Object
 * invoke unboxes and forwards; the typed invoke skips when allowed, or otherwise reads the color
 * and weight and passes them with the text to Texts.Text between optional trace events.
 */
package ui.web;

import kotlin.Unit;

import androidx.compose.ui.text.font.FontWeight;

import kotlin.jvm.functions.Function2;

import material.Texts;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

import theme.AppColors;

public final class SubagentTitleLambda implements Function2 {
    public static final SubagentTitleLambda INSTANCE = new SubagentTitleLambda();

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
            ComposerKt.traceEventStart(-481892349, changed, -1, "com.renvoro.niateams.ui.web.ComposableSingletons$SubagentWebScreenKt.lambda-1.<anonymous> (SubagentWebScreen.kt:47)");
        }
        long colorSecondary = AppColors.INSTANCE.getColorSecondary();
        FontWeight fontWeight = FontWeight.Companion.getSemiBold();
        // Only the color and weight slots are filled here, and the call passes 196614 and 131034
        // where unstyled labels pass 6 and 131070.
        Texts.Text("子任务", null, colorSecondary, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131034);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
