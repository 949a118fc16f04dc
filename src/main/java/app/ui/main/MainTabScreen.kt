/*
 * Builds the two-tab main screen. Remembered state holds the selected tab and whether the
 * favorites drawer is open. Store flows feed the pinned-session list and pending card counts. A
 * root Box stacks three layers in order: the content for the chosen tab, padded clear of the
 * bottom bar; FlatTabBar, aligned to the bottom; and FavoritesDrawer, drawn last so it covers
 * both. Every navigation event goes out through the caller's lambdas, and unpinning runs in a
 * coroutine tied to this composable.
 */
package app.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvoro.niateams.data.SessionStore
import com.renvoro.niateams.data.Session
import com.renvoro.niateams.data.Team
import com.renvoro.niateams.data.UserStore
import com.renvoro.niateams.data.TeamState
import kotlinx.coroutines.launch
import app.profile.ProfileScreen
import theme.AppColors

/** 主界面：会话 / 我 两个标签 + 底部标签栏 + 收藏抽屉 */
enum class MainTab { Sessions, Profile }

@Composable
fun MainTabScreen(
    onSessionClick: (Session) -> Unit,
    onAdminAction: () -> Unit = {},
    onTeamSelected: (TeamState) -> Unit = {},
    onMySessionsClick: () -> Unit = {},
    onTeamClick: (Team) -> Unit = {}
) {
    val context = LocalContext.current
    // remember keeps the instance returned by getInstance across recompositions instead of
    // fetching it on every pass.
    val userStore = remember { UserStore.getInstance(context) }
    val sessionStore = remember { SessionStore.getInstance(context) }
    val scope = rememberCoroutineScope()

    var selectedTab by remember { mutableStateOf(MainTab.Sessions) }
    var showFavoritesSheet by remember { mutableStateOf(false) }

    // collectAsState recomposes this screen whenever the store emits, so the drawer and the counts
    // follow the store without manual refresh.
    val followingSessions by sessionStore.followingSessions.collectAsState()
    val currentUser by userStore.currentUserFlow.collectAsState()
    // The filter is keyed on followingSessions, so it re-runs only when a new list arrives. It
    // keeps only sessions whose isPinned is exactly true.
    val pinnedSessions = remember(followingSessions) {
        followingSessions.filter { it.isPinned == true }
    }
    val pendingCardCounts by sessionStore.pendingCardCounts.collectAsState()

    // Must match the 56.dp Row height in FlatTabBar, because the content padding below is computed
    // from this value. Change both together.
    val barHeight = 56.dp // 标签栏高度

    // Later children draw above earlier ones, which is why the tab bar follows the content and the
    // drawer comes last.
    Box(Modifier.fillMaxSize().background(AppColors.Background)) {
        // 系统导航栏高度，内容区与标签栏都要为它留出空间
        val navBarBottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        // 内容区：底部留出标签栏与系统导航栏的高度
        Box(
            Modifier
                .fillMaxSize()
                .padding(bottom = barHeight + navBarBottom)
        ) {
            // Switching tabs removes the other branch from composition, so state remembered inside
            // that screen starts fresh when it returns.
            when (selectedTab) {
                MainTab.Sessions -> SessionsListScreen(
                    onSessionClick = onSessionClick,
                    onTeamClick = onTeamClick,
                    onFavoritesClick = { showFavoritesSheet = true },
                    onTeamSelected = onTeamSelected
                )
                MainTab.Profile -> ProfileScreen(
                    onMySessionsClick,
                    onAdminAction = onAdminAction
                )
            }
        }
        // 标签栏：放在内容之后，绘制在内容上方，不被覆盖
        FlatTabBar(
            modifier = Modifier
                .align(Alignment.BottomCenter),
            height = navBarBottom,
            selectedTab = selectedTab,
            onTabClick = { selectedTab = it }
        )

        // 收藏抽屉
        FavoritesDrawer(
            visible = showFavoritesSheet,
            favorites = pinnedSessions,
            query = "",
            pendingCardCounts = pendingCardCounts,
            onDismiss = { showFavoritesSheet = false },
            onSessionClick = {
                showFavoritesSheet = false
                onSessionClick(it)
            },
            onUnpin = { session ->
                scope.launch {
                    // 置顶切换失败时忽略
                    try {
                        // Pinning state is changed only through the store. The drawer's list
                        // shrinks once followingSessions emits a list without this session. If the
                        // call throws, the drawer stays as it was.
                        sessionStore.togglePin(session)
                    } catch (e: Throwable) {
                    }
                }
            }
        )
    }
}

@Composable
fun TabItem(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    label: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // One colour drives both the icon tint and the label, so the selected tab reads as a single
    // highlighted unit.
    val contentColor = if (selected) AppColors.Primary else AppColors.TextSecondary
    // indication = null removes the press ripple. The remembered interaction source keeps click
    // handling stable across recompositions.
    Column(
        modifier = modifier
            .fillMaxHeight()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
            .semantics(mergeDescendants = true) {
                // mergeDescendants makes the icon and label one accessibility node. Together with
                // the null icon description below, the tab is announced once, as a tab with its
                // selected state.
                contentDescription = "$label 标签"
                role = Role.Tab
                this.selected = selected
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(icon, contentDescription = null, tint = contentColor)
        Spacer(Modifier.height(2.dp))
        Text(label, color = contentColor, fontSize = 10.sp, fontWeight = FontWeight.Medium)
    }
}

/**
 * height is the system navigation bar inset, not the bar height. The column's total height is
 * 0.5dp + 56dp + height. For example, with a 48dp inset it is 104.5dp, while MainTabScreen pads
 * the content by 56 + 48 = 104dp.
 */
@Composable
fun FlatTabBar(
    modifier: Modifier = Modifier,
    height: Dp = 0.dp,
    selectedTab: MainTab,
    onTabClick: (MainTab) -> Unit
) {
    // The Surface background covers the divider, the tab row and the inset filler in one colour.
    Column(modifier = modifier.fillMaxWidth().background(AppColors.Surface)) {
        // 分割线
        Box(Modifier.fillMaxWidth().height(0.5.dp).background(AppColors.Divider))
        // 标签栏核心区域：2 个 tab（会话、我）
        Row(
            modifier = Modifier.fillMaxWidth().height(56.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each tab takes weight 1f, so the two tabs split the width evenly and each whole half
            // is clickable.
            TabItem(
                modifier = Modifier.weight(1f),
                icon = Icons.AutoMirrored.Filled.Chat,
                label = "会话",
                selected = selectedTab == MainTab.Sessions,
                onClick = { onTabClick(MainTab.Sessions) }
            )
            TabItem(
                modifier = Modifier.weight(1f),
                icon = Icons.Default.Person,
                label = "我",
                selected = selectedTab == MainTab.Profile,
                onClick = { onTabClick(MainTab.Profile) }
            )
        }
        // 底部安全区（系统导航栏高度），使标签栏底部不被系统栏遮挡
        if (height > 0.dp) {
            Box(Modifier.fillMaxWidth().height(height).background(AppColors.Surface))
        }
    }
}
