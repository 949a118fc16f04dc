/*
 * Persists JSON snapshots of session lists, teams and the current user, one file per CacheSlot in
 * the app cache directory. All slots share one Json that ignores unknown keys. Writes go through
 * the suspend save, which encodes on the IO dispatcher and replaces the target through a temp
 * file. The blocking save, write and read wrappers adapt this for non-suspending callers and for
 * lists. Load and save log errors instead of throwing, so callers get null or nothing. getInstance
 * hands out one instance per process.
 */
package com.renvoro.niateams.data

import android.content.Context
import android.util.Log
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class SessionCache(
    private val context: Context,
) {
    suspend fun <T> save(
        slot: CacheSlot,
        serializer: KSerializer<T>,
        value: T,
    ) {
        withContext(Dispatchers.IO) {
            try {
                val text = json.encodeToString(serializer, value)
                val file = fileFor(slot)
                // Write a sibling temp file first, then move it over the target.
                val tmp = File(file.parentFile, file.name + ".tmp")
                tmp.writeText(text, Charsets.UTF_8)
                // File.renameTo is platform dependent and may return false. In that case the copy
                // overwrites the target and the temp file is then removed.
                if (!tmp.renameTo(file)) {
                    tmp.copyTo(file, overwrite = true)
                    tmp.delete()
                }
                Log.d("CacheManager", "Saved ${slot.filename} (${text.length} bytes)")
            } catch (e: Throwable) {
                Log.w("CacheManager", "save failed for ${slot.filename}: ${e.message}")
            }
        }
    }

    private fun fileFor(slot: CacheSlot): File = File(context.cacheDir, slot.filename)

    /** The cached lists and the signed-in user, one file each under cacheDir. */
    enum class CacheSlot(val filename: String) {
        FOLLOWING_SESSIONS("following_sessions.json"),
        MINE_SESSIONS("mine_sessions.json"),
        TEAMS("teams.json"),
        CURRENT_USER("current_user.json"),
    }

    /** The cached value, or null when there is none or it cannot be read. */
    fun <T> load(slot: CacheSlot, serializer: KSerializer<T>): T? =
        try {
            // A missing file gives null without logging. An unreadable or mismatched file is
            // logged below and also gives null.
            fileFor(slot).takeIf { it.exists() }?.let { json.decodeFromString(serializer, it.readText(Charsets.UTF_8)) }
        } catch (e: Throwable) {
            Log.w("CacheManager", "load failed for ${slot.filename}: ${e.message}")
            null
        }

    /**
     * Wraps the element serializer in ListSerializer, so data stored with write must be read back
     * here with the same element type.
     */
    fun <T> read(slot: CacheSlot, serializer: KSerializer<T>): List<T>? = load(slot, ListSerializer(serializer))

    /** Writes before returning, so a load right after sees the value. */
    fun <T> save(value: T, slot: CacheSlot, serializer: KSerializer<T>) = runBlocking { save(slot, serializer, value) }

    fun <T> write(list: List<T>, slot: CacheSlot, serializer: KSerializer<T>) = save(list, slot, ListSerializer(serializer))

    fun remove(slot: CacheSlot) {
        // delete returns false when the file is absent, and that result is ignored, so removing an
        // empty slot does nothing.
        fileFor(slot).delete()
    }

    /**
     * Deletes the file of every slot, including the signed-in user.
     */
    fun clear() = CacheSlot.entries.forEach { remove(it) }

    companion object {
        @Volatile private var instance: SessionCache? = null

        fun getInstance(ctx: Context): SessionCache =
            instance ?: synchronized(this) {
                instance ?: SessionCache(ctx.applicationContext).also { instance = it }
            }

        private val json =
            Json {
                // Lets files that carry extra fields still decode into the current classes.
                ignoreUnknownKeys = true
            }
    }
}
