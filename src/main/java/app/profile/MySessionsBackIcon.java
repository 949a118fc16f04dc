/*
 * Draws the top-bar back arrow as a composable body. invoke unboxes the composer and change flags
 * and hands them to render, which either skips or emits one icon tinted with the top-bar content
 * colour. The single shared instance is the one MySessionsComposableSingletons wraps, so one
 * object serves every call.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import material.IconViews;

import androidx.compose.runtime.ComposerKt;

import theme.AppColors;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material.icons.Icons;

public final class MySessionsBackIcon implements Function2 {
    /**
     * render reads no fields, so this one shared object can serve every caller.
     */
    public static final MySessionsBackIcon instance = new MySessionsBackIcon();

    public final void render(Composer composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-751120493, changed, -1, "com.renvoro.niateams.ui.profile.ComposableSingletons$MySessionsScreenKt.lambda-2.<anonymous> (MySessionsScreen.kt:95)");
            }
            // The auto-mirrored arrow flips with the layout direction. "返回" is passed as the
            // icon's content description, not as visible text.
            IconViews.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE),
                    "返回",null,
                    AppColors.INSTANCE.getTopBarContentColor(),
                    composer,48,4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
