package com.renvoro.niateams.ui.web

import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ChatTest

@RunWith(RobolectricTestRunner::class)
class ChatPageTest : ChatTest() {
    @Test
    fun theSessionsChatPageLoadsWithTheBridgeAndTheToken() {
        open("alice", "s_report")
        await("周报整理")
        assertEquals("https://chat-service.example/embed/chat/s_report", shadowPage.lastLoadedUrl)
        assertTrue(shadowPage.getJavascriptInterface("NiaAndroid") != null)
        post("niaReady")
    }
}
