// The WebView layer under the names the file preview uses: app.webcache's bridge and client.
package web

import android.content.Context
import app.webcache.CachingWebViewClient
import app.webcache.NiaBridge
import org.json.JSONObject

/** The `NiaAndroid` bridge: the page is loaded (niaReady/niaBridgeReady) and the links it opens, by their type. */
class WebBridge(onReady: () -> Unit) : NiaBridge(onReady) {
    fun setOnLoaded(block: (String) -> Unit) {
        onReady = { block("") }
    }

    fun setOnNavigate(block: (String, String) -> Unit) {
        onOpenLink = { payload, url -> block(runCatching { JSONObject(payload).optString("type") }.getOrDefault(""), url) }
    }
}

/** The client of the file preview's WebView. */
class PreviewWebViewClient(context: Context) : CachingWebViewClient(context)
