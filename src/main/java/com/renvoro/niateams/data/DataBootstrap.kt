package com.renvoro.niateams.data

import android.content.Context
import cn.jpush.android.api.JPushInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * The syncing that runs from app start: the lists are filled from the cache at once, and on each
 * login the signed-in user, the teams and this install's push id are fetched or sent.
 */
object DataBootstrap {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @Volatile private var job: Job? = null

    fun start(ctx: Context) {
        // Only the first call launches the sync; every later call returns at once.
        if (job != null) return
        val app = ctx.applicationContext
        job = scope.launch {
            val sessions = SessionStore.getInstance(app)
            // The cached lists load before waiting for a login, so they show even while signed
            // out.
            sessions.loadSessionLists()
            // The block runs for every true the flow emits, so each login fetches the profile and
            // teams again and sends the push id again.
            AuthManager.getInstance(app).loggedInFlow.filter { it }.collect {
                UserStore.getInstance(app).refreshProfile()
                sessions.loadTeams()
                PushTokenManager.getInstance(app).saveRegistrationId(JPushInterface.getRegistrationID(app))
            }
        }
    }
}
