package oss.upload

import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandInTest

@RunWith(RobolectricTestRunner::class)
class OssDirectUploaderTest : StandInTest() {
    @Test
    fun signsThenPutsTheFileAndGivesItsFinalUrl() {
        // 70,000 bytes with values cycling through 0..250. A shifted or dropped chunk would show
        // in the comparison.
        val bytes = ByteArray(70_000) { (it % 251).toByte() }
        val up = runBlocking {
            OssDirectUploader.uploadFile(bytes, "clip.wav", "audio/wav", "voice", "s_report", "https://uploads.example", backend.token("alice"), "NiaTeams-test")
        }
        assertEquals(listOf("clip.wav", "audio/wav", "70000"), listOf(up.name, up.mimeType, up.size.toString()))
        // Fetches the final URL as any client would. The served bytes must match the uploaded ones
        // exactly.
        val served = OkHttpClient().newCall(Request.Builder().url(up.url).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(bytes, served)
    }
}
