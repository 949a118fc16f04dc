package com.renvoro.niateams

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeLeft
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppTest

@RunWith(RobolectricTestRunner::class)
class SessionsListTest : AppTest("alice") {
    /**
     * Pinning is kept per follower; !! fails the test if alice does not follow the session.
     */
    private fun pinned(sessionId: String) = synchronized(backend.state) {
        backend.state.follower(backend.state.sessions.getValue(sessionId), "u_alice")!!.pinned
    }

    @Test
    fun theListShowsTheFollowedSessions() {
        await(tag = "list-item-session-s_report")
        for (id in listOf("s_review", "s_notes")) compose.onNodeWithTag("list-item-session-$id").assertExists()
        // s_login must not appear in alice's list.
        compose.onNodeWithTag("list-item-session-s_login").assertDoesNotExist()
        compose.onNodeWithText("周报整理").assertExists()
    }

    @Test
    fun aTappedSessionOpensItsChatAndBackReturnsToTheList() {
        await(tag = "list-item-session-s_report").performClick()
        // The chat's loading text shows the chat screen opened in place of the list.
        await("加载中…")
        compose.onNodeWithTag("list-sessions").assertDoesNotExist()
        // Goes through the activity's back dispatcher, the same path a system back takes.
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        await(tag = "list-sessions")
    }

    @Test
    fun pullingTheListDownReloadsIt() {
        await(tag = "list-item-session-s_review")
        // Changed only on the backend, so the new title appearing proves the pull fetched the list
        // again.
        synchronized(backend.state) { backend.state.sessions.getValue("s_review").title = "首页改版评审" }
        compose.onNodeWithTag("list-sessions").performTouchInput { swipeDown() }
        await("首页改版评审")
    }

    @Test
    fun pinFromTheListAndUnpinFromTheDrawer() {
        await(tag = "list-item-session-s_review").performTouchInput { swipeLeft() }
        compose.onNodeWithTag("btn-session-pin-s_review").performClick()
        awaitThat { pinned("s_review") }

        compose.onNodeWithTag("btn-favorites").performClick()
        await(tag = "list-item-favorite-s_review")
        // s_report shows among favorites without being pinned here, so the backend data starts it
        // pinned.
        await(tag = "list-item-favorite-s_report").performTouchInput { longClick() }
        await(tag = "btn-favorite-unpin-confirm").performClick()
        awaitThat { !pinned("s_report") }
        // Waits for the drawer row to go, not just the backend flag, since the drawer updates
        // after the call returns.
        awaitThat { compose.onAllNodes(androidx.compose.ui.test.hasTestTag("list-item-favorite-s_report")).fetchSemanticsNodes().isEmpty() }
        // Unpinning s_report must leave s_review pinned.
        assertTrue(pinned("s_review"))
    }

    @Test
    fun renameFromTheRowMenu() {
        await(tag = "list-item-session-s_notes").performTouchInput { longClick() }
        await("重命名").performClick()
        await(tag = "input-session-rename").performTextReplacement("排期笔记")
        compose.onNodeWithText("确定").performClick()
        await("排期笔记")
        awaitThat { synchronized(backend.state) { backend.state.sessions.getValue("s_notes").title } == "排期笔记" }
    }

    @Test
    fun searchShowsMatchesWithTheQueryHighlighted() {
        await(tag = "list-sessions")
        compose.onNodeWithText("搜索").performClick()
        await(tag = "input-session-search").performTextInput("周报")
        val row = await(tag = "list-item-search-s_report")
        compose.onNodeWithTag("list-item-search-s_review").assertDoesNotExist()
        // A row carries several texts; the title is picked out by its value.
        val title = row.fetchSemanticsNode().config[SemanticsProperties.Text].first { it.text == "周报整理" }
        // The highlight is the one span with a visible background; single() fails if the query is
        // marked twice or not at all. "周报整理" with "周报" gives the span 0 to 2.
        val highlighted = title.spanStyles.single { it.item.background.alpha > 0f }
        assertEquals("周报", title.text.substring(highlighted.start, highlighted.end))
    }
}
