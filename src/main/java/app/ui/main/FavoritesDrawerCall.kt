// FavoritesDrawerKt.FavoritesDrawer for Kotlin callers: typed parameters, called by name.
package app.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.renvoro.niateams.data.Session

/** The favorites drawer (FavoritesDrawerKt.FavoritesDrawer) with the parameters a Kotlin caller names. */
@Composable
fun FavoritesDrawer(
    visible: Boolean,
    favorites: List<Session>,
    query: String,
    pendingCardCounts: Map<String, Int>,
    onDismiss: () -> Unit,
    onSessionClick: (Session) -> Unit,
    onUnpin: (Session) -> Unit,
) = FavoritesDrawerKt.FavoritesDrawer(
    visible, favorites, query, pendingCardCounts, { onDismiss() }, { onSessionClick(it as Session) }, { onUnpin(it as Session) },
    currentComposer, 0,
)
