/*
 * Emits the logout confirmation question "确定要退出登录吗？" as a plain composable body with default text
 * styling. invoke unboxes the composer and flags into render, which either skips when permitted or
 * emits one Text. The shared instance is wrapped by ProfileComposableSingletons as the dialog
 * message.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import material.Texts;

import androidx.compose.runtime.ComposerKt;

public final class ProfileLogoutDialogText implements Function2 {

    public final void render(Composer composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-697741385, changed, -1, "com.renvoro.niateams.ui.profile.ComposableSingletons$ProfileScreenKt.lambda-5.<anonymous> (ProfileScreen.kt:518)");
            }
            Texts.Text(
                    "确定要退出登录吗？",
                     null,0L,
                    0L,null,null,null,
                    0L,null,null,0L,0,
                    false,0,0,null,
                    null,composer, 6,0,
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

    /**
     * A stateless shared instance; render reads no fields.
     */
    public static final ProfileLogoutDialogText instance = new ProfileLogoutDialogText();
}
