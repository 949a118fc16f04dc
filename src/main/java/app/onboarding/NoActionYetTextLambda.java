/*
 * Shows the empty-state message AI 还没在本机执行过任何操作 ("AI has not yet performed any action on this
 * device"). The text uses the secondary color at 13 sp, with a 19 sp line height and 16 dp padding
 * on every side.
 */
package app.onboarding;

import androidx.compose.ui.unit.DpKt;
import kotlin.Unit;


import kotlin.jvm.functions.Function2;

import material.Texts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;


import layout.Paddings;
import theme.AppColors;

import androidx.compose.ui.Modifier;

public final class NoActionYetTextLambda implements Function2 {
    public static final NoActionYetTextLambda INSTANCE = new NoActionYetTextLambda();

    public final void content(Composer composer, int changed) {
        // Skips only for changed & 3 equal to 2 on a skipping composer. Values 0, 1 and 3 render
        // again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1363973424, changed, -1, "com.example.niateams.ui.devicebridge.ComposableSingletons$DeviceBridgeManageActivityKt.lambda-5.<anonymous> (DeviceBridgeManageActivity.kt:299)");
        }
        // Style values are read into locals before the call. The color, font size and line height
        // each travel as a packed long.
        long textColor = AppColors.INSTANCE.textSecondary();
        long fontSize = androidx.compose.ui.unit.TextUnitKt.getSp(13);
        long lineHeight = androidx.compose.ui.unit.TextUnitKt.getSp(19);
        // Unlike the plain labels, this call passes a padding modifier and a line height as well
        // as the color and size, so the trailing ints differ from those labels.
        Texts.Text("AI 还没在本机执行过任何操作.", Paddings.padding(Modifier.Companion, DpKt.getDp(16)), textColor, fontSize, null, null, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, composer, 3126, 6, 130032);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
