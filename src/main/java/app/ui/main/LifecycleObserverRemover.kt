/*
 * Wraps a lifecycle owner and its observer as a Compose dispose result, so disposing the effect
 * removes that observer from the owner's lifecycle.
 */
package app.ui.main

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * dispose 时移除已注册的生命周期观察者。
 */
internal class LifecycleObserverRemover(
    private val owner: LifecycleOwner,
    private val observer: LifecycleObserver
) : DisposableEffectResult {

    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
