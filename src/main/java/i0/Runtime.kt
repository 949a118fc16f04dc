// Compose runtime classes under their shrunk names, as the decompiled Java calls them. Each delegates to the real
// androidx.compose.runtime API; adapters take a composer as Any, which is Compose's own Composer.
@file:OptIn(InternalComposeApi::class, ExperimentalComposeApi::class)
@file:Suppress("ClassName", "FunctionName", "UNCHECKED_CAST")

package i0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.InternalComposeApi

/** Composable content written in Java, for Compose. */
object JavaContent {
    /** Composable content written in Java: it takes Compose's composer, so it is a composable lambda as it stands. */
    @JvmStatic
    fun content(content: Function2<*, *, *>?): (@androidx.compose.runtime.Composable () -> Unit)? =
        content as (@androidx.compose.runtime.Composable () -> Unit)?

    /** Like [content], for content with a receiver scope (RowScope, ColumnScope, ...). */
    @JvmStatic
    fun <S> content(content: Function3<*, *, *, *>?): (@androidx.compose.runtime.Composable S.() -> Unit)? =
        // Not cast with as: a composable lambda is a Function2 as well, and Kotlin's cast would take it for one.
        Shrunk.real(content)
}

/** Runs composable [block] in the composition of [composer], from code that holds the composer as a value. */
fun compose(composer: Any, block: @androidx.compose.runtime.Composable () -> Unit) {
    (block as (Composer, Int) -> Unit).invoke(composer as Composer, 1)
}

/** Composer.shouldExecute, which this Compose version's Composer lacks: run the body unless nothing changed and it may skip. */
object ComposerCompat {
    @JvmStatic
    fun shouldExecute(composer: Composer, parametersChanged: Boolean, flags: Int): Boolean =
        parametersChanged || (flags and 1) != 0 || !composer.skipping
}
