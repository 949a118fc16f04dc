// Compose runtime classes under their shrunk names, as the decompiled Java calls them. Each delegates to the real
// androidx.compose.runtime API. Composer and CompositionLocalMap are sealed, so their wrappers only hold the real
// object; adapters take a composer as Any, which is Compose's own Composer.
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

/** Composable content written in Java, for Compose: the Java content types, and the scopes their content expects. */
object JavaContent {
    /** Composable content written in Java: it takes Compose's composer, so it is a composable lambda as it stands. */
    @JvmStatic
    fun content(content: Function2<*, *, *>?): (@androidx.compose.runtime.Composable () -> Unit)? =
        content as (@androidx.compose.runtime.Composable () -> Unit)?

    /** The scope that shrunk content expects, for a real one: each scope type's shrunk wrapper. */
    @JvmStatic
    fun scope(scope: Any?): Any? = when (scope) {
        is RowScope -> F.x0_2(scope)
        is ColumnScope -> F.x_2(scope)
        is LazyItemScope -> H.d_2(scope)
        is AnimatedVisibilityScope -> u.f_2(scope)
        else -> scope
    }

    /** Like [content], for content with a receiver scope (RowScope, ColumnScope, ...); Java content (e5.q_2) gets the scope as [scope] gives it. */
    @JvmStatic
    fun <S> content(content: Function3<*, *, *, *>?): (@androidx.compose.runtime.Composable S.() -> Unit)? =
        if (content is e5.q_2<*, *, *, *>) {
            val shrunk = content as e5.q_2<Any?, Any, Int, Any?>
            val real: (S, Composer, Int) -> Unit = { scope, composer, changed -> shrunk.invoke(scope(scope), composer, changed) }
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
            val real: (Any?, Any?, Composer, Int) -> Unit = { scope, p1, composer, changed -> shrunk.invoke(scope(scope), p1, composer, changed) }
            real
        } else {
            content
        }
}

/** Runs composable [block] in the composition of [composer], from code that holds the composer as a value. */
fun compose(composer: Any, block: @androidx.compose.runtime.Composable () -> Unit) {
    (block as (Composer, Int) -> Unit).invoke(composer as Composer, 1)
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
        val real = composer as Composer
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

/** Composer.shouldExecute, which this Compose version's Composer lacks: run the body unless nothing changed and it may skip. */
object ComposerCompat {
    @JvmStatic
    fun shouldExecute(composer: Composer, parametersChanged: Boolean, flags: Int): Boolean =
        parametersChanged || (flags and 1) != 0 || !composer.skipping
}
