package testsupport

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import com.renvoro.niateams.MainActivity
import com.renvoro.niateams.data.AuthManager
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import stubs.backend.AppMeta
import stubs.backend.BackendStandIn
import stubs.backend.Session

/**
 * Base of the tests that go through the app's screens: MainActivity runs against the backend stand-in. Each test
 * starts as a new process would (TestNiaApp), signed in as [user] (null: logged out) before the activity starts. The
 * backend publishes the app's own version, so no forced update covers the app, unless [newerVersion] (then its seed's).
 * The screens' coroutines go on on the main thread, as in the app ([MainThreadEffects]).
 */
abstract class AppTest(private val user: String? = null, private val newerVersion: Boolean = false) {
    /**
     * A single dispatcher serves both the compose rule and the idling resource that runs it.
     */
    private val effects = MainThreadEffects()

    @OptIn(ExperimentalTestApi::class)
    val compose = createAndroidComposeRule(MainActivity::class.java, effects.dispatcher)

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(effects).around(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            if (!newerVersion) {
                val own = app.packageManager.getPackageInfo(app.packageName, 0)
                synchronized(backend.state) { backend.state.app = AppMeta(own.longVersionCode.toInt(), own.versionName.orEmpty()) }
            }
            if (user != null) {
                assertTrue(runBlocking { AuthManager.getInstance(app).loginWithPassword(user, "$user-pass") })
            }
        }
    }).around(compose)

    val backend: BackendStandIn get() = StandInTest.backend

    /** Waits until a node with [text] (or, with [tag], that test tag) is shown, and gives it. */
    fun await(text: String? = null, tag: String? = null): SemanticsNodeInteraction {
        // tag wins when both are given. With neither given, text!! throws.
        val matcher = if (tag != null) hasTestTag(tag) else hasText(text!!)
        compose.waitUntil(10_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
        return compose.onNode(matcher)
    }

    /** Adds [count] sessions of bob's in t_dev (s_old0, s_old1, …), a minute apart and older than the seed's. */
    fun addOlderSessions(count: Int) = synchronized(backend.state) {
        repeat(count) { i ->
            val at = Instant.parse("2025-05-01T00:00:00Z").plusSeconds(60L * i).toString()
            backend.state.sessions["s_old$i"] = Session("s_old$i", "t_dev", "旧会话 $i", createdBy = "u_bob", createdAt = at, updatedAt = at)
        }
    }

    /** Waits until [done] holds, running the app meanwhile. */
    fun awaitThat(done: () -> Boolean) = compose.waitUntil(10_000) { done() }

    /**
     * One backend runs for the whole class and is shared with StandInTest.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() = StandInTest.startBackend()

        @AfterClass @JvmStatic
        fun stopBackend() = StandInTest.stopBackend()
    }
}
