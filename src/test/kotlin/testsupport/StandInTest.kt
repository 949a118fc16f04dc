package testsupport

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.SecureStore
import app.speech.VoiceCredentialsStore
import com.renvoro.niateams.data.AuthManager
import com.renvoro.niateams.data.BackendApi
import com.renvoro.niateams.data.BadgeManager
import com.renvoro.niateams.data.DataBootstrap
import com.renvoro.niateams.data.PushTokenManager
import com.renvoro.niateams.data.SessionCache
import com.renvoro.niateams.data.SessionStore
import com.renvoro.niateams.data.UserStore
import com.renvoro.niateams.data.WebSocketClient
import com.renvoro.niateams.devicebridge.relay.DeviceCredentialsStore
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.keystore.AndroidKeyStoreStandIn

/**
 * Base of the data-layer tests: the backend stand-in runs for the test class, the app's hosts point
 * at it, the keystore stand-in is installed, and each test starts as a new app process would (the
 * stores' singletons are dropped so they bind this test's Application).
 */
abstract class StandInTest {
    val ctx: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun newProcess() {
        AndroidKeyStoreStandIn.install()
        dropSingletons()
    }

    /** Signs in through the app's password login. */
    fun signIn(username: String) {
        assertTrue(runBlocking { AuthManager.getInstance(ctx).loginWithPassword(username, "$username-pass") })
    }

    /** Runs the main looper (and its delays) until [done] holds. */
    fun waitUntil(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    companion object {
        lateinit var backend: BackendStandIn

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = BackendStandIn()
            backend.start(0)
            backend.pointHosts()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()

        fun dropSingletons() {
            listOf(AuthManager::class.java, UserStore::class.java, SessionStore::class.java, BackendApi::class.java,
                PushTokenManager::class.java, WebSocketClient::class.java, SessionCache::class.java, VoiceCredentialsStore::class.java)
                .forEach { drop(it, "instance") }
            drop(BadgeManager::class.java, "INSTANCE")
            drop(DeviceCredentialsStore::class.java, "cached")
            WeChatDevice.newProcess()
            SecureStore.prefs = null
            // The app's syncing from its start (NiaApp) stops with the process, so the next start begins it again.
            DataBootstrap::class.java.getDeclaredField("job").apply { isAccessible = true }.run {
                (get(null) as Job?)?.cancel()
                set(null, null)
            }
        }

        /** Drops one singleton; as at the end of a process, the work still running in its coroutine scopes stops. */
        fun drop(type: Class<*>, field: String) {
            val slot = type.getDeclaredField(field).apply { isAccessible = true }
            val old = slot.get(null) ?: return
            type.declaredFields.filter { CoroutineScope::class.java.isAssignableFrom(it.type) }
                .forEach { (it.apply { isAccessible = true }.get(old) as CoroutineScope).cancel() }
            slot.set(null, null)
        }
    }
}
