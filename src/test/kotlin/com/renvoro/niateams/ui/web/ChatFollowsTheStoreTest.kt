package com.renvoro.niateams.ui.web

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppTest

/** A chat opened from the list follows the session as the store holds it after its own menu's actions. */
@RunWith(RobolectricTestRunner::class)
class ChatFollowsTheStoreTest : AppTest("bob") {
    /**
     * Reads s_login under the store's lock, because the server updates it from other threads.
     */
    private fun <T> login(read: (stubs.backend.Session) -> T) = synchronized(backend.state) { read(backend.state.sessions.getValue("s_login")) }
    /**
     * Searches the unmerged tree, so text inside merged menu rows is found.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun menu(item: String) {
        compose.onNode(hasContentDescription("更多")).performClick()
        awaitThat { shown(item) }
        // Only the first match is clicked, because the same text can also show outside the menu;
        // "重试" is on the error banner as well.
        compose.onAllNodes(hasText(item), useUnmergedTree = true)[0].performClick()
    }

    @Test
    fun theMenuUndoesItsOwnPinPrivacyAndRetryAndTheTopBarShowsTheNewTitle() {
        await(tag = "list-item-session-s_login").performClick()
        await("模型调用超时")
        menu("收藏")
        awaitThat { login { s -> s.followers.first { it.userId == "u_bob" }.pinned } }
        // The menu offers "取消收藏" only once the pin is stored, so each step also checks that the
        // menu follows the store.
        menu("取消收藏")
        awaitThat { login { s -> !s.followers.first { it.userId == "u_bob" }.pinned } }
        menu("设为私密")
        awaitThat { login { it.private } }
        menu("取消私密")
        awaitThat { login { !it.private } }

        menu("重命名")
        compose.onNode(hasSetTextAction()).performTextReplacement("网关超时排查")
        await("确定").performClick()
        // The top bar must show the new title and no longer the old one.
        awaitThat { shown("网关超时排查") && !shown("登录接口排查") }

        await("重试").performClick()
        awaitThat { login { it.lastError == null } && !shown("模型调用超时") }
        compose.onNode(hasContentDescription("更多")).performClick()
        awaitThat { shown("重命名") }
        // Once the error is cleared, the menu no longer offers "重试".
        compose.onNode(hasText("重试")).assertDoesNotExist()
    }
}
