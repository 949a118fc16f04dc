package com.renvoro.niateams.data

import android.content.Context
import android.util.Log
import app.ui.newsession.supportedModels
import kotlinx.coroutines.flow.asStateFlow

/**
 * Small in-memory cache of the model preset keys offered by the model picker.
 *
 * Starts from the hardcoded [supportedModels], is restored from shared preferences by
 * [bootstrap] and updated from the backend by [refresh].
 */
object ModelPresetsStore {
    /** Reactive view of the current picker keys. Collect from a coroutine to drive the
     * model picker. */
    private val keysState = kotlinx.coroutines.flow.MutableStateFlow(supportedModels)
    /**
     * Only bootstrap and refresh write this flow, and both leave the previous list in place when
     * the new one would be empty, so collectors never see an empty picker.
     */
    val models: kotlinx.coroutines.flow.StateFlow<List<String>> = keysState.asStateFlow()

    /** Serialises overlapping refresh() calls so they don't write the same prefs key
     * concurrently. */
    private val mutex = kotlinx.coroutines.sync.Mutex()

    private const val PREFS_NAME = "nia.model_presets.v1"
    private const val PREFS_KEY_LIST = "keys"
    private const val PREFS_KEY_FETCHED_AT = "fetched_at"

    private fun getPrefs(context: android.content.Context): android.content.SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @Volatile
    private var bootstrapped = false

    /** Loads the persisted keys once so the picker has data early. Idempotent. */
    fun bootstrap(context: android.content.Context) {
        if (bootstrapped) return
        // Double-checked with the @Volatile flag so the prefs read happens once even if several
        // threads call bootstrap together; the inner check catches the thread that lost the race.
        synchronized(ModelPresetsStore) {
            if (bootstrapped) return
            try {
                val prefs = getPrefs(context)
                val stored = prefs.getString(PREFS_KEY_LIST, null)
                if (!stored.isNullOrEmpty()) {
                    // Keys are persisted as one string joined by \u0001.
                    val keys = stored.split("\u0001").filter { it.isNotEmpty() }
                    if (keys.isNotEmpty()) {
                        keysState.value = keys
                    }
                }
            } catch (e: Exception) {
                Log.w("ModelPresetsStore", "bootstrap failed: ${e.message}")
            }
            // Set even after a failed read, so a corrupt or missing prefs entry is not retried and
            // the hardcoded list stays in use.
            bootstrapped = true
        }
    }

    suspend fun refresh(context: android.content.Context, api: com.renvoro.niateams.data.BackendApi) {
        // Restore from prefs before fetching so a later bootstrap call cannot overwrite fresh
        // backend keys with stale persisted ones.
        bootstrap(context)
        mutex.lock()
        try {
            val presets = api.getModelPresets()
            val active = presets.filter { !it.deprecated }.map { it.key }
            // An empty or all-deprecated response keeps the current keys and prefs untouched
            // rather than clearing the picker.
            if (active.isNotEmpty()) {
                keysState.value = active
                getPrefs(context).edit()
                    .putString(PREFS_KEY_LIST, active.joinToString("\u0001"))
                    .putLong(PREFS_KEY_FETCHED_AT, System.currentTimeMillis())
                    .apply()
            }
        } catch (e: Exception) {
            Log.w("ModelPresetsStore", "refresh failed: ${e.message}")
        } finally {
            mutex.unlock()
        }
    }
}
