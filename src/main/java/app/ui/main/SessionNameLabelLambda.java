/*
 * Draws a fixed plain text label with default styling, shared through
 * SessionListSingletons.sessionNameLabel. The Function2 bridge unboxes the flags and calls the
 * typed body.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import material.Texts;

import androidx.compose.runtime.ComposerKt;

public final class SessionNameLabelLambda implements Function2 {
    public static final SessionNameLabelLambda instance = new SessionNameLabelLambda();

    public final void invoke(Composer composer, int changed) {
        // With changed = 2 and a skipping composer, the group is skipped and the text is not
        // redrawn. changed = 3 sets the force bit and redraws.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1915921434, changed, -1, "com.example.chatapp.ui.main.ComposableSingletons$SessionListScreenKt.lambda-6.<anonymous> (SessionListScreen.kt:700)");
            }
            Texts.Text("会话名称", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
