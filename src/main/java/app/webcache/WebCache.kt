// The WebView cache that the app sets up at start (NiaApp: WebCache.init), and the pieces WebViewPool names.
package app.webcache

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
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

/**
 * The `NiaAndroid` bridge: what the app's web pages post to the app (the bootstrap script maps the page's message
 * handlers onto it). It is one object from the warm WebView to the screen that takes the view over, which sets its
 * callbacks; each is called on the thread the page posts on.
 */
class NiaBridge(onReady: () -> Unit) {
    /** The page's bridge is set up (niaBridgeReady), or the chat is shown (niaReady). */
    @Volatile var onReady: () -> Unit = onReady

    /** A link the page opens: its payload ({type, url, filename}) and the url in it. */
    @Volatile var onOpenLink: (String, String) -> Unit = { _, _ -> }

    /** A user to @mention, as the page gives it ({userId, displayName, username, avatarUrl}). */
    @Volatile var onMention: (String) -> Unit = {}

    /** The page asks for a new session. */
    @Volatile var onNewSession: (String) -> Unit = {}

    @Volatile var onDismissKeyboard: () -> Unit = {}

    /** A Feishu sign-in page to open in the app's browser. */
    @Volatile var onFeishuOAuth: (String) -> Unit = {}

    @JavascriptInterface
    fun niaBridgeReady(payload: String) = onReady()

    @JavascriptInterface
    fun niaReady(payload: String) = onReady()

    @JavascriptInterface
    fun niaLink(payload: String) = onOpenLink(payload, urlOf(payload))

    @JavascriptInterface
    fun niaMention(payload: String) = onMention(payload)

    @JavascriptInterface
    fun niaNewSession(payload: String) = onNewSession(payload)

    @JavascriptInterface
    fun dismissKeyboard(payload: String) = onDismissKeyboard()

    @JavascriptInterface
    fun feishuOAuth(payload: String) = onFeishuOAuth(urlOf(payload))

    @JavascriptInterface
    fun niaDiag(payload: String) {
        Log.d("NiaBridge", payload)
    }

    fun setOnLoaded(block: (String) -> Unit) {
        onReady = { block("") }
    }

    fun setOnNavigate(block: (String, String) -> Unit) {
        onOpenLink = { payload, url -> block(runCatching { JSONObject(payload).optString("type") }.getOrDefault(""), url) }
    }

    /** The url of a payload: its "url" when it is a JSON object, else the payload itself. */
    private fun urlOf(payload: String): String =
        runCatching { JSONObject(payload).optString("url") }.getOrNull()?.takeIf { it.isNotBlank() } ?: payload
}

/**
 * The client of the app's WebViews (the warm one's, and the screens' that extend it). Where document-start scripts are
 * not supported (WebViewPool.installBootstrapScript gives null), it puts the auth token into the page's localStorage as
 * each page starts.
 */
open class CachingWebViewClient(private val context: Context) : WebViewClient() {
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.DOCUMENT_START_SCRIPT)) return
        val token = SecureStore.read(context, "auth-token") ?: return
        view.evaluateJavascript("try { localStorage.setItem('token', ${JSONObject.quote(token)}); } catch (e) {}", null)
    }
}

/** The warm WebView's client. */

/** How old a cached thing may get. */
object CacheExpiry {
    /** Whether something made at [startMs] is [maxAgeMs] old or older at [nowMs]. */
    fun isExpired(startMs: Long, maxAgeMs: Long, nowMs: Long): Boolean = nowMs - startMs >= maxAgeMs
}

/** The warm WebView with its bridge, handed off by WebViewPool.take. */
class PooledWebView(val webView: WebView, val bridge: NiaBridge)
