package app

import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JwtUtilsTest {
    private fun part(json: String) =
        Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

    @Test
    fun readsTheUidClaimOfTheMiddlePart() {
        // ".sig" is not a real signature, so the uid is read without checking it.
        val token = part("""{"alg":"HS256"}""") + "." + part("""{"uid":"u-42","n":"测试~?"}""") + ".sig"
        assertEquals("u-42", JwtUtils.extractUid(token))
    }

    @Test
    fun tokensWithoutThreePartsOrUidGiveNull() {
        assertNull(JwtUtils.extractUid("a.b"))
        // A payload with only "sub" has no uid, and the result is null.
        assertNull(JwtUtils.extractUid(part("{}") + "." + part("""{"sub":"x"}""") + ".s"))
        // '%' is outside the Base64 alphabet. The undecodable part gives null instead of an
        // exception.
        assertNull(JwtUtils.extractUid("a.%%%.c"))
        assertNull(JwtUtils.extractUid(null))
    }
}
