package com.renvoro.niateams.ui.web

import androidx.compose.runtime.mutableStateOf
import com.renvoro.niateams.data.SessionStore
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StandInTest
import testsupport.WeChatDevice

/** The chat menu's "转发到微信": a share link of the session, sent through the WeChat OpenSDK. */
@RunWith(RobolectricTestRunner::class)
class WeChatShareTest : StandInTest() {
    /**
     * A getter, so each use gets the instance of the current process after its singletons were
     * dropped.
     */
    private val store get() = SessionStore.getInstance(ctx)

    private fun shareReport() {
        signIn("alice")
        val session = runBlocking { store.fetchSession("s_report") }
        val pending = mutableStateOf(false)
        // Run directly, not from a screen. Once it returns, pending must be false again.
        runBlocking { JoinSessionCoroutine(ctx, store, session, pending) }
        assertFalse(pending.value)
    }

    @Test
    fun withoutWeChatNothingIsSent() {
        shareReport()
        // With no WeChatDevice installed, the share starts no activity at all.
        assertNull(shadowOf(ctx).nextStartedActivity)
    }

    @Test
    fun weChatGetsTheSessionsShareLink() {
        WeChatDevice.install(ctx)

        shareReport()

        val sent = shadowOf(ctx).nextStartedActivity
        assertEquals("com.tencent.mm", sent.component?.packageName)
        val req = SendMessageToWX.Req(sent.extras)
        val token = synchronized(backend.state) { backend.state.shares.keys.last() }
        assertEquals("https://share.example/s/$token", (req.message.mediaObject as WXWebpageObject).webpageUrl)
        assertEquals("周报整理", req.message.title)
        // WXSceneSession sends the link to a chat, not to the Moments timeline.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene)
    }
}
