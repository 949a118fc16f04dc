/*
 * Thin static entry points that forward to ViewModelComposeKt. viewModel passes every argument,
 * including the composer and the default mask, straight through; provideViewModel goes to
 * resolveViewModel. Because ViewModelComposeKt.viewModel calls back into provideViewModel, the two
 * classes form one resolution path.
 */
package app.viewmodel.compose;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;


import kotlin.reflect.KClass;

public abstract class ViewModelBridgeKt {

    public static final ViewModel viewModel(KClass viewModelClass, ViewModelStoreOwner viewModelStoreOwner, String key, ViewModelProvider.Factory factory, CreationExtras extras, Composer $composer, int $changed, int $default) {
        return ViewModelComposeKt.viewModel(viewModelClass, viewModelStoreOwner, key, factory, extras, $composer, $changed, $default);
    }


    /**
     * Called by ViewModelComposeKt.viewModel once defaults are filled in. thisOwner must be
     * non-null because resolveViewModel reads its store.
     */
    public static final ViewModel provideViewModel(ViewModelStoreOwner thisOwner, KClass kClass, String key, ViewModelProvider.Factory factory, CreationExtras extras) {
        return ViewModelComposeKt.resolveViewModel(thisOwner, kClass, key, factory, extras);
    }

}
