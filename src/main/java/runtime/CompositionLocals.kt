@file:Suppress("UNCHECKED_CAST")

package runtime

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

/** compositionLocalOf with its defaults as the decompiled Java passes them: javac can't call the synthetic compositionLocalOf$default. */
object CompositionLocals {
    /** compositionLocalOf(policy, defaultFactory); bit 1 of [mask] gives the default policy, structuralEqualityPolicy. */
    @JvmStatic
    fun compositionLocalOf(policy: Any?, defaultFactory: Function0<Any?>, mask: Int, marker: Any?): ProvidableCompositionLocal<Any?> =
        androidx.compose.runtime.compositionLocalOf(
            if (mask and 1 != 0) structuralEqualityPolicy() else policy as SnapshotMutationPolicy<Any?>, defaultFactory
        )
}
