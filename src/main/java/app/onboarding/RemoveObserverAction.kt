/*
 * Acts as a DisposableEffect result that unregisters the given observer from the owner's lifecycle
 * when the effect is disposed.
 */
package app.onboarding

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Lifecycle hook: remove observer on effect disposal. */
private class RemoveObserverAction(
  private val owner: LifecycleOwner,
  private val observer: LifecycleObserver
) : DisposableEffectResult {
  override fun dispose() {
    owner.lifecycle.removeObserver(observer)
  }
}
