package app.viewmodel.compose;

import androidx.lifecycle.Q_2;
import androidx.lifecycle.S_2;
import androidx.lifecycle.U_2;

import e2.a_2;

import i0.m_2;

public abstract class ViewModelBridgeKt {

    /**
     * Thin forwarder kept so callers depend on this class; every argument, including the default
     * mask, passes through unchanged.
     */
    public static final Q_2 viewModel(m5.b_2 viewModelClass, U_2 viewModelStoreOwner, String key, S_2.c_2 factory, a_2 extras, m_2 $composer, int $changed, int $default) {
        return ViewModelComposeKt.viewModel(viewModelClass, viewModelStoreOwner, key, factory, extras, $composer, $changed, $default);
    }


    /**
     * Resolves the model for an already known owner with no composer involved, so it can run
     * outside composition.
     */
    public static final Q_2 provideViewModel(U_2 thisOwner, m5.b_2 kClass, String key, S_2.c_2 factory, a_2 extras) {
        return ViewModelComposeKt.resolveViewModel(thisOwner, kClass, key, factory, extras);
    }

}
