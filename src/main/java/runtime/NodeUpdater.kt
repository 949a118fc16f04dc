@file:Suppress("UNCHECKED_CAST")

package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/**
 * androidx.compose.runtime.Updater, whose JVM names (constructor-impl, set-impl) Java can't write: an Updater is its
 * composer, so [of] gives the composer; [set] applies the value to the node when it is new.
 */
object NodeUpdater {
    @JvmStatic
    fun of(composer: Composer): Composer = composer

    /**
     * Updater.set runs block only while inserting, or when value differs from the one last stored
     * at this slot.
     */
    @JvmStatic
    fun set(composer: Composer, value: Any?, block: Function2<*, *, *>) =
        Updater<Any?>(composer).set(value, block as Any?.(Any?) -> Unit)
}
