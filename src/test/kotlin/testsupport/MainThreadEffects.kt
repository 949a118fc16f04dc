package testsupport

import androidx.test.espresso.IdlingRegistry
import androidx.test.espresso.IdlingResource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.rules.ExternalResource

/**
 * The dispatcher that a compose rule gives the screens' coroutines (LaunchedEffect, rememberCoroutineScope), so that
 * they go on on the main thread, as in the app. The rule's own default is unconfined: a coroutine went on on the
 * thread that resumed it (OkHttp's callback, a store's Dispatchers.IO) and changed the screen's state there while the
 * main thread composed. Here what resumes them is queued; it runs on the main thread when the test clock moves, or
 * when the test waits for idle (Espresso asks this resource), as the main looper runs what was posted to it.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class MainThreadEffects : ExternalResource(), IdlingResource {
    /**
     * Queues what it is given instead of running it in place.
     */
    val dispatcher = StandardTestDispatcher()

    override fun before() {
        IdlingRegistry.getInstance().register(this)
    }

    override fun after() {
        IdlingRegistry.getInstance().unregister(this)
    }

    override fun getName() = "MainThreadEffects"

    override fun isIdleNow(): Boolean {
        // Runs the queued tasks due at the current virtual time, but not delayed ones. It always
        // reports idle, so a wait never blocks on this resource.
        dispatcher.scheduler.runCurrent()
        return true
    }

    /**
     * Never called back, because the resource never reports busy.
     */
    override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) {}
}
