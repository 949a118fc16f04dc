// TextOverflow.Companion's kinds, whose JVM getters Java can't call by name (getEllipsis-gIe3tQ8): each the Int a
// TextOverflow is, as Text's overflow parameter takes it.
@file:JvmName("TextOverflows")

package style

import androidx.compose.ui.text.style.TextOverflow

/** TextOverflow.Ellipsis. */
fun TextOverflow.Companion.getEllipsis(): Int = Ellipsis.hashCode()
