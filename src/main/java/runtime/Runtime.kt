// Compose runtime helpers for the decompiled Java and its Kotlin callers, each handing on to the real
// androidx.compose.runtime API with Compose's own Composer.
@file:Suppress("UNCHECKED_CAST")

package runtime

import androidx.compose.runtime.Composer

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
        uncheckedCast(content)

    /**
     * The cast is unchecked and erased, so a lambda of the wrong shape fails only when Compose
     * calls it.
     */
    private fun <T> uncheckedCast(value: Any?): T = value as T
}

/** Runs composable [block] in the composition of [composer], from code that holds the composer as a value. */
fun compose(composer: Composer, block: @androidx.compose.runtime.Composable () -> Unit) {
    (block as (Composer, Int) -> Unit).invoke(composer, 1)
}

/** Composer.shouldExecute, which this Compose version's Composer lacks: run the body unless nothing changed and it may skip. */
object ComposerCompat {
    /**
     * The lowest bit of flags forces a run. For example, with nothing changed, flags 0 and
     * skipping true, the result is false and the body is skipped.
     */
    @JvmStatic
    fun shouldExecute(composer: Composer, parametersChanged: Boolean, flags: Int): Boolean =
        parametersChanged || (flags and 1) != 0 || !composer.skipping
}
