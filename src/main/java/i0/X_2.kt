@file:Suppress("ClassName")

package i0

import androidx.compose.runtime.DisposableEffectResult

/** DisposableEffectResult under its shrunk name: a is dispose. */
interface X_2 : DisposableEffectResult {
    fun a()

    override fun dispose() = a()
}
