package app.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvoro.niateams.data.BackendApi
import com.renvoro.niateams.data.SearchResult
import com.renvoro.niateams.data.Session
import com.renvoro.niateams.data.TeamState
import kotlinx.coroutines.delay
import theme.AppColors
import util.IdEncoder

/**
 * Session search within [scope] (see BackendApi.searchPath): a query box with back and clear buttons, and the results
 * with the query highlighted in their titles and snippets. A result opens as a session.
 */
@Composable
fun SessionSearchScreen(scope: TeamState, onBack: () -> Unit, onSessionClick: (Session) -> Unit) {
    val context = LocalContext.current
    val api = remember { BackendApi.getInstance(context) }
    var query by remember { mutableStateOf("") }
    var results by remember { mutableStateOf<List<SearchResult>>(emptyList()) }
    var error by remember { mutableStateOf<String?>(null) }
    // Whether the results are those of the query as it stands.
    var answered by remember { mutableStateOf(false) }

    // Each change of the query waits a moment for more typing before it asks the backend.
    LaunchedEffect(query, scope) {
        error = null
        // Cleared so "no results" cannot show against a list that belongs to an older query.
        answered = false
        if (query.isBlank()) {
            // A blank query clears the list and never sets answered, so no empty message appears.
            results = emptyList()
            return@LaunchedEffect
        }
        // A newer keystroke within 300 ms cancels the effect here, before any request is sent.
        delay(300)
        results = try {
            // The request uses the trimmed query, while the highlighting below gets the query as
            // typed.
            api.searchSessions(query.trim(), scope)
        } catch (e: BackendApi.ApiException) {
            error = "搜索失败 (HTTP ${e.code})"
            emptyList()
        } catch (e: java.io.IOException) {
            error = "网络错误: ${e.message ?: "未知"}"
            emptyList()
        }
        answered = true
    }

    Column(Modifier.fillMaxSize().background(AppColors.background)) {
        Row(Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack, content = remember { runtime.JavaContent.content(SessionSearchSingletons.backButton)!! })
            TextField(
                value = query,
                onValueChange = { query = it },
                placeholder = { Text("搜索会话", color = AppColors.textTertiary) },
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                ),
                modifier = Modifier.weight(1f).testTag("input-session-search"),
            )
            // The clear button shows only while there is text to clear.
            if (query.isNotEmpty()) {
                IconButton(onClick = { query = "" }, content = remember { runtime.JavaContent.content(SessionSearchSingletons.clearButton)!! })
            }
        }
        HorizontalDivider(thickness = 0.5.dp, color = AppColors.divider)
        // An error wins over the empty message, which shows only after a query has been answered
        // with nothing.
        val message = error ?: if (answered && results.isEmpty()) "没有找到相关会话" else null
        if (message != null) {
            Box(Modifier.fillMaxWidth().padding(top = 48.dp), contentAlignment = Alignment.Center) {
                Text(message, color = AppColors.textTertiary, fontSize = 14.sp)
            }
        }
        LazyColumn(Modifier.fillMaxSize().background(AppColors.surface).testTag("list-search-results")) {
            // Keys must be unique within results.
            items(results, key = { it.id }) { result ->
                SearchResultRowKt.SearchResultRow(
                    result, query,
                    {
                        // Only the id, team, title and agent fields carry over from the result
                        // into the Session.
                        onSessionClick(
                            Session(result.id, result.teamId, title = result.title, agentName = result.agentName, agentAvatar = result.agentAvatar),
                        )
                    },
                    Modifier.testTag("list-item-search-" + IdEncoder.encode(result.id)),
                    currentComposer, 0, 0,
                )
                HorizontalDivider(thickness = 0.5.dp, color = AppColors.divider)
            }
        }
    }
}
