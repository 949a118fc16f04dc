package app.viewmodel.compose;

import android.view.View;

import shrunk.androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.U_2;
import androidx.lifecycle.W_2;

import i0.m_2;
import i0.w_2;

public abstract class ViewTreeViewModelStoreOwnerKt {

    /**
     * Looks up the owner registered on the view hosting this composition; returns whatever W_2.a
     * finds, possibly null.
     */
    public static final U_2 findViewTreeViewModelStoreOwner(m_2 $composer, int $changed) {
        U_2 vtvmso;
        if (w_2.L()) {
            w_2.U(1382572291, $changed, -1, "androidx.lifecycle.viewmodel.compose.findViewTreeViewModelStoreOwner (LocalViewModelStoreOwner.android.kt:25)");
        }

        View view = (View) $composer.t(AndroidCompositionLocals_androidKt.k());
        vtvmso = W_2.a(view);
        if (w_2.L()) {
            w_2.T();
        }
        return vtvmso;
    }
}
