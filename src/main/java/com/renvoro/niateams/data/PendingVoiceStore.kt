/*
 * Keeps each session's queued voice recordings as one JSON array per key in private
 * SharedPreferences. Reads go through loadSession, which decodes the array and deletes an entry it
 * cannot parse. Upsert and remove load the list, change it in memory and pass it to writeSession,
 * which rewrites the whole array or removes the key when the list is empty. loadAll scans every
 * queue-prefixed key and merges the records. Upsert and remove hold the shared lock across their
 * read and write, while writeSession takes no lock itself.
 */
package com.renvoro.niateams.data

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * SharedPreferences + JSON on-disk store for voice flows.
 *
 * Storage keys:
 *   - `queue_<sessionId>` → JSON array of [Record]s for that session.
 *     Every write replaces the whole array for the session; an empty
 *     list removes the key.
 *
 * Each operation is synchronized on a single lock.
 */
object PendingVoiceStore {
    private const val TAG = "PendingVoiceStore"
    private const val PREFS_NAME = "nia_pending_voice_v2"
    private const val QUEUE_PREFIX = "queue_"
    private val lock = Any()
    /**
     * Unknown fields in stored JSON are ignored on decode, and fields left at their defaults
     * (retryCount 0, empty attachments, null lastError) are left out when encoding.
     */
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = false; explicitNulls = false }

    /**
     * One queued voice recording of a session.
     */
    @Serializable
    data class Record(
        val id: String,
        val sessionId: String,
        val wavPath: String,
        val durationMs: Long,
        val state: String,
        val createdAt: Long,
        val recordedAtEpochMs: Long,
        val attachments: List<Attachment> = emptyList(),
        val retryCount: Int = 0,
        val lastError: String? = null
    )

    // ── Queue API ─────

    /** Unreadable stored data is dropped and an empty list returned. */
    fun loadSession(context: Context, sessionId: String): List<Record> {
        /**
         * A blank session id returns an empty list without touching storage.
         */
        if (sessionId.isBlank()) return emptyList()
        synchronized(lock) {
            val raw = prefs(context).getString(queueKey(sessionId), null) ?: return emptyList()
            return runCatching { json.decodeFromString(ListSerializer(Record.serializer()), raw) }
                .onFailure {
                    Log.w(TAG, "load(sessionId=$sessionId) parse failed: ${it.message}; clearing")
                    // Removing the bad entry means the next load starts from an empty queue
                    // instead of failing again.
                    prefs(context).edit().remove(queueKey(sessionId)).apply()
                }
                .getOrDefault(emptyList())
        }
    }

    fun upsert(context: Context, record: Record) {
        synchronized(lock) {
            // The nested synchronized in loadSession does not deadlock, because JVM monitors are
            // reentrant.
            val current = loadSession(context, record.sessionId).toMutableList()
            val idx = current.indexOfFirst { it.id == record.id }
            // An existing id is replaced in place, keeping its position, and a new id is appended
            // at the end.
            if (idx >= 0) current[idx] = record else current.add(record)
            writeSession(context, record.sessionId, current)
        }
    }

    fun remove(context: Context, sessionId: String, id: String) {
        synchronized(lock) {
            val current = loadSession(context, sessionId)
            val filtered = current.filterNot { it.id == id }
            // When no record has the id, for example 3 records in and 3 out, nothing is written.
            if (filtered.size != current.size) {
                writeSession(context, sessionId, filtered)
            }
        }
    }

    fun loadAll(context: Context): List<Record> {
        synchronized(lock) {
            val out = mutableListOf<Record>()
            for ((k, v) in prefs(context).all) {
                // Keys without the queue prefix and non-string values are skipped. Unlike
                // loadSession, entries that fail to parse are only logged and stay stored.
                if (!k.startsWith(QUEUE_PREFIX) || v !is String) continue
                runCatching { json.decodeFromString(ListSerializer(Record.serializer()), v) }
                    .onSuccess { out += it }
                    .onFailure { Log.w(TAG, "loadAll: parse $k failed: ${it.message}") }
            }
            return out
        }
    }

    fun writeSession(context: Context, sessionId: String, records: List<Record>) {
        val ed = prefs(context).edit()
        if (records.isEmpty()) {
            ed.remove(queueKey(sessionId))
        } else {
            ed.putString(queueKey(sessionId), json.encodeToString(ListSerializer(Record.serializer()), records))
        }
        // apply() writes to disk asynchronously.
        ed.apply()
    }

    /**
     * For example, session "abc" maps to the key "queue_abc".
     */
    fun queueKey(sessionId: String) = "$QUEUE_PREFIX$sessionId"

    fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}
