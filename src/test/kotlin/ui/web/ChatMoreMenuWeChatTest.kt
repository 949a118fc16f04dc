package ui.web

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.renvoro.niateams.data.Session
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.WeChatDevice

/** The chat menu offers "转发到微信" only where WeChat is installed. */
@RunWith(RobolectricTestRunner::class)
class ChatMoreMenuWeChatTest {
    @get:Rule
    val compose = createComposeRule()
    private val ctx: Application = ApplicationProvider.getApplicationContext()
    private var weChatShares = 0

    @Before
    fun newProcess() = WeChatDevice.newProcess()

    @Test
    fun withoutWeChatTheMenuHasNoWeChatRow() {
        compose.setContent { Menu() }
        // The general share row shows that the menu did render.
        compose.onNodeWithText("更多分享").assertExists()
        compose.onNodeWithText("转发到微信").assertDoesNotExist()
    }

    @Test
    fun withWeChatTheRowStartsTheWeChatShare() {
        // Installed before the menu is composed.
        WeChatDevice.install(ctx)
        compose.setContent { Menu() }
        compose.onNodeWithText("转发到微信").performClick()
        // The row calls the WeChat callback exactly once.
        assertEquals(1, weChatShares)
    }

    @Composable
    private fun Menu() {
        val none = {}
        val shareWeChat = { weChatShares++ }
        // Every callback is a no-op except shareWeChat, which the clicked row has to reach.
        ChatMoreMenuKt.ChatMoreMenu(true, Session("s_report", "t_dev", "周报整理"), false, false, none, none, none, none,
            shareWeChat, none, none, none, none, none, currentComposer, 0, 0)
    }
}
