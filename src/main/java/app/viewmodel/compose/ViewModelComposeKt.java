/*
 * Obtains a ViewModel for composable code. viewModel fills in each defaulted argument flagged in
 * its bit mask, goes through ViewModelBridgeKt.provideViewModel to resolveViewModel, and that
 * method picks a provider and fetches the instance from the owner's store. Instances therefore
 * live in the owner's ViewModelStore and are shared by calls that use the same owner, class and
 * key.
 */
package app.viewmodel.compose;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import androidx.compose.runtime.ComposerKt;

import kotlin.reflect.KClass;

public abstract class ViewModelComposeKt {

    /**
     * An explicit factory always wins; otherwise an owner that is a HasDefaultViewModelProviderFactory
     * supplies its own factory, and any other owner gets the provider's defaults.
     */
    public static final ViewModel resolveViewModel(ViewModelStoreOwner viewModelStoreOwner, KClass modelClass, String key, ViewModelProvider.Factory factory, CreationExtras extras) {
        ViewModelProvider viewModelProvider;
        if (factory != null) {
            viewModelProvider = ViewModelProvider.create(viewModelStoreOwner.getViewModelStore(), factory, extras);
        } else {
            if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {
                viewModelProvider = ViewModelProvider.create(viewModelStoreOwner.getViewModelStore(), ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelProviderFactory(), extras);
            } else {
                // This branch uses the owner's store with the provider's own defaults, and the
                // extras argument is not passed to it.
                viewModelProvider = new ViewModelProvider(viewModelStoreOwner);
            }
        }
        // With a key, the instance is stored and found under that key. Without one, the provider
        // derives a default key from the class, so calls that differ only in a non-null key get
        // separate instances.
        return key != null ? viewModelProvider.get(key, modelClass) : viewModelProvider.get(modelClass);
    }


    public static final ViewModel viewModel(KClass viewModelClass, ViewModelStoreOwner viewModelStoreOwner, String key, ViewModelProvider.Factory factory, CreationExtras extras, Composer $composer, int $changed, int i) {
        ViewModel vm;
        // Each set bit of i means the matching parameter takes its default value.
        if ((i & 2) != 0) {
            // The owner is settled first because the extras default below inspects it; getCurrent
            // itself falls back to the view-tree owner. Bit 1 is never tested, so viewModelClass
            // is always required.
            viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent($composer, 6);
            if (viewModelStoreOwner == null) {
                // Reached only when there is no provided owner and no view-tree owner.
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
        }
        if ((i & 4) != 0) {
            key = null;
        }
        if ((i & 8) != 0) {
            factory = null;
        }
        // Extras default to the owner's own when it is a HasDefaultViewModelProviderFactory,
        // otherwise to an empty instance.
        if ((i & 16) != 0) {
            // Example: i = 30 (2|4|8|16) defaults the owner, key, factory and extras; i = 16 keeps
            // the caller's owner but still derives the extras from it.
            if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {
                extras = ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras();
            } else {
                extras = CreationExtras.Empty.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1673618944, $changed, -1, "androidx.lifecycle.viewmodel.compose.viewModel (ViewModel.kt:105)");
        }
        // The trace span covers only this lookup; every default, including any owner lookup, is
        // resolved before it starts.
        vm = ViewModelBridgeKt.provideViewModel(viewModelStoreOwner, viewModelClass, key, factory, extras);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return vm;
    }
}
