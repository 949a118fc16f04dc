@file:Suppress("UNCHECKED_CAST")

package runtime

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

/** mutableStateOf with its defaults as the decompiled Java passes them: javac can't call the synthetic mutableStateOf$default. */
object States {
    /** mutableStateOf(value, policy); bit 2 of [mask] gives the default policy, structuralEqualityPolicy. */
    @JvmStatic
    fun mutableStateOf(value: Any?, policy: Any?, mask: Int, marker: Any?): MutableState<Any?> =
        androidx.compose.runtime.mutableStateOf(
            value, if (mask and 2 != 0) structuralEqualityPolicy() else policy as SnapshotMutationPolicy<Any?>
        )
}
