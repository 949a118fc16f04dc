package com.renvoro.niateams.data

import android.content.Intent
import java.io.File
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StandInTest

@RunWith(RobolectricTestRunner::class)
class UpdateTest : StandInTest() {
    @Test
    fun aNewerVersionIsDownloadedFoundAndHandedToTheInstaller() {
        // The stub offers version 9711.
        val meta = runBlocking { UpdateChecker.check(ctx) }!!
        assertEquals(9711, meta.versionCode)
        // Nothing has been downloaded yet.
        assertNull(UpdateInstaller.findDownloadedFile(ctx, meta))

        val states = runBlocking { UpdateInstaller.downloadState(ctx, meta).toList() }
        assertEquals(UpdateInstaller.DownloadState.Status.SUCCESS, states.last().status)
        val apk = UpdateInstaller.findDownloadedFile(ctx, meta)!!
        // The file on disk matches the total size the download reported.
        assertEquals(states.last().totalBytes, apk.length())

        UpdateInstaller.installApk(ctx, apk)
        val install = shadowOf(ctx).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "application/vnd.android.package-archive", install.action to install.type)
        assertEquals("content://com.renvoro.niateams.updates/updates/nia-teams-9711.apk", install.data.toString())
        // The installer reads the APK through the content URI, so read permission must be granted
        // on the intent.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // A download cut off halfway is not taken for a finished one.
        File(apk.path).writeBytes(apk.readBytes().copyOf(apk.length().toInt() / 2))
        // The half-length file is rejected, not reported as the update.
        assertNull(UpdateInstaller.findDownloadedFile(ctx, meta))
    }
}
