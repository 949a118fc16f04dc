package ui.update

import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.renvoro.niateams.data.UpdateChecker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StandInTest

@RunWith(RobolectricTestRunner::class)
class ForcedUpdateOverlayTest : StandInTest() {
    @get:Rule
    val compose = createComposeRule()

    private fun await(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun show(meta: UpdateChecker.VersionMeta) = compose.setContent { ForcedUpdateOverlay(meta, "0.1.0", 9710) }

    private val nextStarted: Intent? get() = shadowOf(ctx).nextStartedActivity

    @Test
    fun theNewerVersionIsDownloadedAndHandedToTheInstaller() {
        shadowOf(ctx.packageManager).setCanRequestPackageInstalls(true)
        show(runBlocking { UpdateChecker.check(ctx) }!!)
        compose.onNodeWithText("0.1.1 (9711)").assertExists()
        compose.onNodeWithText("当前 0.1.0 (9710)").assertExists()

        await("下载完成，请在系统弹窗中点击「安装」")
        val install = nextStarted!!
        assertEquals(Intent.ACTION_VIEW to "application/vnd.android.package-archive", install.action to install.type)
        assertEquals("content://com.renvoro.niateams.updates/updates/nia-teams-9711.apk", install.data.toString())
    }

    @Test
    fun withoutTheInstallPermissionItsSettingsOpen() {
        shadowOf(ctx.packageManager).setCanRequestPackageInstalls(false)
        show(runBlocking { UpdateChecker.check(ctx) }!!)
        await("首次更新需要授予「安装未知应用」权限")
        compose.onNodeWithText("打开系统设置").performClick()
        val settings = nextStarted!!
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES to "package:com.renvoro.niateams", settings.action to settings.data.toString())
    }

    @Test
    fun aFailedDownloadIsStartedAgainByRetry() {
        shadowOf(ctx.packageManager).setCanRequestPackageInstalls(true)
        // The APK at the backend's own host, while that host is unreachable.
        val meta = runBlocking { UpdateChecker.check(ctx) }!!.copy(downloadUrl = "https://backend.example/download/nia-teams-9711.apk")
        System.setProperty("niateams.host.backend.example", "http://127.0.0.1:1")
        try {
            show(meta)
            await("更新失败：网络错误")
        } finally {
            backend.pointHosts()
        }
        compose.onNodeWithText("重新下载").performClick()
        await("下载完成，请在系统弹窗中点击「安装」")
        assertEquals(Intent.ACTION_VIEW, nextStarted!!.action)
    }
}
