// The WebView layer under the names the chat and subagent screens use: app.webcache's pool, bridge, hand-off and client.
package webview

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import app.webcache.CachingWebViewClient
import app.webcache.NiaBridge
import app.webcache.QueryEncoder
import app.webcache.WebViewPool

/** The pool's warm WebView with its bridge, as WebViewPool.take2 hands it off. */
typealias PooledWebView = QueryEncoder

/** The `NiaAndroid` bridge. */
class JsBridge(onReady: () -> Unit) : NiaBridge(onReady)

/** The client of a screen's WebView. */
class AppWebViewClient(context: Context) : CachingWebViewClient(context)

/** WebViewPool's WebView set-up. */
object WebViewManager {
    fun createWebView(context: Context): WebView = WebViewPool.create(context)

    fun attachActivity(webView: WebView, activity: Activity) = WebViewPool.attach(webView, activity)

    fun setAuthToken(webView: WebView, token: String) = WebViewPool.setAuthToken(webView, token)

    fun detach(webView: WebView, context: Context) = WebViewPool.release(webView, context)
}
