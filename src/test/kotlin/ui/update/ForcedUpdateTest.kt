package ui.update

import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest

/** The backend publishes 9711, newer than the app's 0.1.0 (9710): the forced update covers the app from its start. */
@RunWith(RobolectricTestRunner::class)
class ForcedUpdateTest : AppTest(newerVersion = true) {
    private fun installPermission(granted: Boolean) = shadowOf(compose.activity.packageManager).setCanRequestPackageInstalls(granted)

    @Test
    fun theNewerVersionCoversTheAppAndIsDownloadedAndHandedToTheInstaller() {
        // Granted before the first screen, so the download starts without a detour to settings.
        installPermission(true)
        await("发现新版本")
        compose.onNodeWithText("0.1.1 (9711)").assertExists()
        // The app's own version.
        compose.onNodeWithText("当前 0.1.0 (9710)").assertExists()

        await("下载完成，请在系统弹窗中点击「安装」")
        // The download's continuation runs off the main thread in tests: the install follows the shown state.
        awaitThat { shadowOf(compose.activity).peekNextStartedActivity() != null }
        val install = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "application/vnd.android.package-archive", install.action to install.type)
        assertEquals("content://com.renvoro.niateams.updates/updates/nia-teams-9711.apk", install.data.toString())
    }

    @Test
    fun withoutTheInstallPermissionItsSettingsOpen() {
        installPermission(false)
        // Without the permission the overlay asks for it instead of downloading.
        await("首次更新需要授予「安装未知应用」权限")
        compose.onNodeWithText("打开系统设置").performClick()
        val settings = shadowOf(compose.activity).nextStartedActivity
        // The settings screen is opened for this package.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES to "package:com.renvoro.niateams", settings.action to settings.data.toString())

        // Allowed there, the user comes back: the update goes on to the installer.
        installPermission(true)
        // STARTED and then RESUMED gives the activity a resume, as on coming back from settings.
        compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        compose.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        await("下载完成，请在系统弹窗中点击「安装」")
        awaitThat { shadowOf(compose.activity).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_VIEW, shadowOf(compose.activity).nextStartedActivity.action)
    }
}
