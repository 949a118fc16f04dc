package filepreview

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ChatTest

/** The file preview: the file's page in the app's WebView with the NiaAndroid bridge, whose file links open files. */
@RunWith(RobolectricTestRunner::class)
class FilePreviewTest : ChatTest() {
    @Test
    fun theFilePageLoadsAndAFileLinkOfThePageOpensThatFile() {
        signIn("alice")
        var opened: Pair<String, String>? = null
        compose.setContent {
            FilePreviewScreen("t_dev", "docs/plan.md", onBack = {}, onNavigateFile = { team, path -> opened = team to path }, onNavigateSession = {})
        }
        compose.waitForIdle()
        assertEquals("https://app.example/f/t_dev/docs/plan.md", shadowPage.lastLoadedUrl)

        val team = "0123456789abcdef01234567"
        post("niaLink", """{"type":"file","url":"https://app.example/f/$team/docs/a.md"}""")
        compose.waitUntil(10_000) { opened != null }
        assertEquals(team to "docs/a.md", opened)
    }
}
