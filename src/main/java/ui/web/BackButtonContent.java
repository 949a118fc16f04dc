/*
 * Renders a Compose icon button whose click runs the callback given at construction, and the
 * screen's top bar creates one of these around onBack for its third argument. The button's inner
 * content comes from SubagentWebScreenComposables.getLambda2, and the Function2 entry point
 * unboxes the flags and delegates to render.
 */
package ui.web;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.material3.IconButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Back button shown in the top bar of the subagent web screen
public final class BackButtonContent implements Function2 {

    /**
     * Handed straight to IconButton as its click handler, so a tap calls it directly, with no
     * remembering or wrapping here.
     */
    public final Function0 onBack;

    public BackButtonContent(Function0 function0) {
        this.onBack = function0;
    }

    public final void render(Composer composer, int i) {
        // The body is skipped only when the low two flag bits equal 2 and the composer allows
        // skipping; for example flags 2 can skip, while flags 3 always draw the button.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(921976837, i, -1, "com.renvoro.niateams.ui.web.SubagentWebScreen.<anonymous>.<anonymous> (SubagentWebScreen.kt:49)");
        }
        IconButtonKt.IconButton(this.onBack, null, false, null, null, SubagentWebScreenComposables.INSTANCE.getLambda2(), composer, 196608, 30);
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
