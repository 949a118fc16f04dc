package com.renvoro.niateams.data

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandInTest

@RunWith(RobolectricTestRunner::class)
class UserStoreTest : StandInTest() {
    private val users get() = UserStore.getInstance(ctx)

    @Test
    fun refreshProfileLoadsTheCurrentUser() {
        signIn("bob")
        // Changed on the server after sign-in, so only a refresh can pick it up.
        synchronized(backend.state) { backend.state.users.getValue("u_bob").bio = "移动端开发" }
        runBlocking { users.refreshProfile() }
        assertEquals("移动端开发", users.currentUserFlow.value?.bio)
        // The refresh updates both the current user and the shared profile map.
        assertEquals("移动端开发", users.profilesFlow.value["u_bob"]?.bio)
    }

    @Test
    fun prefetchLoadsEveryBatchOfIds() {
        signIn("bob")
        // 120 ids go out as batches of 50, 50 and 20; the two real users sit in the second and third.
        val ids = (0 until 120).map { "u_missing$it" }.toMutableList()
        ids[70] = "u_alice"
        ids[110] = "u_bob"
        // Returns without waiting, so the profiles are awaited below.
        users.prefetchProfiles(ids)
        waitUntil("profiles of both batches") { users.profilesFlow.value.keys.containsAll(listOf("u_alice", "u_bob")) }
        assertEquals("Alice", users.profilesFlow.value["u_alice"]?.name)
        assertEquals("产品负责人", users.profilesFlow.value["u_alice"]?.bio)
        // Unknown ids get no entry at all.
        assertNull(users.profilesFlow.value["u_missing0"])
    }
}
