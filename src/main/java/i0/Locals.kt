// Compose runtime composition locals under their shrunk names.
@file:Suppress("ClassName", "UNCHECKED_CAST")

package i0

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy

/** ProvidableCompositionLocal: d is provides. A composer reads it with consume(local.real). */
class b1_2(@JvmField val real: ProvidableCompositionLocal<Any?>) : Wrapped {
    override fun unwrap(): Any = real

    fun d(value: Any?): c1_2 = c1_2(real provides value)
}

/** ProvidedValue. */
class c1_2(@JvmField val real: ProvidedValue<Any?>) : Wrapped {
    override fun unwrap(): Any = real
}

/** CompositionLocalKt: h is compositionLocalOf with its defaults. */
object H_2 {
    @JvmStatic
    fun h(policy: Any?, defaultFactory: Function0<Any?>, mask: Int, marker: Any?): b1_2 = b1_2(
        compositionLocalOf(if (mask and 1 != 0) structuralEqualityPolicy() else policy as SnapshotMutationPolicy<Any?>, defaultFactory)
    )
}
