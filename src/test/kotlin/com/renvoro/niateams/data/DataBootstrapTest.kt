package com.renvoro.niateams.data

import cn.jpush.android.api.JPushInterface
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandInTest

@RunWith(RobolectricTestRunner::class)
class DataBootstrapTest : StandInTest() {
    /**
     * job is a private static field. Reflection lets each test cancel and reset it.
     */
    private val job = DataBootstrap::class.java.getDeclaredField("job").apply { isAccessible = true }

    /** As at the end of a process, the syncing stops. */
    @After
    fun stopSyncing() {
        (job.get(null) as Job?)?.cancel()
        // Cleared so the next test starts with no job, as a new process would.
        job.set(null, null)
    }

    @Test
    fun startFillsTheListFromTheCacheThenLoadsUserTeamsAndSendsThePushId() {
        signIn("bob")
        runBlocking { SessionStore.getInstance(ctx).loadFollowingSessions() }
        val following = SessionStore.getInstance(ctx).followingSessions.value.map { it.id }

        dropSingletons() // the app starts again
        JPushInterface.init(ctx)
        // Read after init, so this is the id that start is expected to send.
        val rid = JPushInterface.getRegistrationID(ctx)
        DataBootstrap.start(ctx)
        // Nothing else loads the followed sessions here: they come from the cache.
        waitUntil("list from the cache") { SessionStore.getInstance(ctx).followingSessions.value.map { it.id } == following }
        // Teams and the push id come from the network, after the cached list is shown.
        waitUntil("teams and push id") {
            SessionStore.getInstance(ctx).teams.value.map { it.id } == listOf("t_dev") &&
                synchronized(backend.state) { backend.state.pushTokens[rid] } == "u_bob"
        }
        assertEquals("u_bob", UserStore.getInstance(ctx).currentUserFlow.value?.userId)
    }
}
