package com.renvoro.niateams.ui.web

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.ForkState
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ChatTest
import testsupport.WeChatDevice

/** The chat's "more" menu, each action against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatMenuTest : ChatTest() {
    private fun menu(item: String) {
        await(description = "更多").performClick()
        await(item).performClick()
    }

    private fun follower(id: String, user: String) = stored(id) { s -> s.followers.first { it.userId == user } }

    @Test
    fun pinAndPrivacyToggleSendTheNewValues() {
        open("alice", "s_report")
        // s_report is pinned for alice at the start, so the menu offers "取消收藏".
        menu("取消收藏")
        waitUntil("unpinned") { !follower("s_report", "u_alice").pinned }
        menu("设为私密")
        waitUntil("private") { stored("s_report") { it.private } }
    }

    @Test
    fun renameFromTheDialog() {
        open("alice", "s_report")
        menu("重命名")
        compose.onNode(hasSetTextAction()).performTextReplacement("六月周报")
        await("确定").performClick()
        waitUntil("renamed") { stored("s_report") { it.title } == "六月周报" }
    }

    @Test
    fun linkCopiedAndSharedBySystemAndWeChat() {
        WeChatDevice.install(ctx)
        open("alice", "s_report")
        menu("复制链接")
        val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied link is the session's chathub address, not a share link.
        assertEquals("https://chathub.example/chat/s_report", clipboard.primaryClip!!.getItemAt(0).text.toString())

        menu("更多分享")
        var chooser: Intent? = null
        // Polls both shadows, because the share link is created before the chooser starts.
        compose.waitUntil(10_000) { (shadowOf(compose.activity).nextStartedActivity ?: shadowOf(ctx).nextStartedActivity)?.also { chooser = it } != null }
        // The share just created is taken as the last key in shares.
        val token = synchronized(backend.state) { backend.state.shares.keys.last() }
        // The chooser carries the actual send intent under EXTRA_INTENT.
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://share.example/s/$token", send.getStringExtra(Intent.EXTRA_TEXT))

        menu("转发到微信")
        var weChat: Intent? = null
        compose.waitUntil(10_000) { (shadowOf(compose.activity).nextStartedActivity ?: shadowOf(ctx).nextStartedActivity)?.also { weChat = it } != null }
        // The request is rebuilt from the started intent's extras to read the shared page.
        val shared = SendMessageToWX.Req(weChat!!.extras).message.mediaObject as WXWebpageObject
        // Forwarding creates another share, so the last token is looked up again rather than
        // reused.
        assertEquals("https://share.example/s/${synchronized(backend.state) { backend.state.shares.keys.last() }}", shared.webpageUrl)
    }

    @Test
    fun forkOpensANewSessionFromThisOne() {
        open("alice", "s_report")
        menu("派生会话")
        val payload = ForkState.sessionPayloadState.value as ForkState.ForkFromSession
        // The fork payload names the source session, its team and its title.
        assertEquals(listOf("s_report", "t_dev", "周报整理"), listOf(payload.sessionId, payload.teamId, payload.title))
        // Forking also asks the host once for a new session.
        assertEquals(1, newSessions)
    }

    @Test
    fun retryClearsTheSessionsError() {
        open("bob", "s_login")
        menu("重试")
        waitUntil("the error cleared") { stored("s_login") { it.lastError == null } }
    }

    @Test
    fun leaveUnfollowsAndGoesBack() {
        open("bob", "s_report")
        menu("离开会话")
        waitUntil("unfollowed") { !follower("s_report", "u_bob").following }
        // Leaving also goes back exactly once.
        compose.waitUntil(10_000) { backs == 1 }
    }
}
