// Stand-in for the device's ADB key manager (the key that the device bridge pairs with adbd), which
// needs a real device: it makes an RSA key pair once, keeps it in the app's files, and derives from
// the public key a stable fingerprint in the "AA:BB:…" (MD5) form that Android shows for ADB keys.
package adb

import android.content.Context
import java.io.File
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.util.Base64

class AdbManager private constructor(private val dir: File) {
    private val publicKey: ByteArray by lazy {
        val pub = File(dir, "adbkey.pub")
        if (!pub.isFile) {
            val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
            dir.mkdirs()
            File(dir, "adbkey").writeText(Base64.getEncoder().encodeToString(pair.private.encoded))
            pub.writeText(Base64.getEncoder().encodeToString(pair.public.encoded))
        }
        Base64.getDecoder().decode(pub.readText().trim())
    }

    fun getPubkeyFingerprint(): String =
        MessageDigest.getInstance("MD5").digest(publicKey).joinToString(":") { "%02X".format(it) }

    companion object {
        @Volatile private var instance: AdbManager? = null

        fun getInstance(ctx: Context): AdbManager = instance ?: synchronized(this) {
            instance ?: AdbManager(File(ctx.applicationContext.filesDir, "adb")).also { instance = it }
        }
    }
}
