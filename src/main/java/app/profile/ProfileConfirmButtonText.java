/*
 * Provides the "退出" confirm label for a text button, coloured with the app's exit-button colour.
 * invoke casts its three boxed arguments and calls render. render checks the row scope, then
 * either skips or emits the text. ProfileComposableSingletons wraps the shared instance under the
 * confirm key.
 */
package app.profile;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import material.Texts;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.ComposerKt;

import theme.AppColors;

public final class ProfileConfirmButtonText implements Function3 {

    public final void render(RowScope textButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(textButton, "$this$TextButton");
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1651332289, changed, -1, "com.renvoro.niateams.ui.profile.ComposableSingletons$ProfileScreenKt.lambda-2.<anonymous> (ProfileScreen.kt:523)");
            }
            // The colour is read from AppColors on each non-skipped render rather than stored
            // here, so a changed value is picked up the next time this body runs.
            Texts.Text(
                    "退出", null, AppColors.INSTANCE.getExitButtonColor(),
                    0L,null,null,null,
                    0L,null,null, 0L,0,
                    false,0,0,null,
                    null,composer,6,0,
                    131066);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        render((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public static final ProfileConfirmButtonText instance = new ProfileConfirmButtonText();
}
