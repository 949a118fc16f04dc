/*
 * Renders the sessions screen's title "我的会话" in semi-bold, coloured with the top-bar content
 * colour. invoke unboxes its arguments into render, which either skips or builds the font weight
 * and emits one Text. The shared instance is what MySessionsComposableSingletons wraps for its
 * title slot.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import material.Texts;

import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.text.font.FontWeight;

import theme.AppColors;

public final class MySessionsTitle implements Function2 {
    public static final MySessionsTitle instance = new MySessionsTitle();

    public final void render(Composer composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1461169262, changed, -1, "com.renvoro.niateams.ui.profile.ComposableSingletons$MySessionsScreenKt.lambda-1.<anonymous> (MySessionsScreen.kt:92)");
            }

            // The weight is fetched on each non-skipped render and passed as the font weight
            // argument. The colour is likewise read from AppColors every time this body runs, so
            // nothing is cached between renders.
            FontWeight style = FontWeight.Companion.getSemiBold();

            Texts.Text(
                    "我的会话",
                    null,
                    AppColors.INSTANCE.getTopBarContentColor(),
                    0L,
                    null,
                    style,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                   null,
                    composer,
                    0x30006,
                    0,
                    0x1FFDA);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The arguments arrive boxed through Function2. A non-Composer first argument or a
        // non-Number second argument throws ClassCastException before render runs.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
