package com.renvoro.niateams

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.Lifecycle
import app.webcache.WebViewPool
import com.renvoro.niateams.data.ModelPresetsStore
import com.renvoro.niateams.data.SessionStore
import com.renvoro.niateams.data.WebSocketClient
import com.renvoro.niateams.devicebridge.DeviceBridgeService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest

@RunWith(RobolectricTestRunner::class)
class AppStartTest : AppTest("alice") {
    /**
     * Read under backend.state's lock, like every other access to backend state in these tests.
     */
    private fun socketOpen() = synchronized(backend.state) { backend.state.sockets["u_alice"].orEmpty().isNotEmpty() }

    @Test
    fun aSignedInStartSyncsTheDataAndOpensTheLiveSocket() {
        awaitThat { SessionStore.getInstance(compose.activity).teams.value.size == 2 }
        compose.onNodeWithContentDescription("向 Cursor 助手 发起新会话").assertExists()
        awaitThat { socketOpen() }
        await(tag = "list-sessions")
        compose.onNodeWithText("正在连接...").assertDoesNotExist()
        awaitThat { ModelPresetsStore.models.value == listOf("claude-sonnet", "gpt-4o") }
        awaitThat { WebViewPool.hasWarmWebView }
    }

    @Test
    fun backInTheForegroundTheListReloadsAndTheDeviceBridgeStartsOnceOnboarded() {
        val socket = WebSocketClient.getInstance(compose.activity)
        await(tag = "list-item-session-s_review")
        awaitThat { socket.connected.value }
        // Stopping the activity should close the socket; a second of main-looper time lets the
        // disconnect run before the check.
        compose.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(socket.connected.value)

        // The title changes only on the backend while the app is stopped, so seeing it after
        // resume proves the list was fetched again.
        synchronized(backend.state) { backend.state.sessions.getValue("s_review").title = "首页改版评审" }
        // commit() writes synchronously, so the flag is stored before the activity resumes and
        // reads it.
        compose.activity.getSharedPreferences("device_bridge_onboarding", Context.MODE_PRIVATE).edit().putBoolean("onboarded", true).commit()
        compose.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        await("首页改版评审")
        awaitThat { socket.connected.value }
        // nextStartedService pops the earliest started service, so this must be the device bridge.
        val service = shadowOf(compose.activity.application).nextStartedService
        assertEquals(DeviceBridgeService::class.java.name, service.component?.className)
    }
}
