package com.renvoro.niateams.data

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandInTest

@RunWith(RobolectricTestRunner::class)
class AttachmentDataTest : StandInTest() {
    /**
     * Runs on the main looper; cancelled after each test so its uploads do not outlive the test.
     */
    private val scope = MainScope()
    /**
     * Created on first use, which comes after signIn in both tests.
     */
    private val attachments by lazy { AttachmentData(ctx, BackendApi.getInstance(ctx), scope) }

    @After
    fun endScreen() = scope.cancel()

    private fun file(name: String, write: (File) -> Unit): Uri = Uri.fromFile(File(ctx.cacheDir, name).also(write))

    /**
     * Backend files are keyed by the URL's last path segment; .second holds the stored bytes.
     */
    private fun uploadedBytes(url: String) = synchronized(backend.state) { backend.state.files.getValue(url.substringAfterLast('/')).second }

    @Test
    fun aPickedImageGetsAThumbnailAndIsUploadedForTheNewSession() {
        signIn("alice")
        attachments.setTeamId("t_design")
        val uri = file("photo.png") { f -> f.outputStream().use { Bitmap.createBitmap(960, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        attachments.addToPending(uri, "photo.png", "image/png")
        // The upload starts within addToPending, so the busy flag is already set.
        assertTrue(attachments.uploadBusy)
        waitUntil("upload") { !attachments.uploadBusy }

        val item = attachments.uploadItems.value.single()
        assertEquals(AttachmentData.UploadState.UPLOADED, item.status)
        // 960×480 gives a 240×120 thumbnail: both sides quartered, the 2:1 shape kept.
        assertEquals(240 to 120, item.thumbnail!!.width to item.thumbnail!!.height)
        val sent = attachments.attachmentIds.single()
        assertEquals("photo.png" to "image/png", sent.name to sent.mimeType)
        assertArrayEquals(File(uri.path!!).readBytes(), uploadedBytes(sent.url))
    }

    @Test
    fun aRejectedUploadIsRetriedAfterJoiningAndARemovedOneIsGone() {
        // bob has not joined s_review, so the first upload is rejected.
        signIn("bob")
        attachments.setSessionId("s_review")
        val notes = file("notes.txt") { it.writeText("议程：周五发布") }
        attachments.addToPending(notes, "notes.txt", "text/plain")
        waitUntil("upload") { !attachments.uploadBusy }
        assertTrue(attachments.hasFailed())
        assertTrue(attachments.uploadItems.value.single().error!!.contains("加入会话后可以发送消息"))
        // A rejected upload adds no attachment.
        assertEquals(listOf<Attachment>(), attachments.attachmentIds)

        runBlocking { BackendApi.getInstance(ctx).joinSession("s_review") }
        // The failed item keeps its id, so the retry reuses it.
        attachments.retryUpload(attachments.uploadItems.value.single().id)
        waitUntil("retry") { !attachments.uploadBusy }
        assertEquals("议程：周五发布", String(uploadedBytes(attachments.attachmentIds.single().url)))

        attachments.removeUpload(attachments.uploadItems.value.single().id)
        // Removing the only item leaves nothing pending.
        assertTrue(attachments.isEmpty)
    }
}
