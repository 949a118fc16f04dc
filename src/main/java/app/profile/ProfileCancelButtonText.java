/*
 * Provides the "取消" label placed inside a text button's row scope. invoke casts the scope,
 * composer and change flags and calls render. render rejects a null scope, then either skips or
 * emits plain text with no colour override. ProfileComposableSingletons wraps its one shared
 * instance.
 */
package app.profile;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import material.Texts;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.ComposerKt;

public final class ProfileCancelButtonText implements Function3 {

    public final void render(RowScope textButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(textButton, "$this$TextButton");
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-976172163, changed, -1, "com.renvoro.niateams.ui.profile.ComposableSingletons$ProfileScreenKt.lambda-3.<anonymous> (ProfileScreen.kt:526)");
            }
            // No colour is passed here, unlike the confirm label, which sets the exit-button
            // colour; this label takes whatever default Texts.Text applies.
            Texts.Text(
                    "取消", null,0L,
                    0L,null,null,null,
                    0L, null,null,0L,
                   0,false,
                    0,0,null,
                    null, composer, 6, 0,
                    131070);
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

    public static final ProfileCancelButtonText instance = new ProfileCancelButtonText();
}
