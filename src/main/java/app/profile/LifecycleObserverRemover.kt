/*
 * Detaches one lifecycle observer from its owner when the DisposableEffect that returned this is
 * disposed.
 */
package app.profile

import androidx.compose.runtime.DisposableEffectResult

class LifecycleObserverRemover(
    private val lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    private val observer: androidx.lifecycle.LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
