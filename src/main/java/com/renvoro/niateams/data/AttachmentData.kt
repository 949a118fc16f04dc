package com.renvoro.niateams.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import com.renvoro.niateams.data.Attachment as SentAttachment
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The pending attachments of one composer: each item picked from a Uri is read, gets a 240 px
 * thumbnail when it is an image, and is uploaded at once (to the session's upload, or to the team's
 * while the session does not exist yet). The composer sends the uploaded ones; a failed one can be
 * retried or removed.
 */
class AttachmentData(private val context: Context, backend: BackendApi, private val scope: CoroutineScope) {

    enum class UploadState { UPLOADING, UPLOADED, ERROR }

    /** One pending item; [uploaded] is what the server gave back once it is UPLOADED. */
    data class Attachment(
        val id: String,
        val uri: Uri,
        val fileName: String,
        val mimeType: String,
        val bytes: ByteArray? = null,
        val thumbnail: Bitmap? = null,
        val status: UploadState = UploadState.UPLOADING,
        val error: String? = null,
        val uploaded: UploadedFile? = null,
    ) {
        val name: String get() = fileName
        val bitmap: Bitmap? get() = thumbnail
    }

    /** The upload that [UploadJob] runs, to the target this list was given. */
    inner class Uploads(private val backend: BackendApi) {
        suspend fun uploadFile(sessionHid: String, bytes: ByteArray, fileName: String, mimeType: String): UploadedFile =
            if (sessionId != null) backend.uploadSessionFile(sessionHid, bytes, fileName, mimeType)
            else backend.uploadTeamFile(sessionHid, bytes, fileName, mimeType)
    }

    val api = Uploads(backend)
    val pendingItems = MutableStateFlow<List<Attachment>>(emptyList())
    val uploadItems: StateFlow<List<Attachment>> get() = pendingItems

    /** The running upload of each item id; an UploadJob takes its id out when it ends. */
    val uploads: MutableMap<String, Job> = ConcurrentHashMap()

    @Volatile private var sessionId: String? = null
    @Volatile private var teamId: String? = null
    private val target: String? get() = sessionId ?: teamId

    fun setTeamId(teamId: String?) {
        this.teamId = teamId
    }

    fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

    val isEmpty: Boolean get() = pendingItems.value.isEmpty()
    val uploadBusy: Boolean get() = pendingItems.value.any { it.status == UploadState.UPLOADING }
    val uploadFailed: Boolean get() = pendingItems.value.any { it.status == UploadState.ERROR }
    fun isUploading(): Boolean = uploadBusy
    fun hasFailed(): Boolean = uploadFailed

    /** The uploaded items as a message or a new session sends them. */
    val attachmentIds: List<SentAttachment>
        get() = pendingItems.value.mapNotNull { it.uploaded }.map { SentAttachment(it.url, it.name, it.mimeType, it.size) }
    val items: List<SentAttachment> get() = attachmentIds

    fun addToPending(uri: Uri, fileName: String, mimeType: String) {
        val item = Attachment(UUID.randomUUID().toString(), uri, fileName, mimeType)
        pendingItems.update { it + item }
        start(item)
    }

    /** Puts the item picked again (an edited image) in the place of [id] and uploads it. */
    fun replacePending(id: String, uri: Uri, fileName: String, mimeType: String) {
        uploads.remove(id)?.cancel()
        val item = Attachment(UUID.randomUUID().toString(), uri, fileName, mimeType)
        pendingItems.update { list -> list.map { if (it.id == id) item else it } }
        start(item)
    }

    fun retryUpload(id: String) {
        val item = pendingItems.value.firstOrNull { it.id == id && it.status == UploadState.ERROR } ?: return
        updateState(id, UploadState.UPLOADING, null, null)
        start(item)
    }

    fun removeUpload(id: String) {
        uploads.remove(id)?.cancel()
        pendingItems.update { list -> list.filterNot { it.id == id } }
        keep()
    }

    fun remove(id: String) = removeUpload(id)

    /** The chat strip's second action: clears the item's error by uploading it again. */
    fun clear(id: String) = retryUpload(id)

    fun clear() {
        uploads.values.forEach { it.cancel() }
        uploads.clear()
        pendingItems.value = emptyList()
        target?.let { kept.remove(it) }
    }

    /**
     * Takes back the items that an earlier composer of the same target left unsent; one that can
     * no longer be read is dropped and named to [onRejected]. Gives the number taken back.
     */
    suspend fun restorePending(onRejected: (String, String) -> Unit): Int {
        val left = target?.let { kept.remove(it) }.orEmpty().filter { old -> pendingItems.value.none { it.id == old.id } }
        var restored = 0
        for (old in left) {
            if (old.status != UploadState.UPLOADED && readBytes(old.uri) == null) {
                onRejected(old.fileName, "无法读取")
                continue
            }
            val item = if (old.status == UploadState.UPLOADED) old else old.copy(status = UploadState.UPLOADING, error = null)
            pendingItems.update { it + item }
            if (item.status == UploadState.UPLOADING) start(item)
            restored++
        }
        keep()
        return restored
    }

    fun updateState(id: String, state: UploadState, message: String?, uploaded: UploadedFile?) {
        pendingItems.update { list ->
            list.map { if (it.id == id) it.copy(status = state, error = message, uploaded = uploaded) else it }
        }
        keep()
    }

    suspend fun readBytes(uri: Uri): ByteArray? = withContext(Dispatchers.IO) {
        try {
            context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
        } catch (e: Exception) {
            Log.w("PendingUploader", "read failed for $uri: ${e.message}")
            null
        }
    }

    /** The image scaled so that its longer side is at most [size] px; null when it is no image. */
    fun decodeThumbnail(bytes: ByteArray, size: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        val longer = maxOf(bounds.outWidth, bounds.outHeight)
        if (longer <= 0) return null
        var sample = 1
        while (longer / (sample * 2) >= size) sample *= 2
        val decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return null
        val scale = size.toFloat() / maxOf(decoded.width, decoded.height)
        if (scale >= 1f) return decoded
        return Bitmap.createScaledBitmap(decoded, maxOf(1, (decoded.width * scale).toInt()), maxOf(1, (decoded.height * scale).toInt()), true)
    }

    suspend fun decodeThumbnail(uri: Uri, size: Int): Bitmap? = readBytes(uri)?.let { decodeThumbnail(it, size) }

    /** Reads the item, makes its thumbnail, then uploads it. */
    private fun start(item: Attachment) {
        val job = scope.launch(start = CoroutineStart.LAZY) {
            val to = target
            if (to == null) {
                updateState(item.id, UploadState.ERROR, "未选择团队", null)
                uploads.remove(item.id)
                return@launch
            }
            val read = if (item.bytes != null) item else item.copy(bytes = readBytes(item.uri))
            if (read.bytes != null && item.mimeType.startsWith("image/") && item.thumbnail == null) {
                withContext(Dispatchers.Default) { ThumbnailUpdater(this@AttachmentData, read, read.bytes, item.uri).run() }
            }
            UploadJob(this@AttachmentData, read, to).run()
        }
        uploads[item.id] = job
        keep()
        job.start()
    }

    private fun keep() {
        val to = target ?: return
        kept[to] = pendingItems.value.map { it.copy(bytes = null) }
    }

    companion object {
        /** What each target's composer left unsent, for the next composer of that target (this process only). */
        private val kept = ConcurrentHashMap<String, List<Attachment>>()
    }
}
