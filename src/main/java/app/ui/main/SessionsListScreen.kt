package app.ui.main

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvoro.niateams.data.Session
import com.renvoro.niateams.data.SessionStore
import com.renvoro.niateams.data.Team
import com.renvoro.niateams.data.TeamState
import com.renvoro.niateams.data.WebSocketClient
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import theme.AppColors
import util.IdEncoder

/**
 * The 会话 tab: the app title and the favorites button, the connection banner while the live socket is down, the
 * agent contact strip (an agent starts a new session; its search cell opens the session search) and the followed
 * sessions. Pull the list down to reload it; swipe a row left to pin or unfollow it; long-press it for its menu
 * (pin, rename, unfollow, the team's sessions).
 */
@Composable
fun SessionsListScreen(
    onSessionClick: (Session) -> Unit,
    onTeamClick: (Team) -> Unit,
    onFavoritesClick: () -> Unit,
    onTeamSelected: (TeamState) -> Unit,
) {
    val context = LocalContext.current
    val store = remember { SessionStore.getInstance(context) }
    val socket = remember { WebSocketClient.getInstance(context) }
    val scope = rememberCoroutineScope()
    val sessions by store.followingSessions.collectAsState()
    val loadError by store.followingError.collectAsState()
    val teams by store.teams.collectAsState()
    val pendingCardCounts by store.pendingCardCounts.collectAsState()
    val connected by socket.connected.collectAsState()
    // Starts true so the spinner shows on the first frame, before the load effect has run.
    val loading = remember { mutableStateOf(true) }
    val refreshing = remember { mutableStateOf(false) }
    // The session whose menu is open; pinning and unfollowing close it when they are done.
    val menuSession = remember { mutableStateOf<Session?>(null) }
    var renaming by remember { mutableStateOf<Session?>(null) }
    var searching by remember { mutableStateOf(false) }

    // Runs once. It sits before the search early return, so it stays in composition and does not
    // restart when search closes.
    LaunchedEffect(Unit) { sessionLoadCoroutine(store, loading) }

    // Search replaces the whole screen. Back returns to the list instead of leaving, and the
    // search is scoped to TeamState.NoTeam.
    if (searching) {
        BackHandler { searching = false }
        SessionSearchScreen(TeamState.NoTeam, onBack = { searching = false }, onSessionClick = onSessionClick)
        return
    }

    Column(Modifier.fillMaxSize().background(AppColors.background)) {
        Row(
            modifier = Modifier.fillMaxWidth().height(52.dp).padding(start = 16.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            remember { runtime.JavaContent.content(SessionListSingletons.appTitle)!! }()
            Spacer(Modifier.weight(1f))
            IconButton(onClick = onFavoritesClick, modifier = Modifier.testTag("btn-favorites")) {
                Icon(Icons.Outlined.StarBorder, contentDescription = "收藏", tint = AppColors.textSecondary)
            }
        }
        if (!connected) {
            NetworkBannerKt.NetworkBanner(null, currentComposer, 0, 1)
        }
        ContactStripKt.contactStrip(
            teams, { team: Team -> onTeamSelected(TeamState.Team(team.id)) }, Modifier.fillMaxWidth(), { searching = true },
            null, null, false, currentComposer, 0, 0x70,
        )
        HorizontalDivider(thickness = 0.5.dp, color = AppColors.divider)
        Box(Modifier.weight(1f).fillMaxWidth()) {
            when {
                // Order matters. The spinner and the error show only while there are no sessions,
                // so after a failed or running reload the old list stays visible.
                loading.value && sessions.isEmpty() -> CircularProgressIndicator(
                    color = AppColors.accent,
                    modifier = Modifier.align(Alignment.Center),
                )
                loadError != null && sessions.isEmpty() -> Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(loadError.orEmpty(), color = AppColors.textSecondary, fontSize = 14.sp)
                    Spacer(Modifier.height(12.dp))
                    Button(
                        onClick = {
                            loading.value = true
                            scope.launch { sessionLoadCoroutine(store, loading) }
                        },
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent),
                        content = remember { runtime.JavaContent.content<RowScope>(SessionListSingletons.retryButton)!! },
                    )
                }
                sessions.isEmpty() -> Text(
                    "还没有关注的会话",
                    color = AppColors.textTertiary,
                    fontSize = 14.sp,
                    modifier = Modifier.align(Alignment.Center),
                )
                else -> SessionList(
                    sessions, refreshing,
                    onRefresh = {
                        refreshing.value = true
                        scope.launch { sessionLoadCoroutine(store, refreshing) }
                    },
                ) { session ->
                    SessionListItem(
                        session = session,
                        pendingCardCount = pendingCardCounts[session.id] ?: 0,
                        menuOpen = menuSession.value?.id == session.id,
                        onClick = { onSessionClick(session) },
                        onMenu = { menuSession.value = it },
                        onPin = { scope.launch { sessionTogglePinCoroutine(store, session, menuSession) } },
                        onUnfollow = { scope.launch { sessionUnfollowCoroutine(store, session, menuSession) } },
                        onRename = {
                            menuSession.value = null
                            renaming = session
                        },
                        onTeam = {
                            menuSession.value = null
                            onTeamClick(
                                teams.firstOrNull { it.id == session.teamId }
                                    ?: Team(session.teamId, agentName = session.agentName, agentAvatar = session.agentAvatar),
                            )
                        },
                    )
                }
            }
        }
    }

    renaming?.let { session ->
        var name by remember(session.id) { mutableStateOf(session.title.orEmpty()) }
        AlertDialog(
            onDismissRequest = { renaming = null },
            title = remember { runtime.JavaContent.content(SessionListSingletons.renameSessionTitle) },
            text = {
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it },
                    label = remember { runtime.JavaContent.content(SessionListSingletons.sessionNameLabel) },
                    singleLine = true,
                    modifier = Modifier.testTag("input-session-rename"),
                )
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        renaming = null
                        scope.launch { sessionUpdateCoroutine(store, session, name, name.trim()) }
                    },
                    content = remember { runtime.JavaContent.content<RowScope>(SessionListSingletons.confirmButton)!! },
                )
            },
            dismissButton = {
                TextButton(
                    onClick = { renaming = null },
                    content = remember { runtime.JavaContent.content<RowScope>(SessionListSingletons.cancelButton)!! },
                )
            },
        )
    }
}

/** Sets the value of a remembered session state (the menu's session). */
internal fun setSessionState(state: MutableState<Session?>, value: Session?) {
    state.value = value
}

/** Sets the value of a remembered flag (loading, refreshing). */
internal fun setFlag(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}

/**
 * The sessions in a list that stretches when pulled past its ends; released far enough below its top, it calls
 * [onRefresh], and a spinner shows while [refreshing].
 */
@Composable
private fun SessionList(
    sessions: List<Session>,
    refreshing: MutableState<Boolean>,
    onRefresh: () -> Unit,
    item: @Composable (Session) -> Unit,
) {
    val listState = rememberLazyListState()
    val bounce = BounceOverscrollKt.rememberBounceState(currentComposer, 0)
    // At density 3, 96 dp is 288 px, so a release needs at least 144 px of pull to refresh.
    val pullLimit = with(LocalDensity.current) { 96.dp.toPx() }
    // Built once per bounce state. The scroll checks read listState each time they run.
    val connection = remember(bounce) {
        bounce.setOffset(pullLimit)
        bounce.createEffect({ listState.canScrollBackward }, { listState.canScrollForward }) { released ->
            if (released >= pullLimit / 2 && !refreshing.value) onRefresh()
        }
    }
    Box(Modifier.fillMaxSize().nestedScroll(connection)) {
        if (refreshing.value) {
            CircularProgressIndicator(
                color = AppColors.accent,
                strokeWidth = 2.dp,
                modifier = Modifier.align(Alignment.TopCenter).padding(top = 12.dp).size(24.dp),
            )
        }
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxSize().graphicsLayer { translationY = bounce.computeStretch() }.testTag("list-sessions"),
        ) {
            // Keyed by id so each row's remembered swipe offset stays with its session when the
            // list changes order.
            items(sessions, key = { it.id }) { session ->
                item(session)
                // The 72 dp inset is 16 dp padding plus the 44 dp avatar plus the 12 dp gap, so
                // the divider starts under the text.
                HorizontalDivider(thickness = 0.5.dp, color = AppColors.divider, modifier = Modifier.padding(start = 72.dp))
            }
        }
    }
}

/**
 * One followed session: [SessionRow] over its swipe actions (pin or unpin, unfollow), which a swipe to the left
 * reveals; a long-press opens its menu.
 */
@Composable
private fun SessionListItem(
    session: Session,
    pendingCardCount: Int,
    menuOpen: Boolean,
    onClick: () -> Unit,
    onMenu: (Session?) -> Unit,
    onPin: () -> Unit,
    onUnfollow: () -> Unit,
    onRename: () -> Unit,
    onTeam: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val offsetX = remember { Animatable(0f) }
    val springSpec = remember { spring<Float>(stiffness = Spring.StiffnessMediumLow) }
    // Two 72 dp swipe actions, the furthest the row opens.
    val actionsWidth = with(LocalDensity.current) { 144.dp.toPx() }
    // A null isPinned counts as not pinned.
    val pinLabel = if (session.isPinned == true) "取消置顶" else "置顶"
    val tag = IdEncoder.encode(session.id)
    // An action closes the row again before it runs.
    val close = { scope.launch { swipeResetCoroutine(offsetX, springSpec) } }
    Box(Modifier.fillMaxWidth().testTag("list-item-session-$tag")) {
        // Drawn first, so the row's opaque background covers the actions until the row is offset.
        Row(Modifier.matchParentSize(), horizontalArrangement = Arrangement.End) {
            SwipeAction(pinLabel, AppColors.accent, "btn-session-pin-$tag") { close(); onPin() }
            SwipeAction("取消关注", AppColors.danger, "btn-session-unfollow-$tag") { close(); onUnfollow() }
        }
        SessionRow(
            session = session,
            modifier = Modifier
                .offset { IntOffset(offsetX.value.roundToInt(), 0) }
                .background(AppColors.surface)
                .pointerInput(actionsWidth) {
                    awaitEachGesture { swipeGestureCoroutine(scope, offsetX, actionsWidth, springSpec) }
                }
                .combinedClickable(onLongClick = { onMenu(session) }, onClick = onClick),
            pendingCardCount = pendingCardCount,
        )
        // Dismissing reports null, which clears the open menu.
        DropdownMenu(expanded = menuOpen, onDismissRequest = { onMenu(null) }) {
            // Menu pin and unfollow leave the menu open until their coroutine clears it.
            DropdownMenuItem(text = { Text(pinLabel) }, onClick = onPin)
            DropdownMenuItem(text = { Text("重命名") }, onClick = onRename)
            DropdownMenuItem(text = { Text("取消关注") }, onClick = onUnfollow)
            DropdownMenuItem(text = { Text("团队会话") }, onClick = onTeam)
        }
    }
}

@Composable
private fun SwipeAction(label: String, color: Color, tag: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier.width(72.dp).fillMaxHeight().background(color).clickable(onClick = onClick).testTag(tag),
        contentAlignment = Alignment.Center,
    ) {
        Text(label, color = Color.White, fontSize = 14.sp)
    }
}
