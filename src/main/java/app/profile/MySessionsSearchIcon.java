/*
 * Draws the top-bar search icon as a composable body. invoke unboxes the composer and change flags
 * for render. render either skips when allowed or emits the default-set search glyph, tinted with
 * the top-bar content colour and described as "搜索".
 */
package app.profile;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

import androidx.compose.material.icons.filled.SearchKt;

import kotlin.jvm.functions.Function2;

import material.IconViews;

import androidx.compose.runtime.ComposerKt;

import theme.AppColors;
import androidx.compose.material.icons.Icons;

public final class MySessionsSearchIcon implements Function2 {
    public static final MySessionsSearchIcon instance = new MySessionsSearchIcon();

    public final void render(Composer composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-378991708, changed, -1, "com.renvoro.niateams.ui.profile.ComposableSingletons$MySessionsScreenKt.lambda-3.<anonymous> (MySessionsScreen.kt:100)");
            }
            // Unlike the back arrow, this glyph comes from the non-mirrored default set, so it is
            // drawn the same way in right-to-left layouts.
            IconViews.Icon(SearchKt.getSearch(Icons.INSTANCE.getDefault()),"搜索",null,
                    AppColors.INSTANCE.getTopBarContentColor(),composer,
                    48,4);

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
