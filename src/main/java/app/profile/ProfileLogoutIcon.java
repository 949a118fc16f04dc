/*
 * Draws the logout icon: an auto-mirrored exit arrow described as "退出登录" and tinted from the list
 * icon colour. invoke unboxes the composer and flags for render, which either skips when allowed
 * or emits the icon. ProfileComposableSingletons wraps the shared instance.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import graphics.Colors;

import kotlin.Unit;

import androidx.compose.material.icons.automirrored.filled.ExitToAppKt;

import kotlin.jvm.functions.Function2;

import material.IconViews;

import androidx.compose.runtime.ComposerKt;

import theme.AppColors;
import androidx.compose.material.icons.Icons;

public final class ProfileLogoutIcon implements Function2 {

    public final void render(Composer composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1476180447, changed, -1, "com.renvoro.niateams.ui.profile.ComposableSingletons$ProfileScreenKt.lambda-1.<anonymous> (ProfileScreen.kt:366)");
            }
            IconViews.Icon(ExitToAppKt.getExitToApp(Icons.AutoMirrored.Filled.INSTANCE),
                    "退出登录",null,
                    Colors.copy(AppColors.INSTANCE.getListIconColor(),0.7F,0.0F,
                            0.0F,0.0F,14, null),
                    composer, 48, 4);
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

    public static final ProfileLogoutIcon instance = new ProfileLogoutIcon();
}
