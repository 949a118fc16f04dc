// Compose runtime classes under their shrunk names, as the decompiled Java calls them. Each delegates to the real
// androidx.compose.runtime API. Composer and CompositionLocalMap are sealed, so their wrappers only hold the real
// object; adapters take a composer as Any and reach the real one through m_2.unwrap.
@file:OptIn(InternalComposeApi::class, ExperimentalComposeApi::class)
@file:Suppress("ClassName", "FunctionName", "UNCHECKED_CAST")

package i0

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/** Composer: the real composer behind R8's member names. */
class m_2 private constructor(@JvmField val real: Composer) : Wrapped {
    override fun unwrap(): Any = real

    /** startRestartGroup. */
    fun o(key: Int): m_2 = wrap(real.startRestartGroup(key))

    /** endRestartGroup. */
    fun w(): B1_2? = real.endRestartGroup()?.let(::B1_2)

    /** getSkipping. */
    fun r(): Boolean = real.skipping

    /** getSkipping, under its real name. */
    fun getSkipping(): Boolean = real.skipping

    /** skipToGroupEnd. */
    fun z() = real.skipToGroupEnd()

    /** skipToGroupEnd, under its real name. */
    fun skipToGroupEnd() = real.skipToGroupEnd()

    /** startReplaceGroup. */
    fun T(key: Int) = real.startReplaceGroup(key)

    /** endReplaceGroup. */
    fun J() = real.endReplaceGroup()

    /** rememberedValue. */
    fun f(): Any? = real.rememberedValue()

    /** updateRememberedValue. */
    fun K(value: Any?) = real.updateRememberedValue(value)

    /** changed(Any?). */
    fun S(value: Any?): Boolean = real.changed(value)

    /** changed(Boolean). */
    fun c(value: Boolean): Boolean = real.changed(value)

    /** changed(Float). */
    fun g(value: Float): Boolean = real.changed(value)

    /** changed(Int). */
    fun h(value: Int): Boolean = real.changed(value)

    /** changedInstance. */
    fun k(value: Any?): Boolean = real.changedInstance(value)

    /** consume. */
    fun <T> t(local: CompositionLocal<T>): T = real.consume(local)

    /** consume, for a local under its shrunk name. */
    fun t(local: b1_2): Any? = real.consume(local.real)

    /** currentCompositionLocalMap. */
    fun G(): I_2 = I_2(real.currentCompositionLocalMap)

    /** applier. */
    fun u(): Applier<*> = real.applier

    /** startReusableNode. */
    fun q() = real.startReusableNode()

    /** endNode. */
    fun Q() = real.endNode()

    /** inserting. */
    fun l(): Boolean = real.inserting

    /** createNode. */
    fun s(factory: Function0<*>) = real.createNode(factory)

    /** useNode. */
    fun I() = real.useNode()

    /** apply: runs the block on the current node. */
    fun x(value: Any?, block: Function2<*, *, *>) = real.apply(value, block as Any?.(Any?) -> Unit)

    /** shouldExecute: run the body unless nothing changed and the composer may skip. */
    fun C(parametersChanged: Boolean, flags: Int): Boolean = parametersChanged || (flags and 1) != 0 || !real.skipping

    /** Composer.Companion; a() is Composer.Empty, the value of a slot that holds nothing yet. */
    class a_2 internal constructor() {
        fun a(): Any = Composer.Empty
    }

    companion object {
        @JvmField
        val a = a_2()

        /** The composer that the decompiled Java works with, for a real one. */
        @JvmStatic
        fun wrap(composer: Composer): m_2 = composer as? m_2 ?: m_2(composer)

        /** The real composer behind [composer], which is one or an m_2. */
        @JvmStatic
        fun unwrap(composer: Any): Composer = (composer as? m_2)?.real ?: composer as Composer

        /**
         * Composable content of the shrunk types (e5.p_2 and its kin) expects an m_2; real Compose calls it with its
         * own composer. This gives the content a real composable lambda that passes the wrapper on.
         */
        @JvmStatic
        fun content(content: Function2<*, *, *>?): (@androidx.compose.runtime.Composable () -> Unit)? =
            if (content is e5.p_2<*, *, *>) {
                val shrunk = content as Function2<Any, Int, Any?>
                val real: (Composer, Int) -> Unit = { composer, changed -> shrunk.invoke(wrap(composer), changed) }
                real as @androidx.compose.runtime.Composable () -> Unit
            } else {
                content as (@androidx.compose.runtime.Composable () -> Unit)?
            }

        /** The scope that shrunk content expects, for a real one: each scope type's shrunk wrapper. */
        @JvmStatic
        fun scope(scope: Any?): Any? = when (scope) {
            is RowScope -> F.x0_2(scope)
            is ColumnScope -> F.x_2(scope)
            is LazyItemScope -> H.d_2(scope)
            is AnimatedVisibilityScope -> u.f_2(scope)
            else -> scope
        }

        /** Like [content], for content with a receiver scope (RowScope, ColumnScope, ...), which it gets as [scope] gives it. */
        @JvmStatic
        fun <S> content(content: Function3<*, *, *, *>?): (@androidx.compose.runtime.Composable S.() -> Unit)? =
            if (content is e5.q_2<*, *, *, *>) {
                val shrunk = content as e5.q_2<Any?, Any, Int, Any?>
                val real: (S, Composer, Int) -> Unit = { scope, composer, changed -> shrunk.invoke(scope(scope), wrap(composer), changed) }
                real as @androidx.compose.runtime.Composable S.() -> Unit
            } else {
                // Not cast with as: a composable lambda is a Function2 as well, and Kotlin's cast would take it for one.
                Shrunk.real(content)
            }

        /** Like [content], for content with a receiver scope and one more parameter (LazyItemScope and the index). */
        @JvmStatic
        fun content(content: Function4<*, *, *, *, *>?): Function4<*, *, *, *, *>? =
            if (content is e5.r_2<*, *, *, *, *>) {
                val shrunk = content as e5.r_2<Any?, Any?, Any, Int, Any?>
                val real: (Any?, Any?, Composer, Int) -> Unit = { scope, p1, composer, changed -> shrunk.invoke(scope(scope), p1, wrap(composer), changed) }
                real
            } else {
                content
            }
    }
}

/** Runs composable [block] in the composition of [composer], from code that holds the composer as a value. */
fun compose(composer: Any, block: @androidx.compose.runtime.Composable () -> Unit) {
    (block as (Composer, Int) -> Unit).invoke(m_2.unwrap(composer), 1)
}

/** ComposerKt: composition tracing. */
object w_2 {
    /** isTraceInProgress. */
    @JvmStatic
    fun L(): Boolean = isTraceInProgress()

    /** traceEventStart. */
    @JvmStatic
    fun U(key: Int, dirty1: Int, dirty2: Int, info: String) = traceEventStart(key, dirty1, dirty2, info)

    /** traceEventEnd. */
    @JvmStatic
    fun T() = traceEventEnd()
}

/** ScopeUpdateScope: a(block) is updateScope, the block that recomposes the group. */
class B1_2(@JvmField val real: ScopeUpdateScope) : ScopeUpdateScope by real, Wrapped {
    override fun unwrap(): Any = real

    fun a(block: e5.p_2<*, *, *>) {
        val shrunk = block as Function2<Any, Int, Any?>
        real.updateScope { composer, force -> shrunk.invoke(m_2.wrap(composer), force) }
    }
}

/** MutableState. */
class C0_2(@JvmField val real: MutableState<Any?>) : MutableState<Any?> by real, Wrapped {
    override fun unwrap(): Any = real
}

/** SnapshotStateKt: i is mutableStateOf with its defaults. */
object U1_2 {
    @JvmStatic
    fun i(value: Any?, policy: Any?, mask: Int, marker: Any?): C0_2 =
        C0_2(mutableStateOf(value, structuralEqualityPolicy()))

    /** derivedStateOf. */
    @JvmStatic
    fun d(calculation: Function0<Any?>): h2_2 = h2_2(derivedStateOf(calculation))
}

/** Updater: a is its composer (an Updater is one), b is set (apply the value when it is new). */
object l2_2 {
    @JvmStatic
    fun <T> a(composer: T): T = composer

    @JvmStatic
    fun b(composer: Any, value: Any?, block: Function2<*, *, *>) {
        val real = m_2.unwrap(composer)
        val v = Shrunk.real<Any?>(value)
        if (real.inserting || real.rememberedValue() != v) {
            real.updateRememberedValue(v)
            real.apply(v, block as Any?.(Any?) -> Unit)
        }
    }
}

/** CompositionLocalMap. */
class I_2(@JvmField val real: CompositionLocalMap) : Wrapped {
    override fun unwrap(): Any = real
}
