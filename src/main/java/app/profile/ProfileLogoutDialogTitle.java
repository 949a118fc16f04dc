/*
 * Emits the heading "退出登录" as a plain composable body. invoke casts the boxed composer and change
 * flags and calls render, which either skips or emits a single Text with default styling.
 * ProfileComposableSingletons wraps the shared instance under the dialog-title key.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import material.Texts;

import androidx.compose.runtime.ComposerKt;

public final class ProfileLogoutDialogTitle implements Function2 {

    public final void render(Composer composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1112162200, changed, -1, "com.renvoro.niateams.ui.profile.ComposableSingletons$ProfileScreenKt.lambda-4.<anonymous> (ProfileScreen.kt:517)");
            }
            // This is the same string the logout icon uses as its content description, but here it
            // is visible text with no colour or weight override.
            Texts.Text("退出登录",null, 0L,
                    0L,null,null,null,
                    0L, null,null,
                    0L,0,false,
                    0,0,null,
                    null,
                    composer,
                    6,0,
                    131070);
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

    public static final ProfileLogoutDialogTitle instance = new ProfileLogoutDialogTitle();
}
