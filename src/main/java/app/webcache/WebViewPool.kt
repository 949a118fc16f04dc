package app.webcache

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.MutableContextWrapper
import android.util.Log
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.webkit.ScriptHandler
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import app.SecureStore
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Keeps a single pre-warmed WebView that is already loading `/embed/preload`,
 * with the `NiaAndroid` JS bridge and a document-start bootstrap script
 * installed. [take] hands it off once; [discard] tears it down.
 *
 * Lifecycle:
 *   • [prewarmWhenIdle] → idle handler → [prewarm]: create the WebView,
 *     install bridge + bootstrap script, load the preload page and start a
 *     3 s watchdog.
 *   • `niaBridgeReady` from the page (or the watchdog) marks the slot ready.
 *   • [take] returns the WebView + bridge and clears the slot.
 *   • [discard] resets the slot and destroys the WebView.
 */
@SuppressLint("SetJavaScriptEnabled")
internal object WebViewPool {

    private const val TAG = "WebViewPool"

    /**
     * The scope is never cancelled, since this object lives as long as the process.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    // ── Slot state ────────────────────────────────────────────────────
    @Volatile private var warmedWebView: WebView? = null
    @Volatile private var bridge: NiaBridge? = null
    @Volatile private var client: CachingWebViewClient? = null
    @Volatile private var scriptHandle: ScriptHandler? = null
    @Volatile private var ready: Boolean = false
    /**
     * Epoch ms when the current warmed slot was loaded. Reset by
     * `discard()`, stamped by `prewarm()` before load.
     */
    @Volatile private var warmedAtMillis: Long = 0L
    @Volatile private var warmJob: Job? = null
    private val warming = AtomicBoolean(false)

    // ── Public API ────────────────────────────────────────────────────

    /**
     * Creates the pooled WebView and starts loading `/embed/preload`.
     * No-op if a WebView is already warmed or warming, or if no auth token
     * is stored.
     */
    fun prewarm(appContext: Context) {
        if (warmedWebView != null) {
            Log.d(TAG, "prewarm skipped: warmed=${warmedWebView != null} isWarming=${warming.get()}")
            return
        }
        // The null check above is not atomic, so this CAS admits only one caller. The flag stays
        // true until the bridge fires, the watchdog fires or discard() runs.
        if (!warming.compareAndSet(false, true)) {
            Log.d(TAG, "prewarm skipped: warmed=${warmedWebView != null} isWarming=${warming.get()}")
            return
        }
        val token = SecureStore.read(appContext, "auth-token")
        if (token.isNullOrBlank()) {
            Log.d(TAG, "prewarm skipped: no auth token")
            // Clear the flag so a later call can warm once a token has been stored.
            warming.set(false)
            return
        }
        ready = false
        // Stamped before loading so isStale() measures age from the start of this warm-up.
        warmedAtMillis = System.currentTimeMillis()
        Log.i(TAG, "prewarm starting")
        // The WebView sits on a MutableContextWrapper over the application
        // context, so no Activity is needed to create it.
        val wv = createWebView(appContext)
        val newBridge = NiaBridge { onBridgeReady() }
        val newClient = CachingWebViewClient(appContext.applicationContext)
        wv.webViewClient = newClient
        // This name must match the `window.NiaAndroid` lookups in the bootstrap script and the
        // removeJavascriptInterface call in discard().
        wv.addJavascriptInterface(newBridge, "NiaAndroid")

        // Install the document-start bootstrap script; null when the
        // feature is unsupported.
        val handle = installBootstrapScript(wv, token)
        warmedWebView = wv
        bridge = newBridge
        client = newClient
        scriptHandle = handle

        warmJob = scope.launch {
            // Watchdog: if niaBridgeReady hasn't fired within 3 s, mark the
            // slot ready anyway.
            delay(3_000)
            // Skipped when the bridge already marked the slot ready before the 3 s elapsed.
            if (!ready) {
                Log.w(TAG, "niaBridgeReady timeout — force-marking ready")
                ready = true
                warming.set(false)
            }
        }

        // Start loading the preload page.
        wv.loadUrl("https://app.example/embed/preload")
    }

    /**
     * Runs [prewarm] from a main-thread idle handler, switching to the main
     * thread first if called elsewhere. Returning `false` from the handler
     * removes it after one fire.
     */
    fun prewarmWhenIdle(appContext: Context) {
        val ctx = appContext.applicationContext
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            // Dispatchers.Main re-enters this method on the main thread, where the idle handler
            // can be added.
            scope.launch { prewarmWhenIdle(ctx) }
            return
        }
        // An idle handler defers WebView creation until the main queue is empty, so it does not
        // compete with pending UI work.
        android.os.Looper.myQueue().addIdleHandler {
            prewarm(ctx)
            false  // one-shot
        }
    }

    /**
     * Resets the slot, cancels the watchdog and destroys the previously
     * warmed WebView (if any) on [scope].
     */
    fun discard() {
        // Capture the handle and WebView before clearing the fields, so the posted teardown acts
        // on this slot even if prewarm() refills it first.
        val sh = scriptHandle
        val wv = warmedWebView
        warmedWebView = null
        bridge = null
        client = null
        scriptHandle = null
        ready = false
        warmedAtMillis = 0L
        // Cancelling the watchdog stops it from force-marking a later slot ready.
        warmJob?.cancel()
        warmJob = null
        // Reset so the prewarm() scheduled after discard is not rejected by the CAS.
        warming.set(false)
        // Teardown runs on the main thread. Each step is wrapped separately so one failure does
        // not skip destroy().
        scope.launch {
            runCatching { sh?.remove() }
            if (wv != null) {
                runCatching { wv.stopLoading() }
                runCatching { wv.removeJavascriptInterface("NiaAndroid") }
                // Detach the warm client before destroying.
                runCatching { wv.webViewClient = android.webkit.WebViewClient() }
                runCatching { wv.destroy() }
            }
            Log.i(TAG, "discarded")
        }
    }

    /**
     * If the warmed slot is stale (see [isStale]), discards it and prewarms
     * again when the main thread is idle.
     */
    fun discardAndRewarmIfStale(appContext: Context) {
        if (!isStale()) return
        Log.i(
            TAG,
            "discardAndRewarmIfStale: warmed too old (${System.currentTimeMillis() - warmedAtMillis}ms) — refreshing",
        )
        discard()
        // Scheduled for idle, so it runs after discard()'s teardown already queued on the main
        // thread.
        prewarmWhenIdle(appContext)
    }

    /** Default max age is 5 minutes. */
    fun isStale(
        maxAgeMillis: Long = 300_000L,
        nowMillis: Long = System.currentTimeMillis(),
    ): Boolean = CacheExpiry.isExpired(warmedAtMillis, maxAgeMillis, nowMillis)

    /**
     * `true` once the NiaBridge has fired `niaBridgeReady` or the 3 s
     * watchdog forced it. A warmed-but-not-ready slot is not handed off.
     */
    val isReady: Boolean get() = ready

    /** `true` while a pooled WebView exists. */
    val hasWarmWebView: Boolean get() = warmedWebView != null

    /**
     * Hands off the pooled WebView and its bridge as a [PooledWebView] if a
     * WebView is warmed and ready, clearing the slot; otherwise `null`.
     */
    fun take(appContext: Context, sessionId: String): PooledWebView? {
        val wv = warmedWebView
        val b = bridge
        // A warmed but not-yet-ready WebView stays in the slot, so a later take() can still get
        // it.
        if (wv == null || !isReady) {
            Log.d(
                TAG,
                "take($sessionId) → null (warmed=${wv != null}, isReady=$isReady)"
            )
            return null
        }
        // Clear the slot so the WebView is handed off only once.
        warmedWebView = null
        bridge = null
        this.client = null
        scriptHandle = null
        // ready and warming are only set true/false together, so warming is already false here and
        // a new prewarm() can start.
        ready = false
        Log.i(TAG, "take($sessionId) → pooled WebView handed off")
        // bridge is set and cleared alongside warmedWebView, so it is non-null whenever wv is.
        return PooledWebView(wv, b!!)
    }

    /** Puts [token] into the page's localStorage at document start (or, unsupported, CachingWebViewClient as it starts). */
    fun setAuthToken(webView: WebView, token: String) {
        // The returned handle is dropped, so this script stays installed for the life of webView.
        installBootstrapScript(webView, token)
    }

    // ── Helpers ───────────────────────────────────────────────────────

    /**
     * Points the pooled WebView's `MutableContextWrapper` at [activity].
     */
    fun bindToActivity(webView: WebView, activity: android.app.Activity) {
        val ctx = webView.context
        // A WebView not built by createWebView has no wrapper, and the call is a no-op.
        if (ctx is android.content.MutableContextWrapper) {
            // From here the WebView keeps a reference to the Activity until releaseToApp() is
            // called.
            ctx.baseContext = activity
            Log.v(TAG, "rebind WebView baseContext → Activity ${activity.javaClass.simpleName}")
        }
    }

    /**
     * Inverse of [bindToActivity]: points the wrapper back at the
     * application context so the Activity is no longer referenced.
     */
    fun releaseToApp(webView: WebView, appContext: Context) {
        val ctx = webView.context
        if (ctx is android.content.MutableContextWrapper) {
            ctx.baseContext = appContext.applicationContext
            Log.v(TAG, "releaseContext WebView baseContext → app")
        }
    }

    /**
     * The token is inserted through JSONObject.quote, so quotes or backslashes in it cannot break
     * out of the JS string literal. Returns null when DOCUMENT_START_SCRIPT is unsupported.
     */
    fun installBootstrapScript(wv: WebView, token: String): ScriptHandler? {
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.DOCUMENT_START_SCRIPT)) {
            Log.w(TAG, "DOCUMENT_START_SCRIPT feature not supported; falling back to onPageStarted")
            return null
        }

        // Document-start script: stores the token in localStorage, shims
        // `webkit.messageHandlers.*` onto the NiaAndroid bridge and reports
        // layout diagnostics via `niaDiag`.
        val bootstrap = """
            (function(){
              try {
                window.__niaNavigateStart = performance.now();
                try { localStorage.setItem('token', ${JSONObject.quote(token)}); } catch(e) {}

                if (!window.webkit) window.webkit = {};
                if (!window.webkit.messageHandlers) window.webkit.messageHandlers = {};
                var mh = window.webkit.messageHandlers;
                function mk(name){
                  return { postMessage: function(msg){
                    try {
                      var p = (msg == null || typeof msg === 'string') ? (msg || '') : JSON.stringify(msg);
                      if (window.NiaAndroid && typeof window.NiaAndroid[name] === 'function') {
                        window.NiaAndroid[name](p);
                      }
                    } catch(e){}
                  } };
                }
                mh.niaLink        = mh.niaLink        || mk('niaLink');
                mh.niaReady       = mh.niaReady       || mk('niaReady');
                mh.niaBridgeReady = mh.niaBridgeReady || mk('niaBridgeReady');
                mh.niaMention     = mh.niaMention     || mk('niaMention');
                mh.niaNewSession  = mh.niaNewSession  || mk('niaNewSession');
                mh.dismissKeyboard= mh.dismissKeyboard|| mk('dismissKeyboard');
                // 飞书 OAuth native bridge —— CardRow.tsx (web) 通过 webkit.messageHandlers.feishuOAuth
                // 把 OAuth URL 交给 native；iOS 走 ASWebAuthenticationSession，Android
                // 走 InAppBrowserActivity。授权完后 server 302 跳 exampleapp://feishu-oauth-done，
                // 两端各自系统层关浏览器回 app。NiaBridge.feishuOAuth 见 WebViewPool.kt 同名 method。
                mh.feishuOAuth    = mh.feishuOAuth    || mk('feishuOAuth');

                var niaReport = function(tag){
                  try {
                    var b = document.body || {};
                    var html = document.documentElement || {};
                    var msgs = document.querySelectorAll('[data-message-id], [class*="message"], [class*="Message"]');
                    var main = document.querySelector('main, #app, [class*="ChatArea"], [class*="chat-area"], [class*="MessageList"], [class*="message-list"]');
                    var mainRect = main ? main.getBoundingClientRect() : null;
                    var bodyRect = b.getBoundingClientRect ? b.getBoundingClientRect() : null;
                    var info = {
                      tag: tag, url: location.pathname,
                      vw: window.innerWidth, vh: window.innerHeight,
                      dw: document.documentElement.clientWidth, dh: document.documentElement.clientHeight,
                      bodyRect: bodyRect ? (bodyRect.width + 'x' + bodyRect.height) : null,
                      htmlClass: (html.className || '').toString().slice(0, 80),
                      mainTag: main ? main.tagName + '.' + (main.className || '').toString().slice(0,40) : null,
                      mainRect: mainRect ? (Math.round(mainRect.width) + 'x' + Math.round(mainRect.height) + '@' + Math.round(mainRect.top)) : null,
                      mainDisplay: main ? getComputedStyle(main).display : null,
                      msgCount: msgs.length,
                      innerHTMLLen: (b.innerHTML || '').length
                    };
                    if (window.NiaAndroid && window.NiaAndroid.niaDiag) {
                      window.NiaAndroid.niaDiag(JSON.stringify(info));
                    }
                  } catch(e) {
                    if (window.NiaAndroid && window.NiaAndroid.niaDiag) {
                      window.NiaAndroid.niaDiag('{"tag":"'+tag+'","error":"'+String(e)+'"}');
                    }
                  }
                };
                niaReport('bootstrap');
                setTimeout(function(){ niaReport('t+1s'); }, 1000);
                setTimeout(function(){ niaReport('t+3s'); }, 3000);
                setTimeout(function(){ niaReport('t+6s'); }, 6000);
              } catch(e) {
                try { window.NiaAndroid && window.NiaAndroid.niaDiag('{"error":"'+String(e)+'"}'); } catch(_){}
              }
            })();
            """.trimIndent()

        // The script is injected only for these origins.
        return WebViewCompat.addDocumentStartJavaScript(
            wv,
            bootstrap,
            setOf(
                "https://app.example",
                "https://app2.example",
                "https://staging.internal.example",
            ),
        )
    }

    /**
     * NiaBridge callbacks arrive on a WebView JavaBridge thread, not main, so the state change is
     * posted to the Main scope to serialize it with the watchdog and with discard().
     */
    private fun onBridgeReady() {
        scope.launch {
            ready = true
            warming.set(false)
            // Cancelling the watchdog keeps it from logging a spurious timeout.
            warmJob?.cancel()
            Log.i(TAG, "prewarm complete — JS bridge ready (__niaNativeNavigate installed)")
        }
    }

    fun createWebView(appContext: Context): WebView {
        // The mutable wrapper lets bindToActivity/releaseToApp swap the base context after
        // creation.
        val mc = MutableContextWrapper(appContext.applicationContext)
        val wv = WebView(mc)
        wv.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        wv.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            loadsImagesAutomatically = true
            mediaPlaybackRequiresUserGesture = false
            cacheMode = WebSettings.LOAD_DEFAULT
            // With multiple windows off, window.open and target=_blank navigations load in this
            // same WebView.
            setSupportMultipleWindows(false)
            allowFileAccess = false
            allowContentAccess = false
            // Append the app's own user-agent suffix to the WebView UA.
            userAgentString =
                userAgentString + " " + app.UserAgentProvider.getUserAgent(appContext)
            // Fixed at 100 so the system font-size setting does not rescale the page.
            textZoom = 100
            useWideViewPort = false
            loadWithOverviewMode = false
        }
        // 0xFFFFFFFF is opaque white (ARGB), shown until the page paints.
        wv.setBackgroundColor(0xFFFFFFFF.toInt())
        // Remote DevTools inspection only in debuggable builds, as NiaApp allows it.
        if ((appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // This is a process-wide static switch, so it affects every WebView in the app.
            WebView.setWebContentsDebuggingEnabled(true)
        }
        return wv
    }
}
