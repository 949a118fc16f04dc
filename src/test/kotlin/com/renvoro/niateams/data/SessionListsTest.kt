package com.renvoro.niateams.data

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandInTest

@RunWith(RobolectricTestRunner::class)
class SessionListsTest : StandInTest() {
    private val store get() = SessionStore.getInstance(ctx)

    @Test
    fun followedSessionsCarryPinsAndPrefillTheNextStart() {
        signIn("alice")
        runBlocking { store.loadFollowingSessions() }
        val following = store.followingSessions.value
        assertEquals(setOf("s_report", "s_review", "s_notes"), following.map { it.id }.toSet())
        // Of the three followed sessions, only s_report is pinned for Alice.
        assertEquals(listOf("s_report"), following.filter { it.isPinned == true }.map { it.id })
        // Loaded here so the teams are cached for the next start as well.
        runBlocking { store.loadTeams() }

        dropSingletons() // the app starts again, before the network answers
        runBlocking { store.loadSessionLists() }
        // The order must match exactly, not just the set of ids.
        assertEquals(following.map { it.id }, store.followingSessions.value.map { it.id })
        assertEquals(listOf("t_dev", "t_design"), store.teams.value.map { it.id })
    }

    @Test
    fun pendingCardCounts() {
        signIn("alice")
        runBlocking { store.loadPendingCardCounts() }
        assertEquals(mapOf("s_report" to 2), store.pendingCardCounts.value)
    }

    @Test
    fun teamsAndTheirMembersProfiles() {
        signIn("bob")
        runBlocking { store.loadTeams() }
        assertEquals(listOf("t_dev"), store.teams.value.map { it.id })
        val profiles = UserStore.getInstance(ctx).profilesFlow
        // The member profiles arrive after loadTeams returns.
        waitUntil("member profiles") { profiles.value["u_alice"]?.bio != null }
        assertEquals("Alice", profiles.value["u_alice"]?.name)
        assertTrue(store.teams.value.single().members.any { it.userId == "u_alice" && it.role == "owner" })
    }
}
