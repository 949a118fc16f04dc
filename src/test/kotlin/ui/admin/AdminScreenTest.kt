package ui.admin

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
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
class AdminScreenTest : StandInTest() {
    @get:Rule
    val compose = createComposeRule()

    private fun await(matcher: SemanticsMatcher) =
        compose.waitUntil(10_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theListLoadsItsNextPageNearTheEndAndARowOpensItsSession() {
        // 22 older sessions besides the 4 of the seed: a page of 20 and one of 6, the oldest last.
        synchronized(backend.state) {
            repeat(22) { i ->
                val at = Instant.parse("2025-05-01T00:00:00Z").plusSeconds(60L * i).toString()
                backend.state.sessions["s_old$i"] = Session("s_old$i", "t_dev", "旧会话 $i", createdBy = "u_bob", createdAt = at, updatedAt = at)
            }
        }
        signIn("alice")
        var opened: String? = null
        compose.setContent { AdminScreen(onBack = {}, onLoadError = { opened = it }) }

        await(hasText("共 26 条"))
        val list = compose.onNodeWithTag("list-admin-sessions")
        list.performScrollToIndex(19)
        // The second page is in the list once the list knows the oldest session's key.
        compose.waitUntil(10_000) { list.fetchSemanticsNode().config[SemanticsProperties.IndexForKey]("s_old0") == 25 }
        list.performScrollToKey("s_old0")
        compose.onNodeWithText("旧会话 0").assertExists()
        compose.onNodeWithTag("list-item-admin-session-s_old0").performClick()
        assertEquals("s_old0", opened)
    }

    @Test
    fun aRefusedLoadShowsTheErrorAndRetryLoadsTheList() {
        signIn("bob")
        compose.setContent { AdminScreen(onBack = {}) }
        await(hasText("需要管理员权限", substring = true))

        signIn("alice")
        compose.onNodeWithText("重试").performClick()
        await(hasText("周报整理"))
        compose.onNodeWithText("共 4 条").assertExists()
    }
}
