package ui.teamsessions

import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToKey
import androidx.compose.ui.test.performTouchInput
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppTest

/** A team's sessions, opened from a session's menu (团队会话). */
@RunWith(RobolectricTestRunner::class)
class TeamSessionsTabTest : AppTest("alice") {
    @Test
    fun aTeamClickOpensItsSessionsPagedOnWithTheCursor() {
        // 22 older sessions of the team besides its 3 of the seed: a page of 20 and, from its cursor, one of 5.
        addOlderSessions(22)
        // The long-press opens the session's menu.
        await(tag = "list-item-session-s_report").performTouchInput { longClick() }
        await("团队会话").performClick()

        await(tag = "list-item-team-session-s_notes")
        val list = compose.onNodeWithTag("list-team-sessions")
        // Index 19 is the last row of the first page; reaching it loads the next page from its
        // cursor.
        list.performScrollToIndex(19)
        // The second page is in the list once the list knows the oldest session's key.
        compose.waitUntil(10_000) { list.fetchSemanticsNode().config[SemanticsProperties.IndexForKey]("s_old0") == 24 }
        list.performScrollToKey("s_old0")
        await("旧会话 0").performClick()
        // A tapped session opens its chat.
        await("加载中…")
    }

    @Test
    fun anotherTeamWhoseFirstPageFailsShowsItsErrorNotTheFormerTeamsRows() {
        // A Compose state, so changing it recomposes the same tab with another team.
        var team by mutableStateOf("t_dev")
        compose.runOnUiThread { compose.activity.setContent { TeamSessionsTab(team) {} } }
        await(tag = "list-item-team-session-s_notes")
        // The first page of this team fails.
        team = "t_gone"
        await("重试")
        // t_dev's rows must not stay beside the error.
        compose.onNodeWithTag("list-item-team-session-s_notes").assertDoesNotExist()
    }
}
