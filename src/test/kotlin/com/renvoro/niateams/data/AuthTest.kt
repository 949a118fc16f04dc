package com.renvoro.niateams.data

import app.SecureStore
import app.SentryClient
import io.sentry.Sentry
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandInTest

@RunWith(RobolectricTestRunner::class)
class AuthTest : StandInTest() {
    /**
     * A getter, not a stored value, so after dropSingletons the test reaches the new instance.
     */
    private val auth get() = AuthManager.getInstance(ctx)
    private fun token() = SecureStore.read(ctx, "auth-token")

    @Test
    fun passwordLoginStoresTokenAndLoadsCurrentUser() {
        assertFalse(runBlocking { auth.loginWithPassword("alice", "wrong") })
        assertEquals("用户名或密码错误", auth.errorMessageFlow.value)
        assertNull(token())

        // Surrounding spaces in the username must not stop the login.
        assertTrue(runBlocking { auth.loginWithPassword(" alice ", "alice-pass") })
        assertTrue(auth.loggedInFlow.value)
        // verify yields the user id first; the stored token must be one the backend issued for
        // alice.
        assertEquals("u_alice", synchronized(backend.state) { backend.state.verify(token())?.first })
        assertEquals("Alice", UserStore.getInstance(ctx).currentUserFlow.value?.name)
    }

    @Test
    fun restoreAtStartHydratesUserAndRegistersPushToken() {
        signIn("bob")
        PushTokenManager.getInstance(ctx).saveRegistrationId("rid-bob")
        waitUntil("push token registered") { synchronized(backend.state) { backend.state.pushTokens["rid-bob"] } == "u_bob" }
        // Cleared so the later wait proves restoreSession registers the token again.
        synchronized(backend.state) { backend.state.pushTokens.clear() }

        dropSingletons() // the app starts again
        // Logged in right after the restart, before restoreSession runs, from the stored token
        // alone.
        assertTrue(auth.loggedInFlow.value)
        waitUntil("cached user") { UserStore.getInstance(ctx).currentUserFlow.value?.userId == "u_bob" }
        auth.restoreSession()
        waitUntil("push token flushed") { synchronized(backend.state) { backend.state.pushTokens["rid-bob"] } == "u_bob" }
    }

    @Test
    fun logoutClearsTokenCacheAndPushToken() {
        signIn("alice")
        PushTokenManager.getInstance(ctx).saveRegistrationId("rid-alice")
        waitUntil("push token registered") { synchronized(backend.state) { backend.state.pushTokens["rid-alice"] } != null }
        runBlocking { SessionStore.getInstance(ctx).loadFollowingSessions() }
        // The cache file exists before logout, so the later check shows logout deleted it.
        assertTrue(File(ctx.cacheDir, "following_sessions.json").exists())

        auth.logout()
        assertNull(token())
        assertFalse(auth.loggedInFlow.value)
        assertNull(UserStore.getInstance(ctx).currentUserFlow.value)
        // Every cache slot's file must be gone, not only the following list.
        assertTrue(SessionCache.CacheSlot.entries.none { File(ctx.cacheDir, it.filename).exists() })
        waitUntil("push token unregistered") { synchronized(backend.state) { "rid-alice" !in backend.state.pushTokens } }
    }

    @Test
    fun rejectedTokenLogsOut() {
        signIn("alice")
        // The backend rejects this token, so the load must log the user out.
        SecureStore.save(ctx, "auth-token", "not-a-token")
        runBlocking { SessionStore.getInstance(ctx).loadFollowingSessions() }
        assertNull(token())
        assertFalse(auth.loggedInFlow.value)
        assertNull(UserStore.getInstance(ctx).currentUserFlow.value)
    }

    @Test
    fun refreshedTokenReplacesStoredOne() {
        // 6 × 86400 + 3600 = 522000 seconds old; refreshProfile must swap it for a new token.
        val old = backend.token("bob", issuedSecondsAgo = 6 * 86_400L + 3_600L)
        SecureStore.save(ctx, "auth-token", old)
        runBlocking { UserStore.getInstance(ctx).refreshProfile() }
        assertEquals("Bob", UserStore.getInstance(ctx).currentUserFlow.value?.name)
        val fresh = token()
        assertNotEquals(old, fresh)
        assertNotNull(synchronized(backend.state) { backend.state.verify(fresh) })
    }

    @Test
    fun sentryStaysOffWithoutDsn() {
        // No DSN is configured here, so Sentry must stay disabled.
        SentryClient.start(ctx)
        assertFalse(Sentry.isEnabled())
    }
}
