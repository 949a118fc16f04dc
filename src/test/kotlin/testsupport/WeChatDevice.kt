package testsupport

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.Signature
import com.renvoro.niateams.data.WeChatBridge
import org.robolectric.Shadows.shadowOf

/** WeChat on the Robolectric device, which has none. */
object WeChatDevice {
    /** Drops the app's OpenSDK link, as a new process starts without one. */
    fun newProcess() {
        // The field is static, hence the null receiver. Nulled, the next use has to link again.
        WeChatBridge::class.java.getDeclaredField("api").apply { isAccessible = true }.set(null, null)
    }

    /** Puts WeChat on the device, signed as the OpenSDK expects it. */
    fun install(ctx: Context) {
        // The signature is read from the SDK itself, so the installed package passes the SDK's own
        // check.
        val signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
            .getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        shadowOf(ctx.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(signature))
        })
    }
}
