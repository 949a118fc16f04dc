package testsupport

import android.os.Looper
import android.os.MessageQueue
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.SemanticsMatcher
import com.renvoro.niateams.data.Session
import com.renvoro.niateams.data.SessionStore
import com.renvoro.niateams.ui.web.WebEmbedScreen
import app.webcache.WebViewPool
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/**
 * Base of the chat screen's tests: a signed-in user opens a session's chat screen against the backend stand-in. The
 * web page itself loads nothing here; [page] is the WebView the screen set up, and [post] plays the page's messages.
 */
abstract class ChatTest : StandInTest() {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    var backs = 0
    var newSessions = 0

    /** No warm WebView is left from an earlier test. */
    @Before
    fun emptyPool() = WebViewPool.discard()

    /** Signs [user] in and opens [sessionId] as a tap in the session list does. */
    fun open(user: String, sessionId: String) {
        signIn(user)
        val store = SessionStore.getInstance(ctx)
        // The followed list is loaded first, so the session comes from it as a tap does. It is
        // fetched only when it is not followed.
        runBlocking { store.loadFollowingSessions() }
        val session: Session = store.followingSessions.value.firstOrNull { it.id == sessionId } ?: runBlocking { store.fetchSession(sessionId) }
        compose.setContent { WebEmbedScreen(session, onBack = { backs++ }, onNewSession = { newSessions++ }) }
        compose.waitForIdle()
    }

    /** The chat page's WebView. */
    val page: WebView get() = webViews().first()

    fun webViews(root: View = compose.activity.window.decorView): List<WebView> = when (root) {
        is WebView -> listOf(root)
        is ViewGroup -> (0 until root.childCount).flatMap { webViews(root.getChildAt(it)) }
        else -> listOf()
    }

    val shadowPage: ShadowWebView get() = shadowOf(page)

    /** The page posts [message] with [payload] to the app's bridge. */
    fun post(message: String, payload: String = "") {
        val bridge = shadowPage.getJavascriptInterface("NiaAndroid")
        bridge.javaClass.getMethod(message, String::class.java).invoke(bridge, payload)
        // The screen handles the message before the test goes on.
        compose.waitForIdle()
    }

    /** Waits until a node with [text] (or that content description) is shown, and gives it. */
    fun await(text: String? = null, description: String? = null, substring: Boolean = false): SemanticsNodeInteraction {
        val matcher: SemanticsMatcher = if (description != null) hasContentDescription(description) else hasText(text!!, substring)
        // Searches the unmerged tree, so texts inside merged nodes such as buttons match. The
        // first match is given.
        compose.waitUntil(10_000) { compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        return compose.onAllNodes(matcher, useUnmergedTree = true)[0]
    }

    /** The main thread goes idle: its idle handlers run as Android runs them (Robolectric's looper does not). */
    fun mainThreadIdle() {
        val queue = Looper.getMainLooper().queue
        // mIdleHandlers is a private field of MessageQueue, reached by reflection.
        val handlers = MessageQueue::class.java.getDeclaredField("mIdleHandlers").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (handlers.get(queue) as List<MessageQueue.IdleHandler>).toList().forEach { if (!it.queueIdle()) queue.removeIdleHandler(it) }
    }

    /** The stand-in's session [id], read under its lock. */
    fun <T> stored(id: String, read: (stubs.backend.Session) -> T) = synchronized(backend.state) { read(backend.state.sessions.getValue(id)) }
}
