// Compose UI classes under their shrunk names: Modifier, its materialization, and Alignment.
@file:Suppress("ClassName", "FunctionName")

package v0

import androidx.compose.ui.Alignment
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

/** Alignment; its Companion [a] gives the standard alignments. */
open class e_2(@JvmField val real: Alignment) : Alignment by real, Wrapped {
    override fun unwrap(): Any = real

    /** Alignment.Horizontal. */
    class b_2(@JvmField val real: Alignment.Horizontal) : Alignment.Horizontal by real, Wrapped {
        override fun unwrap(): Any = real
    }

    /** Alignment.Vertical. */
    class c_2(@JvmField val real: Alignment.Vertical) : Alignment.Vertical by real, Wrapped, v0.Alignment.Vertical {
        override fun unwrap(): Any = real
    }

    /** Alignment.Companion. */
    open class a_2 internal constructor() {
        /** Center. */
        fun e() = e_2(Alignment.Center)

        /** CenterHorizontally. */
        fun g() = b_2(Alignment.CenterHorizontally)

        /** CenterVertically. */
        fun i() = c_2(Alignment.CenterVertically)

        /** Start. */
        fun k() = b_2(Alignment.Start)

        /** Top. */
        fun l() = c_2(Alignment.Top)

        /** TopEnd. */
        fun n() = e_2(Alignment.TopEnd)

        /** TopStart. */
        fun o() = e_2(Alignment.TopStart)
    }

    companion object {
        @JvmField
        val a = a_2()
    }
}
