package com.renvoro.niateams.data

import android.content.Context
import android.util.Log
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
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

    companion object {
        private val json =
            Json {
                ignoreUnknownKeys = true
            }
    }
}
