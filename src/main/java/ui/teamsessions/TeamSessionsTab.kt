/*
 * Shows one team's sessions as a scrollable list that loads more pages as the user scrolls. A
 * first-page fetch runs each time teamId changes, and a scroll watcher asks for the next page with
 * the saved cursor once the last visible row is within three of the end. Both paths go through
 * loadSessions, which shares the sessions list, the cursor and the two loading flags held in
 * Compose state. The screen shows a spinner, an error with retry, an empty message or the list,
 * checked in that order.
 */
package ui.teamsessions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.main.SessionRow
import com.renvoro.niateams.data.BackendApi
import com.renvoro.niateams.data.Session
import com.renvoro.niateams.data.UserStore
import kotlinx.coroutines.launch
import util.IdEncoder
import theme.AppColors

/**
 * onSessionClick receives the id of the tapped session.
 */
@Composable
fun TeamSessionsTab(teamId: String, onSessionClick: (String) -> Unit) {
    val context = LocalContext.current
    val api = remember { BackendApi.getInstance(context) }
    val userStore = remember { UserStore.getInstance(context) }
    val coroutineScope = rememberCoroutineScope()

    // A new team starts from an empty list, its own cursor and no error.
    val sessions = remember(teamId) { mutableStateListOf<Session>() }
    val cursor = remember(teamId) { mutableStateOf<String?>(null) }
    val hasLoaded = remember(teamId) { mutableStateOf(false) }
    // isLoading and isLoadingMore have no teamId key, so they keep their values across a team
    // switch, unlike the states above.
    val isLoading = remember { mutableStateOf(false) }
    val isLoadingMore = remember { mutableStateOf(false) }
    val errorMessage = remember(teamId) { mutableStateOf<String?>(null) }
    val listState = rememberLazyListState()

    val currentUser by userStore.currentUserFlow.collectAsState()

    // With resetPagination true it fetches the first page and replaces the list. Otherwise it
    // appends the page that the stored cursor points to, but only when a cursor exists and no
    // fetch is running.
    suspend fun loadSessions(resetPagination: Boolean) {
        if (resetPagination) {
            isLoading.value = true
            errorMessage.value = null
            try {
                // A null cursor requests the first page.
                val response = api.getTeamSessions(teamId, null)
                // The list is cleared only after a response arrives, so a failed refresh leaves
                // the earlier items in place.
                sessions.clear()
                sessions.addAll(response.items)
                cursor.value = response.nextCursor
                hasLoaded.value = true
            } catch (throwable: Throwable) {
                // Errors are recorded only on this first-page path. The fallback text is used when
                // the throwable has no message.
                errorMessage.value = throwable.message ?: "加载失败"
            } finally {
                isLoading.value = false
            }
            return
        }

        val currentCursor = cursor.value
        // A null cursor means the server reported no further page. For example, after a response
        // whose nextCursor is null, every later scroll trigger returns here.
        if (currentCursor == null || isLoadingMore.value || isLoading.value) return

        isLoadingMore.value = true
        try {
            val response = api.getTeamSessions(teamId, currentCursor)
            // New items go after the existing ones, and their order is kept.
            sessions.addAll(response.items)
            cursor.value = response.nextCursor
        } catch (_: Throwable) {
            // Keep existing list on subsequent page failures.
        } finally {
            isLoadingMore.value = false
        }
    }

    // Changing teamId cancels the previous effect and starts a fresh first-page load.
    LaunchedEffect(teamId) {
        loadSessions(resetPagination = true)
    }

    // Keyed on teamId as well, so the watcher restarts with the new team's state.
    LaunchedEffect(listState, teamId) {
        snapshotFlow {
            // When no rows are visible, the index falls back to 0.
            val lastVisibleItemIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            val totalItemsCount = listState.layoutInfo.totalItemsCount
            lastVisibleItemIndex to totalItemsCount
        }.collect { (lastVisibleItemIndex, totalItemsCount) ->
            if (totalItemsCount <= 0) return@collect
            // With 20 items, the last visible index must be 17 or more. The trailing spinner row,
            // when present, also counts in totalItemsCount.
            val nearBottom = lastVisibleItemIndex >= (totalItemsCount - 3)
            if (nearBottom && cursor.value != null && !isLoadingMore.value && !isLoading.value) {
                loadSessions(resetPagination = false)
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
    ) {
        // Branch order matters. A non-empty list always wins, so refreshes and errors are only
        // shown over an empty list.
        when {
            isLoading.value && sessions.isEmpty() -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = AppColors.primary)
                }
            }
            // Reached only when the first-page load failed and no earlier items remain.
            errorMessage.value != null && sessions.isEmpty() -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(errorMessage.value ?: "加载失败", color = AppColors.error)
                    Spacer(modifier = Modifier.height(12.dp))
                    Button(
                        onClick = {
                            coroutineScope.launch {
                                // Retry reruns the first-page path in the composable's scope.
                                loadSessions(resetPagination = true)
                            }
                        },
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
                    ) {
                        Text("重试")
                    }
                }
            }
            // hasLoaded separates a fetched empty result from not having fetched yet. Before the
            // first load starts, the else branch draws an empty list.
            hasLoaded.value && sessions.isEmpty() -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text("暂无会话", color = AppColors.textSecondary)
                }
            }
            else -> {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .testTag("list-team-sessions"),
                    state = listState
                ) {
                    items(
                        items = sessions,
                        key = { session -> session.id }
                    ) { session ->
                        SessionRow(
                            session = session,
                            onClick = { onSessionClick(session.id) },
                            modifier = Modifier.testTag("list-item-team-session-" + IdEncoder.encode(session.id))
                        )
                        HorizontalDivider(
                            thickness = 0.5.dp,
                            color = AppColors.divider
                        )
                    }
                    // This row is added only while a next-page fetch runs. It raises
                    // totalItemsCount by one for the scroll check.
                    if (isLoadingMore.value) {
                        item {
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentWidth()
                            )
                        }
                    }
                }
            }
        }
    }
}
