/*
 * Loads the current user's sessions from the backend once when the screen enters composition and
 * keeps the list, a loading flag and an error message in remembered Compose state. One `when`
 * chooses from that state between a spinner, an error with a retry button, an empty message and a
 * lazy list. Each row is drawn by UnifiedSessionRow, which builds its avatar, title, relative
 * time, agent badge and creator chip from one Session. Navigation is left to the three callbacks
 * passed in.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.renvoro.niateams.data.AvatarSource
import com.renvoro.niateams.data.BackendApi
import com.renvoro.niateams.data.Session
import com.renvoro.niateams.data.UserStore
import com.renvoro.niateams.data.toAgentIdentity
import app.ui.main.Avatar
import app.DateFormatter
import kotlinx.coroutines.launch
import util.IdEncoder
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import theme.AppColors

/**
 * 「我的会话」入口。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MySessionsScreen(
    onBack: () -> Unit,
    onOpenSearch: () -> Unit,
    onSessionClick: (Session) -> Unit,
) {
    val ctx = LocalContext.current
    // Both singletons are wrapped in remember, so getInstance runs once while the screen stays in
    // composition, not on every recomposition.
    val api = remember { BackendApi.getInstance(ctx) }
    val userStore = remember { UserStore.getInstance(ctx) }
    // This scope is tied to the composition, so a retry launched from the button is cancelled when
    // the screen leaves.
    val cs = rememberCoroutineScope()

    val user by userStore.currentUserFlow.collectAsState()
    val currentUserId = user?.userId

    var sessions by remember { mutableStateOf<List<Session>>(emptyList()) }
    // Starting as true makes the first frame show the spinner, not the empty-list text, before the
    // LaunchedEffect has run.
    var loading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf<String?>(null) }

    // Shared by the first load and the retry button. A failure sets error but leaves sessions
    // unchanged, so a list loaded earlier stays on screen. The finally block clears loading on
    // success and on failure alike.
    suspend fun loadSessions() {
        loading = true
        error = null
        try {
            // The backend call receives 50 as its only argument, and its result replaces the whole
            // list.
            val s = api.getMySessions(50)
            sessions = s
        } catch (e: BackendApi.ApiException) {
            // ApiException is caught before the general Throwable so that an HTTP failure shows
            // its status code. For example, a 500 gives "加载失败 (HTTP 500)".
            error = "加载失败 (HTTP ${e.code})"
        } catch (e: Throwable) {
            // Any other failure shows its message, or "未知" when the message is null.
            error = "网络错误: ${e.message ?: "未知"}"
        } finally {
            loading = false
        }
    }

    // With Unit as the key, this runs once each time the screen enters composition and does not
    // rerun on recomposition.
    LaunchedEffect(Unit) {
        loadSessions()
    }

    Scaffold(
        containerColor = AppColors.Bg,
        topBar = {
            TopAppBar(
                title = { Text("我的会话") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "返回",
                            tint = AppColors.Ink,
                        )
                    }
                },
                actions = {
                    IconButton(onClick = onOpenSearch) {
                        Icon(
                            Icons.Filled.Search,
                            contentDescription = "搜索",
                            tint = AppColors.Ink,
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.Bg),
            )
        },
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(AppColors.Bg),
        ) {
            // The order of the branches matters. Loading is checked first, so a retry on an empty
            // list shows the spinner. An error is shown only while the list is empty. When a
            // reload runs over a non-empty list, every test fails and the list stays visible.
            when {
                loading && sessions.isEmpty() -> {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = AppColors.Primary)
                    }
                }
                error != null && sessions.isEmpty() -> {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            // A delegated var cannot be smart-cast, so the fallback is needed even
                            // though this branch has already checked that error is not null.
                            Text(error ?: "", color = AppColors.InkSub)
                            Spacer(Modifier.height(12.dp))
                            // The retry runs loadSessions in the composition scope. Because it
                            // sets error back to null and loading to true, the screen goes from
                            // the error view to the spinner.
                            Button(
                                onClick = { cs.launch { loadSessions() } },
                                colors = ButtonDefaults.buttonColors(containerColor = AppColors.Primary),
                            ) {
                                Text("重试")
                            }
                        }
                    }
                }
                // Reached only when loading is false and error is null, which means the last load
                // succeeded and returned no sessions.
                sessions.isEmpty() -> {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text("还没有创建过会话", color = AppColors.InkMuted)
                    }
                }
                else -> {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize().background(AppColors.Surface)
                            .testTag("list-my-sessions"),
                    ) {
                        // Rows are keyed by session id, so each row keeps its identity across
                        // reloads, and duplicate ids would make the lazy list throw. Every row on
                        // this screen is passed selected = true, so the agent badge appears
                        // whenever the agent name is not blank.
                        items(
                            items = sessions,
                            key = { it.id },
                        ) { item ->
                            UnifiedSessionRow(
                                session = item,
                                selected = true,
                                onClick = { onSessionClick(item) },
                                modifier = Modifier.testTag("list-item-my-session-" + IdEncoder.encode(item.id)),
                            )
                            // The divider is drawn after every row, including the last one.
                            HorizontalDivider(thickness = 0.5.dp, color = AppColors.Divider)
                        }
                    }
                }
            }
        }
    }
}

/**
 * 交互/跳转由调用方传 onClick 决定。
 */
@Composable
fun UnifiedSessionRow(
    session: Session,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val identity = session.toAgentIdentity()
    // The avatar URL is taken only when the identity's source is the Url variant. Any other source
    // gives null.
    val avatarUrl = (identity.avatarSource() as? AvatarSource.Url)?.url
    // The agent's display name is used when it is not blank. Otherwise the session's display title
    // stands in, for the avatar initial only.
    val displayName = identity.displayName().ifBlank { session.displayTitle }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 头像：名字为空时首字母用 "N"
        Box(Modifier.size(44.dp)) {
            // The initial is the first character of that name. "N" is used only when the fallback
            // title is empty as well.
            Avatar(
                avatarUrl,
                displayName.firstOrNull()?.toString() ?: "N",
                Modifier.matchParentSize(),
            )
        }

        Spacer(Modifier.width(12.dp))

        // 标题 + 最后活跃（优先 updatedAt，其次 createdAt）
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The title takes the remaining width and is cut with an ellipsis at one line, so
                // a long title never pushes the time label off the row.
                Text(
                    text = session.displayTitle,
                    color = AppColors.Ink,
                    fontSize = 15.5.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f),
                )
                Spacer(Modifier.width(4.dp))
                val times = session.updatedAt ?: session.createdAt
                // When both timestamps are null, no time label is drawn and the title fills the
                // row.
                if (times != null) {
                    Text(
                        text = DateFormatter.INSTANCE.formatRelativeInstant(times),
                        color = AppColors.InkMuted,
                        fontSize = 12.sp,
                        maxLines = 1,
                    )
                }
            }
            Spacer(Modifier.height(4.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The badge depends on the caller's selected flag. This screen always passes true.
                if (selected) {
                    // The badge reads the agent name directly, not the title fallback. So a blank
                    // agent name hides the badge, even though the avatar still shows an initial.
                    val agentName = identity.displayName()
                    if (agentName.isNotBlank()) {
                        Text(
                            text = agentName,
                            color = AppColors.InkSub,
                            fontSize = 12.sp,
                            modifier = Modifier
                                .clip(RoundedCornerShape(6.dp))
                                .background(AppColors.PrimarySoft)
                                .padding(horizontal = 8.dp, vertical = 3.dp),
                        )
                    }
                }
                // This weighted spacer pushes the creator chip to the right end of the second
                // line.
                Spacer(Modifier.weight(1f))
                // 创建者：有头像图就显示图片，否则用名字首字母
                val createdByName = session.createdByName
                // A null or blank creator name hides the whole chip, including its avatar.
                if (createdByName != null && createdByName.isNotBlank()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        val createdByAvatarUrl = session.createdByAvatarUrl
                        // A blank URL is handled like a missing one and falls through to the
                        // initial circle.
                        if (createdByAvatarUrl != null && createdByAvatarUrl.isNotBlank()) {
                            AsyncImage(
                                model = createdByAvatarUrl,
                                contentDescription = null,
                                modifier = Modifier.size(16.dp).clip(CircleShape),
                            )
                        } else {
                            Box(
                                modifier = Modifier
                                    .size(16.dp)
                                    .clip(CircleShape)
                                    .background(AppColors.PrimarySoft),
                                contentAlignment = Alignment.Center,
                            ) {
                                // The first character is uppercased, so a creator named "zed"
                                // shows "Z".
                                Text(
                                    text = createdByName.firstOrNull()?.toString()?.uppercase() ?: "?",
                                    color = AppColors.Primary,
                                    fontSize = 9.sp,
                                    fontWeight = FontWeight.Medium,
                                )
                            }
                        }
                        Spacer(Modifier.width(4.dp))
                        // The creator name is limited to one line.
                        Text(
                            text = createdByName,
                            color = AppColors.Ink,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 1,
                        )
                    }
                }
            }
        }
    }
}
