package com.renvoro.niateams

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.pm.PackageInfoCompat
import app.profile.MySessionsScreen
import app.ui.login.LoginScreen
import app.ui.main.MainTabScreen
import app.ui.main.SessionSearchScreen
import app.ui.newsession.NewSessionScreen
import com.renvoro.niateams.data.AuthManager
import com.renvoro.niateams.data.Session
import com.renvoro.niateams.data.SessionStore
import com.renvoro.niateams.data.TeamState
import com.renvoro.niateams.data.UpdateChecker
import com.renvoro.niateams.ui.web.WebEmbedScreen
import filepreview.FilePreviewScreen
import kotlinx.coroutines.launch
import ui.admin.AdminScreen
import ui.teamsessions.TeamSessionsTab
import ui.update.ForcedUpdateOverlay

/** The launcher activity: the login form while logged out, the main tabs and the pages opened from them once logged in. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                Box {
                    NiaTeamsApp()
                    ForcedUpdate()
                }
            }
        }
    }
}

/** A page shown over the main tabs. */
sealed interface Route {
    data object MySessions : Route
    data class Search(val scope: TeamState) : Route
    data object Admin : Route
    data class TeamSessions(val teamId: String) : Route
    data class Chat(val session: Session) : Route
    data class FilePreview(val teamId: String, val path: String, val sessionId: String) : Route
    /** A new session, with the team picked in the contact strip (null: the first team). */
    data class NewSession(val teamId: String?) : Route
}

@Composable
fun NiaTeamsApp() {
    val context = LocalContext.current
    val auth = remember { AuthManager.getInstance(context) }
    val loggedIn by auth.loggedInFlow.collectAsState()
    if (!loggedIn) {
        LoginScreen()
        return
    }
    // The pages opened over the main tabs, the top one last; a login starts with none.
    val pages = remember(loggedIn) { mutableStateListOf<Route>() }
    BackHandler(enabled = pages.isNotEmpty()) { pages.removeAt(pages.lastIndex) }
    val openSession: (Session) -> Unit = { pages.add(Route.Chat(it)) }
    // A session known by its id alone (a team's sessions, a file's session link) opens once fetched.
    val scope = rememberCoroutineScope()
    val openSessionId: (String) -> Unit = { id ->
        scope.launch { runCatching { SessionStore.getInstance(context).fetchSession(id) }.onSuccess(openSession) }
    }
    when (val page = pages.lastOrNull()) {
        null -> MainTabScreen(
            onSessionClick = openSession,
            onAdminAction = { pages.add(Route.Admin) },
            onTeamSelected = { state -> pages.add(Route.NewSession((state as? TeamState.Team)?.teamId)) },
            onMySessionsClick = { pages.add(Route.MySessions) },
            onTeamClick = { pages.add(Route.TeamSessions(it.id)) },
        )
        Route.MySessions -> MySessionsScreen(
            onBack = { pages.removeAt(pages.lastIndex) },
            onOpenSearch = { pages.add(Route.Search(TeamState.Loading)) },
            onSessionClick = openSession,
        )
        is Route.Search -> SessionSearchScreen(
            scope = page.scope,
            onBack = { pages.removeAt(pages.lastIndex) },
            onSessionClick = openSession,
        )
        Route.Admin -> AdminScreen(onBack = { pages.removeAt(pages.lastIndex) }, onSessionClick = openSessionId)
        is Route.TeamSessions -> TeamSessionsTab(page.teamId, onSessionClick = openSessionId)
        is Route.Chat -> WebEmbedScreen(
            page.session,
            onBack = { pages.removeAt(pages.lastIndex) },
            onNewSession = { pages.add(Route.NewSession(page.session.teamId)) },
            onOpenFile = { team, path -> pages.add(Route.FilePreview(team, path, page.session.id)) },
        )
        // Each file is a page of its own (the screen's WebView loads its file once).
        is Route.FilePreview -> key(page) {
            FilePreviewScreen(page.teamId, page.path, page.sessionId, onBack = { pages.removeAt(pages.lastIndex) },
                onNavigateFile = { team, path -> pages.add(Route.FilePreview(team, path, page.sessionId)) }, onNavigateSession = openSessionId)
        }
        is Route.NewSession -> NewSessionScreen(
            onCancel = { pages.removeAt(pages.lastIndex) },
            onCreated = { session ->
                pages.removeAt(pages.lastIndex)
                openSession(session)
            },
            initialTeamId = page.teamId,
            onOpenTeam = { pages.add(Route.TeamSessions(it.id)) },
        )
    }
}

/** The forced update over the app, once the backend publishes a version newer than this one. */
@Composable
fun ForcedUpdate() {
    val context = LocalContext.current
    var newer by remember { mutableStateOf<UpdateChecker.VersionMeta?>(null) }
    LaunchedEffect(Unit) { newer = runCatching { UpdateChecker.check(context) }.getOrNull() }
    val meta = newer ?: return
    val installed = context.packageManager.getPackageInfo(context.packageName, 0)
    ForcedUpdateOverlay(meta, installed.versionName.orEmpty(), PackageInfoCompat.getLongVersionCode(installed).toInt())
}
