/*
 * Hands a finished WAV recording to RecordingQueue together with the attachments currently held in
 * attachmentData. If an attachment is still uploading or has failed, the user gets a toast and the
 * WAV file is deleted. Otherwise a snapshot of the attachments is queued with a completion
 * listener carrying the transcript cache and timeout. The attachment list is cleared only when the
 * queue accepts the item.
 */
package com.renvoro.niateams.ui.web

import android.content.Context
import android.widget.Toast
import app.transcript.TranscriptCache
import audio.recorder.WavRecordResult
import com.renvoro.niateams.data.AttachmentData
import com.renvoro.niateams.data.RecordingQueue
import com.renvoro.niateams.data.Session
import java.io.File

internal suspend fun uploadRecording(
    /** 附件区：附件列表 + 上传中/失败状态。 */
    attachmentData: AttachmentData,
    /** Toast 宿主，拒绝入队时提示用户。 */
    context: Context,
    /** 录音上传队列：把本地 WAV 和当前附件一起入队。 */
    recordingQueue: RecordingQueue,
    /** 当前会话：上传目标。 */
    session: Session,
    /** 一段录音的产物：WAV 路径 / 时长 / 起始时间戳。 */
    recordResult: WavRecordResult,
    /** 转写缓存，随完成回调一起入队。 */
    transcriptCache: TranscriptCache,
    /** 传给完成回调的等待时长。 */
    uploadTimeoutMs: Long,
) {
    // 附件仍在上传或有上传失败时拒绝入队，并删除这段录音
    if (attachmentData.isUploading()) {
        Toast.makeText(context, "附件还在上传，请稍候再松开", Toast.LENGTH_SHORT).show()
        // runCatching keeps an exception from the delete from blocking the early return;
        // File.delete reports an ordinary failure by returning false.
        runCatching { File(recordResult.wavPath).delete() }
        return
    }
    if (attachmentData.hasFailed()) {
        Toast.makeText(context, "有附件上传失败，请重试或移除", Toast.LENGTH_SHORT).show()
        runCatching { File(recordResult.wavPath).delete() }
        return
    }

    // 取当前附件的快照随录音一起入队
    val reference = attachmentData.items.toList()

    // Only the first element of the returned pair, the enqueue status, is read.
    val enqueueResult = recordingQueue.enqueue(
        sessionId = session.id,
        wavPath = recordResult.wavPath,
        durationMs = recordResult.durationMs,
        recordedAtMs = recordResult.recordedAtEpochMs,
        attachments = reference,
        completionListener = RecordingQueue.CompletionListener(
            transcriptCache = transcriptCache,
            timeoutMs = uploadTimeoutMs,
        ),
    ).first
    when (enqueueResult) {
        RecordingQueue.EnqueueResult.Ok -> {
            // 入队成功后清空已带走的附件
            if (reference.isNotEmpty()) attachmentData.clear()
        }
        // On QueueFull or FileMissing, the attachments are kept and the WAV file is not deleted
        // here.
        RecordingQueue.EnqueueResult.QueueFull -> {
            Toast.makeText(context, "队列已满（20 条），请等网络恢复", Toast.LENGTH_SHORT).show()
        }
        RecordingQueue.EnqueueResult.FileMissing -> {
            Toast.makeText(context, "录音文件丢失", Toast.LENGTH_SHORT).show()
        }
    }
}
