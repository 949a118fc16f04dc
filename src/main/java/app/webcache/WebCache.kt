// The WebView cache that the app sets up at start (NiaApp: WebCache.init), and the pieces WebViewPool names.
package app.webcache

import android.content.Context
import android.graphics.Bitmap
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebViewFeature
import app.SecureStore
import org.json.JSONObject

/** The WebView cache: a WebView kept warm on the preload page, so a chat opens without loading the web app. */
object WebCache {
    /** Warms the pool's WebView once the main thread is idle (nothing is warmed while no one is signed in). */
    fun init(context: Context) = WebViewPool.prewarmWhenIdle(context)
}

/** The `NiaAndroid` bridge of the warm WebView: the page's `niaBridgeReady` calls [onReady]. */
class NiaBridge(private val onReady: () -> Unit) {
    @JavascriptInterface
    fun niaBridgeReady(payload: String) = onReady()
}

/**
 * The warm WebView's client. Where document-start scripts are not supported (WebViewPool.installBootstrapScript gives
 * null), it puts the auth token into the page's localStorage as each page starts.
 */
class WarmWebViewClient(private val context: Context) : WebViewClient() {
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.DOCUMENT_START_SCRIPT)) return
        val token = SecureStore.read(context, "auth-token") ?: return
        view.evaluateJavascript("try { localStorage.setItem('token', ${JSONObject.quote(token)}); } catch (e) {}", null)
    }
}

/** How old a cached thing may get. */
object CacheExpiry {
    /** Whether something made at [startMs] is [maxAgeMs] old or older at [nowMs]. */
    fun isExpired(startMs: Long, maxAgeMs: Long, nowMs: Long): Boolean = nowMs - startMs >= maxAgeMs
}

/** The warm WebView with its bridge, handed off by WebViewPool.take2. */
class QueryEncoder(val webView: WebView, val bridge: NiaBridge)
