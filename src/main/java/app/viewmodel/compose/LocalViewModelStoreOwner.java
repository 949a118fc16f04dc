/*
 * Resolves the ViewModelStoreOwner for the current composition. getCurrent reads the composition
 * local, whose default is null, and falls back to the owner registered on the hosting view only
 * when nothing was provided. provides builds the value a caller installs to override the owner for
 * a subtree.
 */
package app.viewmodel.compose;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModelStoreOwner;

import runtime.CompositionLocals;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ComposerKt;

public final class LocalViewModelStoreOwner {

    public static final int $stable = 0;

    public static final LocalViewModelStoreOwner INSTANCE = new LocalViewModelStoreOwner();

    public final ViewModelStoreOwner getCurrent(Composer $composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-584162872, $changed, -1, "androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.<get-current> (LocalViewModelStoreOwner.kt:34)");
        }
        ViewModelStoreOwner currentValue = (ViewModelStoreOwner) $composer.consume(local);
        if (currentValue == null) {
            // The two branches use different replace-group keys, so the fallback path, which
            // performs its own composition-local read, stays in a group separate from the
            // provided-value path.
            $composer.startReplaceGroup(1260197609);
            // Nothing provided: fall back to the owner attached to the current view.
            currentValue = ViewTreeViewModelStoreOwnerKt.findViewTreeViewModelStoreOwner($composer, 0);
        } else {
            $composer.startReplaceGroup(1260196493);
        }
        // Closes whichever group was opened above. Each branch opens exactly one group, which
        // keeps this call paired.
        $composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // The result can still be null when no owner was provided and none is registered on the
        // view tree; ViewModelComposeKt.viewModel turns that case into an IllegalStateException.
        return currentValue;
    }

    public final ProvidedValue provides(ViewModelStoreOwner viewModelStoreOwner) {
        return local.provides(viewModelStoreOwner);
    }

    /**
     * The default factory yields null, which is what sends getCurrent into the view-tree fallback
     * when no owner has been provided.
     */
    public static final ProvidableCompositionLocal local = CompositionLocals.compositionLocalOf(null, () -> defaultStoreOwner(), 1, null);

    public static final ViewModelStoreOwner defaultStoreOwner() {
        return null;
    }
}
