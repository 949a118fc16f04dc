package com.renvoro.niateams

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.renvoro.niateams.data.UserStore
import com.renvoro.niateams.ui.devicebridge.DeviceBridgeOnboardingActivity
import java.io.File
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest

@RunWith(RobolectricTestRunner::class)
class ProfileTest : AppTest("alice") {
    private fun openProfile() {
        await(tag = "list-sessions")
        compose.onNodeWithContentDescription("我 标签").performClick()
    }

    @Test
    fun mySessionsListsTheOnesICreatedAndSearchesThem() {
        openProfile()
        compose.onNodeWithText("我的会话").performClick()
        await(tag = "list-item-my-session-s_review")
        compose.onNodeWithTag("list-item-my-session-s_notes").assertExists()
        compose.onNodeWithTag("list-item-my-session-s_login").assertDoesNotExist()

        compose.onNodeWithContentDescription("搜索").performClick()
        await(tag = "input-session-search").performTextInput("评审")
        await(tag = "list-item-search-s_review")
        compose.onNodeWithTag("list-item-search-s_report").assertDoesNotExist()
    }

    @Test
    fun mySessionsRetriesAfterAFailedLoad() {
        openProfile()
        // The backend's host points at a port where nothing listens, so the load fails; then back at the stand-in.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("niateams.host.backend.example", "http://127.0.0.1:$closedPort")
        compose.onNodeWithText("我的会话").performClick()
        await("重试")
        backend.pointHosts()
        compose.onNodeWithText("重试").performClick()
        await(tag = "list-item-my-session-s_review")
    }

    @Test
    fun theRowsOpenTheNotificationSettingsAndTheDeviceBridgeAndShowTheVersion() {
        openProfile()
        val activity = shadowOf(compose.activity)
        compose.onNodeWithText("推送通知").performClick()
        val settings = activity.nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.action)
        assertEquals("com.renvoro.niateams", settings.getStringExtra("android.provider.extra.APP_PACKAGE"))
        compose.onNodeWithText("让 AI 控制本机").performClick()
        assertEquals(DeviceBridgeOnboardingActivity::class.java.name, activity.nextStartedActivity.component?.className)
        compose.onNodeWithText("1.0.0").assertExists()
    }

    @Test
    fun logoutAfterConfirmingReturnsToTheLoginForm() {
        openProfile()
        compose.onNodeWithTag("btn-profile-logout").performClick()
        await("确定要退出登录吗？")
        compose.onNodeWithText("退出").performClick()
        await(tag = "btn-login")
    }

    @Test
    fun aPickedAvatarIsUploadedAndBecomesTheUsers() {
        openProfile()
        compose.onNodeWithTag("btn-profile-avatar").performClick()
        val activity = shadowOf(compose.activity)
        val picker = activity.nextStartedActivityForResult
        val image = File(compose.activity.cacheDir, "avatar.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 0, 16)) }
        activity.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        val users = UserStore.getInstance(compose.activity).currentUserFlow
        // The picked file goes once the upload is done.
        awaitThat { !image.exists() }
        val stored = synchronized(backend.state) { backend.state.users.getValue("u_alice").avatarUrl }
        assertNotNull(stored)
        assertEquals(stored, users.value?.avatarUrl)
    }
}
