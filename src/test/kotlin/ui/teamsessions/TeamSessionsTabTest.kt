package ui.teamsessions

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToKey
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Session
import testsupport.StandInTest

@RunWith(RobolectricTestRunner::class)
class TeamSessionsTabTest : StandInTest() {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theTabPagesOnWithTheCursorAndARowOpensItsSession() {
        // 22 older sessions of the team besides its 3 of the seed: a page of 20 and, from its cursor, one of 5.
        synchronized(backend.state) {
            repeat(22) { i ->
                val at = Instant.parse("2025-05-01T00:00:00Z").plusSeconds(60L * i).toString()
                backend.state.sessions["s_old$i"] = Session("s_old$i", "t_dev", "旧会话 $i", createdBy = "u_bob", createdAt = at, updatedAt = at)
            }
        }
        signIn("alice")
        var opened: String? = null
        compose.setContent { TeamSessionsTab("t_dev") { opened = it } }

        compose.waitUntil(10_000) { compose.onAllNodes(hasTestTag("list-item-team-session-s_report")).fetchSemanticsNodes().isNotEmpty() }
        val list = compose.onNodeWithTag("list-team-sessions")
        list.performScrollToIndex(19)
        // The second page is in the list once the list knows the oldest session's key.
        compose.waitUntil(10_000) { list.fetchSemanticsNode().config[SemanticsProperties.IndexForKey]("s_old0") == 24 }
        list.performScrollToKey("s_old0")
        compose.onNodeWithTag("list-item-team-session-s_old0").performClick()
        assertEquals("s_old0", opened)
    }
}
