package ui.web

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ui.main.NetworkBannerKt
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShrunkComposablesTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun readableNamedLambdaRendersItsLabel() {
        compose.setContent {
            // The lambda is invoked as the button's content, with the button's content scope as
            // its receiver.
            TextButton(onClick = {}) { CancelButtonLambda.INSTANCE.invoke(this, currentComposer, 0) }
        }
        // The lambda's label.
        compose.onNodeWithText("取消").assertExists()
    }

    @Test
    fun r8NamedComposableRendersItsLayout() {
        compose.setContent { Banner() }
        // The banner's connecting text.
        compose.onNodeWithText("正在连接...").assertExists()
    }

    @Test
    fun r8NamedLambdaInsideAComposableRendersTheBrowserMenu() {
        compose.setContent { Browser() }
        // The browser's menu opens from the 更多 button.
        compose.onNodeWithContentDescription("更多").performClick()
        // All three menu items have to be shown.
        for (item in listOf("刷新", "复制链接", "在系统浏览器打开")) compose.onNodeWithText(item).assertExists()
    }

    @Composable
    private fun Browser() = InAppBrowserKt.BrowserScreen("https://app.example/", {}, currentComposer, 0)

    @Composable
    private fun Banner() = NetworkBannerKt.NetworkBanner(null, currentComposer, 0, 1)
}
