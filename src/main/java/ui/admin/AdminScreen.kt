/*
 * Shows a paged list of admin sessions fetched from BackendApi, 20 per page. One effect loads page
 * 1 into a snapshot list. A second effect watches the scroll position and appends the next page
 * when the last visible row is within three of the end. Both effects, and the retry button, read
 * and write the same state: items, total, pageNumber, isRefreshing, isLoadingMore and error. The
 * busy flags stop a page append while another load is running. The body shows one of four views: a
 * spinner, an error with retry, an empty message, or the list, whose rows AdminSessionRow draws.
 */
package ui.admin

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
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
import com.renvoro.niateams.data.AdminSession
import com.renvoro.niateams.data.BackendApi
import com.renvoro.niateams.data.AvatarSource
import com.renvoro.niateams.data.toAgentIdentity
import app.ui.main.Avatar
import kotlinx.coroutines.launch
import util.IdEncoder
import theme.AppColors
import app.DateFormatter

/**
 * 管理员会话列表页。
 *
 * - 进入时拉取第一页（每页 20 条）
 * - 列表滚动到距末尾 3 项以内时自动加载下一页
 * - 点击会话行时以会话 id 调用 [onSessionClick]
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdminScreen(
    onBack: () -> Unit,
    onSessionClick: (String) -> Unit = {},
) {
    val context = LocalContext.current
    // remember keeps one client for as long as this screen stays in composition, so getInstance is
    // not called again on each recomposition.
    val client: BackendApi = remember { BackendApi.getInstance(context) }

    // A snapshot state list, so clear and addAll recompose the list and invalidate the derived
    // hasMore value.
    val items = remember { mutableStateListOf<AdminSession>() }
    // The last page loaded successfully; the next append asks for pageNumber + 1 and only advances
    // this after that request succeeds.
    var pageNumber by remember { mutableStateOf(1) }
    // Stays 0 until a load succeeds, which hides the count subtitle and keeps hasMore false.
    var total by remember { mutableStateOf(0) }
    var isRefreshing by remember { mutableStateOf(false) }
    var isLoadingMore by remember { mutableStateOf(false) }
    // Shown only while the list is empty; a failed append never sets it.
    var error by remember { mutableStateOf<String?>(null) }

    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // 派生是否还有更多页：已拉数量 < 总数
    val hasMore by remember { derivedStateOf { items.size < total } }

    // 拉取第一页
    LaunchedEffect(Unit) {
        // Setting this before the request makes the scroll collector skip appends while page 1 is
        // still loading.
        isRefreshing = true
        try {
            val result = client.listAdminSessions(page = 1, limit = 20)
            // Clearing before adding means the list holds exactly page 1, with no rows left from
            // earlier state.
            items.clear()
            items.addAll(result.items)
            total = result.total
            pageNumber = 1
        } catch (e: Throwable) {
            // A Throwable without a message falls back to the generic failure text.
            error = e.message ?: "加载失败"
        } finally {
            isRefreshing = false
        }
    }

    // 滚动到接近末尾时加载下一页
    LaunchedEffect(listState) {
        snapshotFlow {
            // Falls back to index 0 when no item is laid out yet.
            val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            lastVisible to listState.layoutInfo.totalItemsCount
        }.collect { (lastVisible, totalCount) ->
            if (totalCount <= 0) return@collect
            // For example, with 20 rows and no footer, totalCount is 20, so a load starts only
            // once index 17, 18 or 19 is visible and hasMore is true. A failed append is retried
            // only when the emitted pair changes, that is, on a later scroll.
            if (lastVisible < totalCount - 3 || !hasMore || isLoadingMore || isRefreshing) return@collect
            // Setting this adds the footer item, which also raises totalItemsCount by one.
            isLoadingMore = true
            try {
                val nextPage = pageNumber + 1
                val result = client.listAdminSessions(page = nextPage, limit = 20)
                // Rows whose id is already in the list are dropped. Offset pages can overlap when
                // the server list shifts, and LazyColumn keys must be unique.
                items.addAll(result.items.filter { new -> items.none { it.id == new.id } })
                // total is refreshed on every page, so hasMore follows the server count even if it
                // changes.
                total = result.total
                pageNumber = nextPage
            } catch (e: Throwable) {
                // 加载更多失败时忽略，下次滚动再试
            } finally {
                isLoadingMore = false
            }
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        Text(
                            text = "全部会话",
                            color = AppColors.TextPrimary,
                            fontWeight = FontWeight.SemiBold,
                        )
                        // The subtitle appears only after a successful load reports a positive
                        // total.
                        if (total > 0) {
                            Text(
                                text = "共 " + total + " 条",
                                color = AppColors.TextHint,
                                fontSize = 12.sp,
                            )
                        }
                    }
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.Background),
            )
        },
        containerColor = AppColors.Background,
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(AppColors.Background),
        ) {
            // Branch order matters: the spinner and error views show only while items is empty, so
            // a later refresh or error with rows present keeps the list on screen.
            when {
                // 首次加载中
                isRefreshing && items.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = AppColors.Primary)
                }
                // 加载失败：错误信息 + 重试
                error != null && items.isEmpty() -> Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = error ?: "加载失败",
                        color = AppColors.TextSecondary,
                    )
                    Spacer(Modifier.height(12.dp))
                    Button(
                        onClick = {
                            coroutineScope.launch {
                                // Clearing error before setting isRefreshing lets the spinner
                                // branch take over during the retry instead of the error view.
                                error = null
                                isRefreshing = true
                                try {
                                    val result = client.listAdminSessions(page = 1, limit = 20)
                                    items.clear()
                                    items.addAll(result.items)
                                    total = result.total
                                    pageNumber = 1
                                } catch (e: Throwable) {
                                    error = e.message ?: "加载失败"
                                } finally {
                                    isRefreshing = false
                                }
                            }
                        },
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.Primary),
                    ) {
                        Text("重试")
                    }
                }
                // 空列表
                items.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text("暂无会话", color = AppColors.TextHint)
                }
                // 正常列表
                else -> LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .testTag("list-admin-sessions"),
                    state = listState,
                ) {
                    // Keying by id keeps each row's identity stable when pages are appended; this
                    // relies on the duplicate filter used for appends.
                    items(items, key = { it.id }) { session ->
                        AdminSessionRow(
                            session = session,
                            onClick = { onSessionClick(session.id) },
                            modifier = Modifier.testTag("list-item-admin-session-" + IdEncoder.encode(session.id)),
                        )
                        HorizontalDivider(thickness = 0.5.dp, color = AppColors.Divider)
                    }
                    // 加载更多中的底部指示
                    if (isLoadingMore) {
                        item {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 16.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                CircularProgressIndicator(color = AppColors.Primary)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * 单行会话项：头像 + 标题 + 更新时间 + 消息预览 + 助手名标签。
 */
@Composable
private fun AdminSessionRow(
    session: AdminSession,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val agent = session.toAgentIdentity()
    // url is non-null only for a Url avatar source; otherwise Avatar gets null and only the
    // initial.
    val url = (agent.avatarSource as? AvatarSource.Url)?.url
    // 头像占位文字：名称（为空时用标题）的首字符
    val initial = agent.displayName.ifBlank { session.displayTitle }.firstOrNull()?.toString() ?: "N"

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColors.Surface)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Avatar(url, initial, Modifier.size(44.dp))
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column all the width left after the avatar and the optional
        // agent chip.
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The title also takes weight(1f) within its row, so a long title is ellipsized
                // rather than pushing the time text out.
                Text(
                    text = session.displayTitle,
                    modifier = Modifier.weight(1f),
                    color = AppColors.TextPrimary,
                    fontSize = 15.5.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(Modifier.width(4.dp))
                // 更新时间
                val time = session.updatedAt ?: session.createdAt
                if (time != null) {
                    Text(
                        text = DateFormatter.INSTANCE.formatRelativeString(time),
                        color = AppColors.TextHint,
                        fontSize = 12.sp,
                        maxLines = 1,
                    )
                }
            }
            Spacer(Modifier.height(3.dp))
            val createdByName = session.createdByName
            val lastMessagePreview = session.lastMessagePreview
            // Preview priority: the last message if it is not blank, then "by" plus the creator
            // name, then the no-messages placeholder.
            val preview = if (!lastMessagePreview.isNullOrBlank()) {
                session.lastMessagePreview
            } else if (!createdByName.isNullOrBlank()) {
                "by $createdByName"
            } else {
                "暂无消息"
            }
            // The elvis is needed because the first branch reads session.lastMessagePreview again,
            // which the compiler still types as nullable.
            Text(
                text = preview ?: "",
                color = AppColors.TextSecondary,
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // 助手名标签
        val agentName = session.agentName?.takeIf { it.isNotBlank() }
        // Blank agent names were turned into null above, so no empty chip is drawn.
        if (agentName != null) {
            Spacer(Modifier.width(8.dp))
            // The chip uses the primary color at 10 percent alpha as its background, behind text
            // in the full primary color.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(AppColors.Primary.copy(alpha = 0.1f))
                    .padding(horizontal = 6.dp, vertical = 2.dp),
            ) {
                Text(
                    text = agentName,
                    color = AppColors.Primary,
                    fontSize = 10.sp,
                    maxLines = 1,
                )
            }
        }
    }
}
