// Compose UI classes under their shrunk names: Modifier and its materialization.
@file:Suppress("ClassName", "FunctionName")

package v0

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatingNode
import V0.m_2 as DelegatingNodeWrapper
import i0.Shrunk
import i0.Wrapped

/** Modifier: a wrapper that is itself the modifier it holds. m0 is Modifier (the empty one); T is then. */
open class m_2(@JvmField val real: Modifier) : Modifier by real, Wrapped {
    override fun unwrap(): Any = real

    fun T(other: Modifier): m_2 = of(real.then(Shrunk.modifier(other)))

    /** Modifier.Companion. */
    class a_2 internal constructor() : m_2(Modifier)

    /** Modifier.Node: m2 isAttached, j2 parent, d2 child, h2 kindSet, c2 aggregateChildKindSet. */
    open class c_2(@JvmField val real: Modifier.Node) : Wrapped {
        override fun unwrap(): Any = real

        fun m2(): Boolean = real.isAttached

        fun j2(): c_2? = of(Nodes.parent(real))

        fun d2(): c_2? = of(Nodes.child(real))

        fun h2(): Int = Nodes.kindSet(real)

        fun c2(): Int = Nodes.aggregateChildKindSet(real)

        companion object {
            /** The wrapper of [node]: a V0.m_2 for a DelegatingNode. */
            @JvmStatic
            fun of(node: Modifier.Node?): c_2? = when (node) {
                null -> null
                is DelegatingNode -> DelegatingNodeWrapper(node)
                else -> c_2(node)
            }
        }
    }

    companion object {
        @JvmField
        val m0 = a_2()

        @JvmStatic
        fun of(modifier: Modifier): m_2 = modifier as? m_2 ?: m_2(modifier)
    }
}
