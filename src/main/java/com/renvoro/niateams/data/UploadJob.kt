/*
 * Uploads one attachment to the session given by target and records the result through
 * updateState: UPLOADED with the returned metadata, or ERROR with a message when bytes are missing
 * or the upload throws.
 */
package com.renvoro.niateams.data

import android.util.Log
import java.util.concurrent.CancellationException

/**
 * One-shot upload job for an attachment item. Reads bytes from the resolved [AttachmentData.Attachment],
 * uploads to the given session target, and updates the item's state + uploaded metadata.
 */
internal class UploadJob(
    private val attachments: AttachmentData,
    private val item: AttachmentData.Attachment,
    private val target: String
) {
    suspend fun run() {
        try {
            // In-memory bytes take precedence, and readBytes on the uri is only tried when the
            // item has none.
            val bytes = item.bytes ?: attachments.readBytes(item.uri)
            if (bytes == null) {
                attachments.updateState(item.id, AttachmentData.UploadState.ERROR, "文件数据缺失", null)
                return
            }

            val uploaded = attachments.api.uploadFile(
                sessionHid = target,
                bytes = bytes,
                fileName = item.fileName,
                mimeType = item.mimeType
            )

            attachments.updateState(item.id, AttachmentData.UploadState.UPLOADED, null, uploaded)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being marked ERROR by the
            // branch below.
            throw e
        } catch (e: Throwable) {
            Log.w("PendingUploader", "upload failed for ${item.fileName}: ${e.message}")
            attachments.updateState(item.id, AttachmentData.UploadState.ERROR, e.message ?: "上传失败", null)
        } finally {
            // Runs on every exit path, including the early return and cancellation.
            attachments.uploads.remove(item.id)
        }
    }
}
