/*
 * Finds a ViewModelStoreOwner through the Android view hierarchy rather than through composition
 * locals. It reads the view hosting the composition and asks ViewTreeViewModelStoreOwner for the
 * owner registered there. LocalViewModelStoreOwner.getCurrent uses it as the fallback when no
 * owner has been provided.
 */
package app.viewmodel.compose;

import androidx.compose.runtime.Composer;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

import androidx.compose.runtime.ComposerKt;

public abstract class ViewTreeViewModelStoreOwnerKt {

    /**
     * Looks up the owner registered on the view hosting this composition; returns whatever
     * ViewTreeViewModelStoreOwner.get finds, possibly null.
     */
    public static final ViewModelStoreOwner findViewTreeViewModelStoreOwner(Composer $composer, int $changed) {
        ViewModelStoreOwner vtvmso;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1382572291, $changed, -1, "androidx.lifecycle.viewmodel.compose.findViewTreeViewModelStoreOwner (LocalViewModelStoreOwner.android.kt:25)");
        }

        // Reading LocalView is a composition-local read, so this method must run during
        // composition with a live composer.
        View view = (View) $composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
        // The lookup checks this view first and then its ancestors for a registered owner.
        vtvmso = ViewTreeViewModelStoreOwner.get(view);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return vtvmso;
    }
}
