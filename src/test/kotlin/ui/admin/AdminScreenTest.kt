package ui.admin

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToKey
import androidx.compose.ui.test.performTouchInput
import java.net.ServerSocket
import java.time.Instant
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppTest

/** The admin's list of all sessions, opened by a long-press on the profile's 我的会话 row. */
@RunWith(RobolectricTestRunner::class)
class AdminScreenTest : AppTest("alice") {
    private fun openAdmin() {
        // The app's own list being in means the user is signed in before the profile tab opens.
        await(tag = "list-sessions")
        compose.onNodeWithContentDescription("我 标签").performClick()
        // The long-press is the admin's once the profile knows the user.
        await("产品部 · alice@niateams.test")
        compose.onNodeWithText("我的会话").performTouchInput { longClick() }
    }

    @Test
    fun theListLoadsItsNextPageNearItsEnd() {
        // 22 older sessions besides the 4 of the seed: a page of 20 and one of 6, the oldest last.
        addOlderSessions(22)
        openAdmin()
        // 4 seeded sessions plus 22 older ones.
        await("共 26 条")
        val list = compose.onNodeWithTag("list-admin-sessions")
        // Index 19 is the last row of the first page of 20; reaching it loads page 2.
        list.performScrollToIndex(19)
        // The second page is in the list once the list knows the oldest session's key.
        compose.waitUntil(10_000) { list.fetchSemanticsNode().config[SemanticsProperties.IndexForKey]("s_old0") == 25 }
        list.performScrollToKey("s_old0")
        await("旧会话 0")
    }

    @Test
    fun aTappedSessionOpensItsChat() {
        openAdmin()
        // 加载中… is the opened chat's loading text.
        await(tag = "list-item-admin-session-s_report").performClick()
        await("加载中…")
    }

    @Test
    fun aFailedLoadIsRetried() {
        // Once the app's own list is in, the backend's host points at a port where nothing listens, so the load fails;
        // then back at the stand-in.
        await(tag = "list-sessions")
        // Port 0 gives a free port; closing the socket leaves nothing listening there.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("niateams.host.backend.example", "http://127.0.0.1:$closedPort")
        openAdmin()
        await("重试")
        backend.pointHosts()
        compose.onNodeWithText("重试").performClick()
        await(tag = "list-item-admin-session-s_report")
    }

    @Test
    fun aSessionMovedUpBetweenTwoPagesLeavesNoRowTwice() {
        addOlderSessions(22)
        openAdmin()
        await("共 26 条")
        // s_old3, on the second page, is updated: the second page now starts with the first one's last.
        synchronized(backend.state) { backend.state.sessions.getValue("s_old3").updatedAt = Instant.now().toString() }
        val list = compose.onNodeWithTag("list-admin-sessions")
        list.performScrollToIndex(19)
        // Dropping the repeated row leaves 25 rows, with s_old0 last at index 24.
        compose.waitUntil(10_000) { list.fetchSemanticsNode().config[SemanticsProperties.IndexForKey]("s_old0") == 24 }
    }
}
