package ui.update

import android.content.Intent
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

/** The overlay's error path (ForcedUpdateTest opens it through the app). */
@RunWith(RobolectricTestRunner::class)
class ForcedUpdateOverlayTest : StandInTest() {
    @get:Rule
    val compose = createComposeRule()

    private fun await(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * The app is shown as 0.1.0 (9710), older than the published 9711.
     */
    private fun show(meta: UpdateChecker.VersionMeta) = compose.setContent { ForcedUpdateOverlay(meta, "0.1.0", 9710) }

    private val nextStarted: Intent? get() = shadowOf(ctx).nextStartedActivity

    @Test
    fun aFailedDownloadIsStartedAgainByRetry() {
        // With the permission already granted, the overlay goes straight to the download.
        shadowOf(ctx.packageManager).setCanRequestPackageInstalls(true)
        // The APK at the backend's own host, while that host is unreachable.
        val meta = runBlocking { UpdateChecker.check(ctx) }!!.copy(downloadUrl = "https://backend.example/download/nia-teams-9711.apk")
        System.setProperty("niateams.host.backend.example", "http://127.0.0.1:1")
        try {
            show(meta)
            // The failure has to be seen while the host is still unreachable.
            await("更新失败：网络错误")
        } finally {
            backend.pointHosts()
        }
        compose.onNodeWithText("重新下载").performClick()
        await("下载完成，请在系统弹窗中点击「安装」")
        // The download's continuation runs off the main thread here: the install follows the shown state.
        compose.waitUntil(10_000) { shadowOf(ctx).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_VIEW, nextStarted!!.action)
    }
}
