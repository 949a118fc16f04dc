package com.renvoro.niateams.ui.devicebridge

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.onboarding.NotificationHelper
import app.permissions.PermissionFlags
import com.renvoro.niateams.devicebridge.DeviceBridgeService
import com.renvoro.niateams.devicebridge.relay.DeviceCredentialsStore
import com.renvoro.niateams.devicebridge.relay.DeviceRegistration
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Device
import stubs.backend.DeviceLog
import stubs.backend.Grant
import testsupport.AppTest

/**
 * The device bridge's screens ("让 AI 控制本机"), opened from the profile tab's row of MainActivity, against the backend
 * and relay stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalTestApi::class)
class DeviceBridgeScreensTest : AppTest("alice") {
    /**
     * Robolectric records the activities and services started through this context; started() and
     * nextStartedService read them from here.
     */
    private val ctx: Application = ApplicationProvider.getApplicationContext()
    /**
     * Every scenario launched by open(), kept so that close() and backToProfile() can close it and
     * no screen outlives its test.
     */
    private val opened = mutableListOf<ActivityScenario<Activity>>()

    @Before
    fun freshFlags() {
        // Cleared before each test, because the onboarding tests depend on which permission flags
        // are marked.
        PermissionFlags.prefs = null
    }

    @After
    fun close() {
        opened.forEach { it.close() }
        // Tests that point a host at an unreachable address with a system property call
        // pointHosts() to restore it; it is called here too, in case the test failed before doing
        // so.
        backend.pointHosts()
    }

    /** Taps the "让 AI 控制本机" row of the profile tab, which opens [screen] (the manage screen once the bridge is on). */
    private fun openFromProfileRow(screen: Class<out Activity>): ActivityScenario<Activity> {
        compose.onNodeWithContentDescription("我 标签").performClick()
        tap("让 AI 控制本机")
        // started() drains the queue, so every earlier start is consumed as well and the next look
        // sees only newer ones.
        val intent = started().last()
        // The row opens the onboarding or the manage screen depending on whether the bridge is on,
        // so the target is checked before it is launched.
        assertEquals(screen.name, intent.component?.className)
        return open(intent)
    }

    /** Back on the profile tab: the screens on top of it are gone. */
    private fun backToProfile() {
        opened.forEach { it.close() }
        // Stepping down to STARTED and back to RESUMED runs the main activity's pause and resume,
        // so the profile row can reflect the bridge's new state.
        compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        compose.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
    }

    private fun open(intent: Intent) = ActivityScenario.launch<Activity>(intent).also { opened += it }

    /** The activities started since the last look, in order. */
    private fun started() = generateSequence { shadowOf(ctx).nextStartedActivity }.toList().reversed()

    /**
     * Waits up to 10 s, because loads and server calls finish off the test thread.
     */
    private fun show(text: String) = compose.waitUntilAtLeastOneExists(hasText(text), 10_000)

    private fun tap(text: String) {
        show(text)
        val node = compose.onNodeWithText(text)
        // performScrollTo fails on a node with no scrollable ancestor, so it is used only when the
        // node sits in one.
        if (hasAnyAncestor(hasScrollAction()).matches(node.fetchSemanticsNode())) node.performScrollTo()
        node.performClick()
    }

    private fun closed(screen: ActivityScenario<Activity>): Boolean {
        var finishing = true
        // onActivity cannot run on a destroyed activity, so a destroyed screen counts as closed
        // without asking it.
        if (screen.state != Lifecycle.State.DESTROYED) screen.onActivity { finishing = it.isFinishing }
        return finishing
    }

    /** This phone was paired before (as the onboarding pairs it); its device on the server has [grants] and [logs]. */
    private fun paired(grants: List<Grant> = emptyList(), logs: List<DeviceLog> = emptyList()): String {
        // The cast fails the test at once if registration does not return Ok; the credentials it
        // stores are what the screens later load.
        val id = (DeviceRegistration.register(ctx, "https://relay.example") as DeviceRegistration.Result.Ok).creds.deviceId
        // backend.state is also touched by the server's threads, so it is read and written under
        // its lock.
        synchronized(backend.state) {
            // The device starts with a null alias, so the manage screen offers "起名" rather than
            // "重命名".
            backend.state.devices[id] = Device(id, "u_alice", null, "Google", "Pixel 8", grants.toMutableList(), logs.toMutableList())
        }
        return id
    }

    /**
     * The grant starts now and ends 3600 s (one hour) later.
     */
    private fun grant(sessionId: String) = Grant(sessionId, Instant.now().toString(), Instant.now().plusSeconds(3600).toString())

    private fun serverDevice(id: String) = synchronized(backend.state) { backend.state.devices[id] }

    @Test
    fun onboardingFromTheProfileRowPairsThisPhoneAndOpensTheManageScreen() {
        val onboarding = openFromProfileRow(DeviceBridgeOnboardingActivity::class.java)
        tap("开始配置")
        tap("允许通知")
        // The system asks; the user allows.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started().single().action)
        onboarding.onActivity { activity ->
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
            shadowOf(ctx).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            // No dialog is shown here, so the grant is set on the shadow first and then the result
            // is delivered by hand; both report the permission as granted.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        show("请允许 Nia Teams 后台运行")
        tap("立即设置")

        compose.waitUntil(10_000) { closed(onboarding) }
        // Exactly two starts, in this order: the battery settings first, then the manage screen.
        val (battery, manage) = started()
        assertEquals("com.coloros.action.powermanager.AppPowerManagerActivity", battery.action)
        assertEquals(DeviceBridgeManageActivity::class.java.name, manage.component?.className)
        assertTrue(PermissionFlags.INSTANCE.hasGuidedBatteryFlow.value)
        // Paired with the relay for alice, the bridge's service started, the onboarding done.
        val creds = DeviceCredentialsStore.load(ctx)!!
        assertEquals("u_alice", serverDevice(creds.deviceId)?.userId)
        assertEquals(DeviceBridgeService::class.java.name, shadowOf(ctx).nextStartedService.component?.className)
        assertTrue(NotificationHelper.isOnboarded(ctx))

        open(manage)
        // The device id is shown shortened to its first 8 and last 4 characters, e.g.
        // "abcdef1234567890" shows as "abcdef12…7890".
        show(creds.deviceId.take(8) + "…" + creds.deviceId.takeLast(4))
        // Back on the profile, the row shows the bridge on and opens the manage screen.
        backToProfile()
        // The row carries "Beta" only while the bridge is off (see the turning-off test below).
        compose.waitUntilDoesNotExist(hasText("Beta"), 10_000)
        openFromProfileRow(DeviceBridgeManageActivity::class.java)
    }

    @Test
    fun onboardingAgainSendsADeniedPermissionToTheSettingsAndRetriesAFailedPairing() {
        // Asked for notifications and guided through the background run before (the user then turned the bridge off).
        PermissionFlags.INSTANCE.markNotificationAsked(ctx)
        PermissionFlags.INSTANCE.markBatteryGuided(ctx)
        val onboarding = openFromProfileRow(DeviceBridgeOnboardingActivity::class.java)
        tap("开始配置")
        tap("去开启")
        // Because the notification prompt was already asked, this time the user is sent to the
        // app's notification settings instead of a second prompt.
        val settings = started().single()
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.action)
        assertEquals(ctx.packageName, settings.getStringExtra("android.provider.extra.APP_PACKAGE"))

        // Allowed there, the user comes back; the relay can't be reached.
        System.setProperty("niateams.host.relay.example", "http://127.0.0.1:9")
        shadowOf(ctx).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        onboarding.moveToState(Lifecycle.State.STARTED)
        onboarding.moveToState(Lifecycle.State.RESUMED)
        show("正在配对本机")
        // The failure text carries more after "配对失败", so it is matched as a substring.
        compose.waitUntilAtLeastOneExists(hasText("配对失败", substring = true), 10_000)
        assertFalse(NotificationHelper.isOnboarded(ctx))

        backend.pointHosts()
        tap("重试")
        compose.waitUntil(10_000) { closed(onboarding) }
        assertEquals(DeviceBridgeManageActivity::class.java.name, started().single().component?.className)
        assertTrue(NotificationHelper.isOnboarded(ctx))
    }

    @Test
    fun manageScreenShowsThisDeviceItsGrantsAndTheRecentOperations() {
        paired(
            grants = listOf(grant("s_report"), grant("s_login")),
            logs = listOf(
                DeviceLog("screenshot", sessionId = "s_report", ts = "2025-06-02T01:21:00.000Z"),
                DeviceLog("install", ok = false, sessionId = "s_login", ts = "2025-06-03T02:11:00.000Z", error = "安装包签名不一致"),
            ),
        )
        openFromProfileRow(DeviceBridgeManageActivity::class.java)
        show("Google Pixel 8")
        show("起名")
        show("周报整理")
        show("登录接口排查")
        compose.onNodeWithText("2").assertExists() // 授权数
        show("截屏")
        show("安装 APK")
        show("失败")
        compose.waitUntilAtLeastOneExists(hasText("安装包签名不一致", substring = true))
    }

    @Test
    fun renameGivesThisDeviceANameOnTheServer() {
        val id = paired()
        openFromProfileRow(DeviceBridgeManageActivity::class.java)
        tap("起名")
        show("给这台手机起个名字")
        // The name is typed with spaces around it, and the server must receive it trimmed (see the
        // assert below).
        compose.onNode(hasSetTextAction()).performTextReplacement("  公司测试机 ")
        tap("保存")
        show("公司测试机")
        show("重命名")
        assertEquals("公司测试机", serverDevice(id)?.alias)
    }

    @Test
    fun revokingAGrantRemovesItOnTheServerAndReloadsTheList() {
        val id = paired(grants = listOf(grant("s_report"), grant("s_login")))
        openFromProfileRow(DeviceBridgeManageActivity::class.java)
        show("周报整理")
        // There is one "取消这条规则" button per grant, and the first belongs to s_report (周报整理).
        compose.onAllNodesWithText("取消这条规则")[0].performScrollTo().performClick()
        tap("取消生效")
        compose.waitUntilDoesNotExist(hasText("周报整理"), 10_000)
        show("登录接口排查")
        assertEquals(listOf("s_login"), serverDevice(id)!!.grants.map { it.sessionId })
    }

    @Test
    fun accessibilityStatusFollowsTheSystemSettingAndLeadsToIt() {
        paired()
        Settings.Secure.putString(ctx.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            "com.other/.SelectToSpeakService:${ctx.packageName}/app.a11y.NiaAccessibilityService")
        val manage = openFromProfileRow(DeviceBridgeManageActivity::class.java)
        show("已启用")
        tap("去启用") // only the compatible-mode one is off: the other app's service doesn't count
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, started().single().action)

        // Turned on there; back on the screen, both show on.
        Settings.Secure.putString(ctx.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            "${ctx.packageName}/.NiaAccessibilityService:${ctx.packageName}/.SelectToSpeakService")
        manage.moveToState(Lifecycle.State.STARTED)
        manage.moveToState(Lifecycle.State.RESUMED)
        compose.waitUntilDoesNotExist(hasText("去启用"), 10_000)
        assertEquals(2, compose.onAllNodesWithText("已启用").fetchSemanticsNodes().size)
    }

    @Test
    fun turningTheBridgeOffDeletesTheDeviceStopsTheServiceAndForgetsThePairing() {
        val id = paired()
        NotificationHelper.setOnboarded(ctx, true)
        val notifications = ctx.getSystemService(NotificationManager::class.java)!!
        // A notification is posted so that turning the bridge off can be seen to clear it.
        notifications.notify(1, Notification())
        val manage = openFromProfileRow(DeviceBridgeManageActivity::class.java)
        tap("终止并停止")
        show("关闭「让 AI 控制本机」?")
        tap("关闭")
        compose.waitUntil(10_000) { closed(manage) }
        assertNull(serverDevice(id))
        assertEquals(DeviceBridgeService::class.java.name, shadowOf(ctx).nextStoppedService.component?.className)
        assertNull(DeviceCredentialsStore.load(ctx))
        assertEquals(0, shadowOf(notifications).allNotifications.size)
        assertFalse(NotificationHelper.isOnboarded(ctx))
        // Back on the profile, the row shows the bridge off and opens the onboarding.
        backToProfile()
        show("Beta")
        openFromProfileRow(DeviceBridgeOnboardingActivity::class.java)
    }

    @Test
    fun manageScreenWithoutPairingLeadsToTheOnboarding() {
        // Launched directly, with no paired() call, so no credentials exist.
        val manage = open(Intent(ctx, DeviceBridgeManageActivity::class.java))
        show("未配置 — 没找到本机配对凭证")
        tap("开始配对")
        compose.waitUntil(10_000) { closed(manage) }
        assertEquals(DeviceBridgeOnboardingActivity::class.java.name, started().single().component?.className)
    }

    @Test
    fun aRenameAfterAFailedLoadLoadsTheGrantsAgain() {
        paired(grants = listOf(grant("s_report")))
        compose.onNodeWithContentDescription("我 标签").performClick()
        tap("让 AI 控制本机")
        // The backend can't be reached as the screen loads; it can again by the time of the rename.
        System.setProperty("niateams.host.backend.example", "http://127.0.0.1:9")
        // The row's intent is launched only after the host is redirected, so the screen's first
        // load fails.
        open(started().last())
        show("重试")
        backend.pointHosts()
        tap("起名")
        compose.onNode(hasSetTextAction()).performTextReplacement("公司测试机")
        tap("保存")
        show("公司测试机")
        // The grants reappear after the rename, without any tap on "重试".
        show("周报整理")
    }
}
