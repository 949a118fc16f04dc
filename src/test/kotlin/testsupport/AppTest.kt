package testsupport

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import com.renvoro.niateams.MainActivity
import com.renvoro.niateams.data.AuthManager
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import stubs.backend.BackendStandIn

/**
 * Base of the tests that go through the app's screens: MainActivity runs against the backend stand-in. Each test
 * starts as a new process would (TestNiaApp), signed in as [user] (null: logged out) before the activity starts.
 */
abstract class AppTest(private val user: String? = null) {
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            if (user != null) {
                val app = ApplicationProvider.getApplicationContext<android.app.Application>()
                assertTrue(runBlocking { AuthManager.getInstance(app).loginWithPassword(user, "$user-pass") })
            }
        }
    }).around(compose)

    val backend: BackendStandIn get() = StandInTest.backend

    /** Waits until a node with [text] (or, with [tag], that test tag) is shown, and gives it. */
    fun await(text: String? = null, tag: String? = null): SemanticsNodeInteraction {
        val matcher = if (tag != null) hasTestTag(tag) else hasText(text!!)
        compose.waitUntil(10_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
        return compose.onNode(matcher)
    }

    /** Waits until [done] holds, running the app meanwhile. */
    fun awaitThat(done: () -> Boolean) = compose.waitUntil(10_000) { done() }

    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() = StandInTest.startBackend()

        @AfterClass @JvmStatic
        fun stopBackend() = StandInTest.stopBackend()
    }
}
