package com.renvoro.niateams

import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import stubs.keystore.AndroidKeyStoreStandIn
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import testsupport.StandInTest

/**
 * NiaApp as the tests and the start command run it (Robolectric takes Test<name> for the manifest's application):
 * before NiaApp's own start, this host gets what a new process on a device has, though the tests share one JVM. The
 * keystore stand-in is installed, the app's singletons and its syncing from an earlier test are gone, and
 * ProcessLifecycleOwner starts over with this app's activities (on a device androidx.startup's provider attaches it).
 * Compose's main-thread dispatcher lives for the whole JVM, while Robolectric empties the main looper between tests: a
 * dispatch that an earlier test left queued would never run, and snapshot changes would stop being applied. As in a
 * new process, nothing is scheduled, and the work it holds is posted again.
 */
class TestNiaApp : NiaApp() {
    override fun onCreate() {
        // Installed first, before anything in the app's start can reach the keystore.
        AndroidKeyStoreStandIn.install()
        StandInTest.dropSingletons()
        // Restarted before super.onCreate, so the app's observers register on the new registry.
        restartProcessLifecycle()
        restartComposeDispatcher()
        super.onCreate()
    }

    private fun restartComposeDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach {
            // Clearing both flags makes the dispatcher treat nothing as scheduled, so the next
            // dispatch posts to the current main looper.
            AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
        // An empty task is enough: dispatching it schedules a fresh pass that also runs what was
        // queued before.
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
    }

    private fun restartProcessLifecycle() {
        val owner = ProcessLifecycleOwner.get()
        val type = ProcessLifecycleOwner::class.java
        // Zero counters with pause and stop marked sent match a process with no activity started;
        // a new registry drops an earlier test's observers.
        fun set(name: String, value: Any) = type.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        set("startedCounter", 0)
        set("resumedCounter", 0)
        set("pauseSent", true)
        set("stopSent", true)
        set("registry", LifecycleRegistry(owner))
        // The name carries Kotlin's internal-name suffix for the lifecycle-process module and
        // breaks if the library renames it.
        type.getDeclaredMethod("attach\$lifecycle_process_release", android.content.Context::class.java).invoke(owner, this)
    }
}
