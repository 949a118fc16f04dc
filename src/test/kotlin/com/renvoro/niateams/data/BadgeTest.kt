package com.renvoro.niateams.data

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StandInTest

/**
 * The launcher and its badge receiver must be registered before BadgeManager is first obtained, so
 * installLauncher runs before sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class BadgeTest : StandInTest() {
    /** A launcher that takes badge broadcasts, and the app's own launcher entry. */
    private fun installLauncher() {
        val pm = shadowOf(ctx.packageManager)
        val entry = ComponentName(ctx.packageName, "${ctx.packageName}.Launcher")
        pm.addActivityIfNotPresent(entry)
        pm.addIntentFilterForActivity(entry, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val badges = ComponentName("launcher.example", "launcher.example.BadgeReceiver")
        pm.addReceiverIfNotPresent(badges)
        pm.addIntentFilterForReceiver(badges, IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"))
    }

    /**
     * The count from the latest badge broadcast. -1 means that broadcast had no badge_count extra,
     * and null means no badge broadcast has been sent yet.
     */
    private fun launcherBadge() = shadowOf(ctx).broadcastIntents
        .lastOrNull { it.action == "android.intent.action.BADGE_COUNT_UPDATE" }?.getIntExtra("badge_count", -1)

    @Test
    fun countsUnreadAndMentionsAndBadgesTheLauncher() {
        installLauncher()
        signIn("alice")
        val badges = BadgeManager.obtain(ctx)
        val store = SessionStore.getInstance(ctx)
        runBlocking { store.loadFollowingSessions() }
        // The badge already shows 1 while unread is 0, so the badge counts more than unread
        // mentions.
        waitUntil("unread count") { badges.badgeCountFlow.value == 1 }
        assertEquals(0, badges.unreadCountFlow.value)

        val socket = WebSocketClient.getInstance(ctx)
        socket.connect()
        waitUntil("auth_ok") { socket.connected.value }
        // backend.state is also touched by the stub server's threads, so every read or write holds
        // its lock.
        synchronized(backend.state) {
            backend.state.post(backend.state.sessions.getValue("s_review"), backend.state.users.getValue("u_bob"), "@Alice 看下配色", null, null, null)
        }
        waitUntil("mention count") { badges.unreadCountFlow.value == 1 }
        waitUntil("launcher badge") { launcherBadge() == 1 }
        // The mention raises unread from 0 to 1 and the badge from 1 to 2.
        assertEquals(2, badges.badgeCountFlow.value)
        socket.disconnect()

        AuthManager.getInstance(ctx).logout()
        // Logout must send an explicit zero to the launcher.
        waitUntil("badge cleared") { launcherBadge() == 0 }
    }
}
