package app.viewmodel.compose;

import androidx.lifecycle.Q_2;
import androidx.lifecycle.S_2;
import androidx.lifecycle.U_2;
import androidx.lifecycle.i_2;

import e2.a_2;

import i0.m_2;
import i0.w_2;

public abstract class ViewModelComposeKt {

    /**
     * An explicit factory always wins; otherwise an i_2 owner supplies its own factory, and any
     * other owner gets the provider's defaults.
     */
    public static final Q_2 resolveViewModel(U_2 viewModelStoreOwner, m5.b_2 modelClass, String key, S_2.c_2 factory, a_2 extras) {
        S_2 viewModelProvider;
        if (factory != null) {
            viewModelProvider = S_2.b.a(viewModelStoreOwner.m(), factory, extras);
        } else {
            if (viewModelStoreOwner instanceof i_2) {
                viewModelProvider = S_2.b.a(viewModelStoreOwner.m(), ((i_2) viewModelStoreOwner).i(), extras);
            } else {
                viewModelProvider = S_2.b_2.c(S_2.b, viewModelStoreOwner, null, null, 6, null);
            }
        }
        // A non-null key selects a separate instance of the same class within the store; without
        // it the class alone identifies the instance.
        return key != null ? viewModelProvider.b(key, modelClass) : viewModelProvider.c(modelClass);
    }


    public static final Q_2 viewModel(m5.b_2 viewModelClass, U_2 viewModelStoreOwner, String key, S_2.c_2 factory, a_2 extras, m_2 $composer, int $changed, int i) {
        Q_2 vm;
        // Each set bit of i means the matching parameter takes its default value.
        if ((i & 2) != 0) {
            // Defaults are applied in parameter order because the extras default below depends on
            // the resolved owner.
            viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent($composer, 6);
            if (viewModelStoreOwner == null) {
                // Failing here is required, since resolving against a null owner would break later
                // with a less clear error.
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
        }
        if ((i & 4) != 0) {
            key = null;
        }
        if ((i & 8) != 0) {
            factory = null;
        }
        // Extras default to the owner's own when it is an i_2, otherwise to an empty instance.
        if ((i & 16) != 0) {
            if (viewModelStoreOwner instanceof i_2) {
                extras = ((i_2) viewModelStoreOwner).j();
            } else {
                extras = a_2.b_2.c;
            }
        }
        if (w_2.L()) {
            w_2.U(1673618944, $changed, -1, "androidx.lifecycle.viewmodel.compose.viewModel (ViewModel.kt:105)");
        }
        vm = ViewModelBridgeKt.provideViewModel(viewModelStoreOwner, viewModelClass, key, factory, extras);
        if (w_2.L()) {
            w_2.T();
        }
        return vm;
    }
}
