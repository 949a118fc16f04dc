/*
 * Extends CachingWebViewClient, which takes the application context, and adds one behaviour: a
 * callback runs when a load of the main frame fails, so the screen can react to page errors and
 * ignore failed subresources.
 */
package ui.web;

import android.content.Context;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.webcache.CachingWebViewClient;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorWebView extends CachingWebViewClient {
    public final Function0 onMainFrameError;

    public ErrorWebView(Context appContext, Function0 onMainFrameError) {
        super(appContext);
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(onMainFrameError, "onMainFrameError");
        this.onMainFrameError = onMainFrameError;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // The parent's error handling runs first for every request, even ones that do not trigger
        // the callback.
        super.onReceivedError(view, request, error);
        // Only failures of the main frame are reported.
        if (request != null && request.isForMainFrame()) {
            onMainFrameError.invoke();
        }
    }
}
