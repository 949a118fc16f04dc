/*
 * Decodes a 240-size thumbnail for one attachment, from its bytes when present and otherwise from
 * its uri, and stores the bitmap on the pendingItems entry with the same id.
 */
package com.renvoro.niateams.data

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import kotlinx.coroutines.flow.update

/**
 * Decodes an attachment thumbnail and sets it on the matching item of
 * [AttachmentData.pendingItems] atomically.
 */
internal class ThumbnailUpdater(
    private val attachments: AttachmentData,
    private val item: AttachmentData.Attachment,
    private val bytes: ByteArray?,
    private val uri: Uri?
) {
    suspend fun run() {
        val bmp: Bitmap? = try {
            if (bytes != null) attachments.decodeThumbnail(bytes, 240)
            else attachments.decodeThumbnail(uri!!, 240)
        } catch (e: Throwable) {
            // A failed decode, including a null uri when bytes are absent, is only logged, and
            // pendingItems is left unchanged.
            Log.w("PendingUploader", "thumbnail decode failed for ${item.fileName}: ${e.message}")
            null
        }
        if (bmp != null) {
            attachments.pendingItems.update { items ->
                items.map { if (it.id == item.id) it.copy(thumbnail = bmp) else it }
            }
        }
    }
}
