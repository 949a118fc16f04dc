/*
 * Composable body that draws one semibold 17sp title line in the app's title colour, asking the
 * user to let the app run in the background; PermissionGuideComposables shares it as a single
 * instance.
 */
package app.ui.permission;

import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import material.Texts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.text.font.FontWeight;

import theme.AppColors;


public final class BackgroundRunComposable implements Function2 {

    public static final BackgroundRunComposable INSTANCE = new BackgroundRunComposable();

    public final void invoke(Composer composer, int changed) {
        // When the low two bits of changed are exactly 2 and the composer allows skipping, the
        // whole group is skipped and the text is not recomposed.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Start and end trace calls are paired and both gated on isTraceInProgress, so events are
        // only emitted while a trace runs.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2097511669, changed, -1, "com.example.orbitchat.ui.permission.ComposableSingletons$PermissionGuideKt.lambda-4.<anonymous> (PermissionGuide.kt:203)");
        }
        Texts.Text("请允许 Nia Teams 后台运行", null, AppColors.INSTANCE.titleText(), TextUnitKt.getSp(17), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * Generic Function2 entry: casts the composer, unboxes the flags and returns Unit.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
