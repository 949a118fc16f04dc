/*
 * Shows a web page full screen inside Compose, with a top bar and an overflow menu. BrowserScreen
 * remembers five states: the address, the title, the load progress, whether the menu is open, and
 * the WebView. It then builds a bar with a close button, the host and title, and a menu button,
 * followed by a progress bar or divider and the WebView. createConfiguredWebView routes page
 * events into those states, so every progress, title or address change recomposes the bar. The
 * AndroidView factory puts the WebView into its state and the release callback clears it; the back
 * handler and BrowserMenu both read the WebView from there. The small helpers at the end cast the
 * untyped state values to and from their types.
 */
package ui.web;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.ColumnScopeInstance;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import layout.Paddings;
import layout.Sizes;
import layout.Weights;
import util.Results;


import androidx.compose.material.icons.Icons;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.UserAgentProvider;

import androidx.activity.compose.BackHandlerKt;

import kotlin.jvm.functions.Function1;
import androidx.compose.material3.IconButtonKt;
import material.IconViews;
import material.Surfaces;

import androidx.compose.runtime.MutableState;
import runtime.States;
import androidx.compose.runtime.RecomposeScopeImplKt;
import runtime.NodeUpdater;

import java.util.Locale;

import androidx.compose.ui.text.style.TextOverflow;

import theme.AppColors;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.compose.material.icons.filled.LockKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import material.Texts;
import androidx.compose.ui.text.font.FontWeight;
import style.TextOverflows;
import material.Dividers;
import material.Menus;
import material.ProgressIndicators;

/** 内置浏览器封装。 */
public abstract class InAppBrowserKt {
    /**
     * Thin entry used by the screen's factory. All setup happens in createConfiguredWebView.
     */
    public static final WebView createWebView(Context context, Function1 onProgress, Function1 onTitle, Function1 onUrl) {
        return createConfiguredWebView(context, onProgress, onTitle, onUrl);
    }

    /**
     * Used by the menu's open action; delegates to openInSystemBrowser.
     */
    public static final void openUrlExternally(Context context, String url) {
        openInSystemBrowser(context, url);
    }

    /**
     * Turns JavaScript and DOM storage on and allows no file or content URI access. onProgress
     * gets each progress value (0 to 100) the platform reports. onTitle gets each received page
     * title. onUrl gets the address when a page starts and when it finishes.
     */
    public static final WebView createConfiguredWebView(Context context, Function1 onProgress, Function1 onTitle, Function1 onUrl) {
        WebView webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode lays the page out at its viewport width and
        // starts it zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays on while the overlay zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        // 禁止 https 页面混合加载 http 子资源。
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // 文件访问默认关闭即可，降低风险。
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        // Keeps the platform's default agent string and appends the app's own identifier after a
        // space, so sites still see the standard browser tokens.
        String ua = settings.getUserAgentString();
        settings.setUserAgentString(ua + " " + UserAgentProvider.INSTANCE.getUserAgent(context));
        CookieManager.getInstance().setAcceptCookie(true);
        // Third-party cookies are set per WebView, so this instance needs them enabled in addition
        // to the global accept switch.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The screen stores this value and shows a progress bar while it is between 1 and
                // 99.
                onProgress.invoke(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                onTitle.invoke(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (url != null) {
                    onUrl.invoke(url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (url != null) {
                    onUrl.invoke(url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(request, "request");
                Uri uri = request.getUrl();
                // A request with no URI is left to the WebView.
                if (uri == null) {
                    return false;
                }
                String scheme = uri.getScheme();
                // The scheme is lowercased with the root locale, so for example HTTPS matches
                // https in any device language. A missing scheme becomes empty.
                String lower = scheme != null ? scheme.toLowerCase(Locale.ROOT) : null;
                String effective = lower != null ? lower : "";
                // 非 http(s) 链接交给外部应用处理。
                if (effective.length() <= 0 || Intrinsics.areEqual(effective, "http") || Intrinsics.areEqual(effective, "https")) {
                    return false;
                }
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    // NEW_TASK lets the launch work even when the view's context is not an
                    // activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(intent);
                } catch (Throwable e) {
                    Toast.makeText(view.getContext(), "未安装对应应用", 0).show();
                }
                return true;
            }
        });
        return webView;
    }

    /**
     * Asks the system to view the address. The launch is wrapped in a success-or-failure value. On
     * failure the error is logged together with the address and a short toast is shown, so the
     * caller never sees an exception from the launch.
     */
    public static final void openInSystemBrowser(Context context, String url) {
        Object result;
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Throwable failure = Results.exceptionOrNull(result);
        if (failure != null) {
            Log.w("InAppBrowser", "openInSystemBrowser failed: " + url, failure);
            Toast.makeText(context, "无法打开链接", 0).show();
        }
    }

    /**
     * Target of the restart lambda registered at the end of BrowserScreen; it delegates to
     * recomposeBrowserScreen.
     */
    public static Unit restartBrowserScreen(String url, Function0 onBack, int changed, Composer composer, int force) {
        return recomposeBrowserScreen(url, onBack, changed, composer, force);
    }

    /**
     * Composable screen for a single page. url is only the starting address, and onBack leaves the
     * screen. It reads the local Context and registers a back handler that is always enabled.
     */
    public static final void BrowserScreen(String url, Function0 onBack, Composer composer, int i) {
        int dirty;
        Composer composer3 = composer.startRestartGroup(443531662);
        // If the caller has not already reported whether url changed, compare it now and store
        // changed or unchanged in the lowest bit pair of dirty.
        if ((i & 6) == 0) {
            dirty = i | (composer3.changed(url) ? 4 : 2);
        } else {
            dirty = i;
        }
        // Same for onBack, compared by instance identity, stored in the next bit pair.
        if ((i & 48) == 0) {
            dirty |= composer3.changedInstance(onBack) ? 32 : 16;
        }
        // The body runs unless both parameters are known to be unchanged and the composer can
        // skip.
        if ((dirty & 19) != 18 || !composer3.getSkipping()) {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(443531662, dirty, -1, "com.renvoro.niateams.ui.web.BrowserScreen (InAppBrowserActivity.kt:215)");
            }
            // The Context from the composition is handed to BrowserMenu for the toast, clipboard
            // and launch calls.
            Context context = (Context) composer3.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            composer3.startReplaceGroup(519161559);
            Object cachedUrl = composer3.rememberedValue();
            Composer.Companion empty = Composer.Companion;
            // The address state is seeded from url on first composition only. Later url arguments
            // do not replace it, and the WebView callbacks overwrite it as pages load.
            if (cachedUrl == empty.getEmpty()) {
                cachedUrl = States.mutableStateOf(url, null, 2, null);
                composer3.updateRememberedValue(cachedUrl);
            }
            MutableState urlState = (MutableState) cachedUrl;
            composer3.endReplaceGroup();
            composer3.startReplaceGroup(519163514);
            Object cachedTitle = composer3.rememberedValue();
            if (cachedTitle == empty.getEmpty()) {
                // The title starts as null until the page reports one.
                cachedTitle = States.mutableStateOf(null, null, 2, null);
                composer3.updateRememberedValue(cachedTitle);
            }
            MutableState titleState = (MutableState) cachedTitle;
            composer3.endReplaceGroup();
            composer3.startReplaceGroup(519165518);
            Object cachedProgress = composer3.rememberedValue();
            if (cachedProgress == empty.getEmpty()) {
                // Progress starts at 0, which shows the divider instead of the bar.
                cachedProgress = States.mutableStateOf(0, null, 2, null);
                composer3.updateRememberedValue(cachedProgress);
            }
            MutableState progressState = (MutableState) cachedProgress;
            composer3.endReplaceGroup();
            composer3.startReplaceGroup(519167154);
            Object cachedExpanded = composer3.rememberedValue();
            if (cachedExpanded == empty.getEmpty()) {
                cachedExpanded = States.mutableStateOf(Boolean.FALSE, null, 2, null);
                composer3.updateRememberedValue(cachedExpanded);
            }
            MutableState menuExpanded = (MutableState) cachedExpanded;
            composer3.endReplaceGroup();
            composer3.startReplaceGroup(519168987);
            Object cachedWebView = composer3.rememberedValue();
            if (cachedWebView == empty.getEmpty()) {
                // Holds the WebView once the factory creates it; it is null before that and after
                // release.
                cachedWebView = States.mutableStateOf(null, null, 2, null);
                composer3.updateRememberedValue(cachedWebView);
            }
            MutableState webViewHolder = (MutableState) cachedWebView;
            composer3.endReplaceGroup();
            composer3.startReplaceGroup(519175528);
            Object cachedBack = composer3.rememberedValue();
            // The back callback is rebuilt when onBack is a new instance, so it never calls an
            // outdated one.
            if ((dirty & 112) == 32 || cachedBack == empty.getEmpty()) {
                cachedBack = (Function0) () -> handleBack(onBack, webViewHolder);
                composer3.updateRememberedValue(cachedBack);
            }
            composer3.endReplaceGroup();
            // Always enabled: system back first walks the page history and calls onBack only when
            // no history is left.
            BackHandlerKt.BackHandler(true, (Function0) cachedBack, composer3, 6, 0);
            // The surface fills the screen, keeps content clear of system bars and cutouts via the
            // safe drawing insets, and uses the app background colour.
            Surfaces.Surface(WindowInsetsPaddingKt.windowInsetsPadding(Sizes.fillMaxSize(Modifier.Companion, 0.0F, 1, null), WindowInsets_androidKt.getSafeDrawing(WindowInsets.Companion, composer3, 6)),
                    null, AppColors.INSTANCE.getBackground(), 0L, 0.0F, 0.0F, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-218908119, true, new Function2() {
                public static Unit urlCallback(MutableState urlHolder, String pageUrl) {
                    return updateUrl(urlHolder, pageUrl);
                }

                public static WebView webViewFactory(MutableState progressHolder, MutableState titleHolder, MutableState urlHolder, String startUrl,
                        MutableState webViewRef, Context factoryContext) {
                    return createBrowserWebView(progressHolder, titleHolder, urlHolder, startUrl, webViewRef, factoryContext);
                }

                public static Unit titleCallback(MutableState titleHolder, String title) {
                    return updateTitle(titleHolder, title);
                }

                public static Unit releaseCallback(ColumnScope columnScope, MutableState webViewRef, WebView webView) {
                    return releaseWebView(columnScope, webViewRef, webView);
                }

                public static Unit progressCallback(MutableState progressHolder, int progress) {
                    return updateProgress(progressHolder, progress);
                }

                // The open and dismiss handlers only flip the shared expanded flag; BrowserMenu's
                // actions also set it to false.
                public static final Unit openMenu(MutableState expandedHolder) {
                    InAppBrowserKt.writeBoolean(expandedHolder, true);
                    return Unit.INSTANCE;
                }

                public static final Unit dismissMenu(MutableState expandedHolder) {
                    InAppBrowserKt.writeBoolean(expandedHolder, false);
                    return Unit.INSTANCE;
                }

                // Converts the 0 to 100 progress into the 0 to 1 fraction the indicator expects;
                // 45 gives 0.45. The value is read when the indicator draws, so one remembered
                // lambda serves every update.
                public static final float progressFraction(MutableState progressHolder) {
                    return InAppBrowserKt.readProgress(progressHolder) / 100.0F;
                }

                // Factory handed to AndroidView. It builds a WebView whose callbacks write into
                // the screen's states, makes it fill its parent, and starts loading startUrl. It
                // then stores the view in webViewRef so back and reload can reach it.
                public static final WebView createBrowserWebView(MutableState progressHolder, MutableState titleHolder, MutableState urlHolder,
                        String startUrl, MutableState webViewRef, Context ctx) {
                    Intrinsics.checkNotNullParameter(ctx, "ctx");
                    WebView webView = InAppBrowserKt.createWebView(ctx, progress -> progressCallback(progressHolder, (Integer) progress),
                            title -> titleCallback(titleHolder, (String) title),
                            pageUrl -> urlCallback(urlHolder, (String) pageUrl));
                    // -1 is MATCH_PARENT, for both width and height.
                    webView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                    webView.loadUrl(startUrl);
                    InAppBrowserKt.writeWebViewState(webViewRef, webView);
                    return webView;
                }

                public static final Unit updateProgress(MutableState progressHolder, int progress) {
                    InAppBrowserKt.writeProgress(progressHolder, progress);
                    return Unit.INSTANCE;
                }

                public static final Unit updateTitle(MutableState titleHolder, String title) {
                    InAppBrowserKt.writeTitleState(titleHolder, title);
                    return Unit.INSTANCE;
                }

                public static final Unit updateUrl(MutableState urlHolder, String pageUrl) {
                    // The WebView client forwards only non-null addresses, so this check holds for
                    // every page callback.
                    Intrinsics.checkNotNullParameter(pageUrl, "u");
                    InAppBrowserKt.writeUrlState(urlHolder, pageUrl);
                    return Unit.INSTANCE;
                }

                // Runs when AndroidView releases the view. It stops loading and detaches both
                // clients so no late callback writes into the states, then removes child views and
                // destroys the WebView. Errors are ignored so the holder is always cleared
                // afterwards, and back and reload then see null.
                public static final Unit releaseWebView(ColumnScope columnScope, MutableState webViewRef, WebView webView) {
                    Intrinsics.checkNotNullParameter(webView, "wv");
                    try {
                        webView.stopLoading();
                        webView.setWebChromeClient(null);
                        // A plain client replaces the custom one, which would otherwise keep
                        // forwarding addresses and starting outside apps.
                        webView.setWebViewClient(new WebViewClient());
                        webView.removeAllViews();
                        webView.destroy();
                    } catch (Throwable th) {
                    }
                    InAppBrowserKt.writeWebViewState(webViewRef, null);
                    return Unit.INSTANCE;
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    invoke((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changed) {
                    // Skips the content when nothing changed and skipping is allowed.
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventStart(-218908119, changed, -1,
                                    "com.renvoro.niateams.ui.web.BrowserScreen.<anonymous> (InAppBrowserActivity.kt:242)");
                        }
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        Modifier columnModifier = Sizes.fillMaxSize(modifierCompanion, 0.0F, 1, null);
                        // Local copies of the screen's values, captured by the handlers created
                        // below.
                        String initialUrl = url;
                        Function0 backAction = onBack;
                        MutableState urlHolder = urlState;
                        MutableState titleHolder = titleState;
                        MutableState expandedHolder = menuExpanded;
                        Context ctx = context;
                        MutableState webViewRef = webViewHolder;
                        MutableState progressHolder = progressState;
                        Arrangement arrangement = Arrangement.INSTANCE;
                        Arrangement.Vertical top = arrangement.getTop();
                        Alignment.Companion alignment = Alignment.Companion;
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), composer, 0);
                        int columnHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
                        CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                        Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
                        // Each layout node below follows the same steps. It is created on first
                        // insertion or reused otherwise, then its measure policy and composition
                        // locals are set, its key hash is set only when it changed, and its
                        // modifier is set. Every node is closed later by endNode, in reverse order
                        // of opening.
                        ComposeUiNode.Companion node = ComposeUiNode.Companion;
                        Function0 columnFactory = node.getConstructor();
                        if (composer.getApplier() == null) {
                            androidx.compose.runtime.ComposablesKt.invalidApplier();
                        }
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(columnFactory);
                        } else {
                            composer.useNode();
                        }
                        Composer columnUpdater = NodeUpdater.of(composer);
                        NodeUpdater.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
                        NodeUpdater.set(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
                        Function2 columnSetHash = node.getSetCompositeKeyHash();
                        if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnHash)) {
                            columnUpdater.updateRememberedValue(columnHash);
                            columnUpdater.apply(columnHash, columnSetHash);
                        }
                        NodeUpdater.set(columnUpdater, columnMaterialized, node.getSetModifier());
                        ColumnScope columnScope = ColumnScopeInstance.INSTANCE;
                        // Top bar: full width, 52dp high, with 4dp horizontal padding and its
                        // children centred vertically.
                        Modifier barModifier = Sizes.height(Sizes.fillMaxWidth(modifierCompanion,
                                0.0F, 1, null), DpKt.getDp(52));
                        float barPadding = 4;
                        Modifier barPadded = Paddings.padding(barModifier, DpKt.getDp(barPadding), 0.0F, 2, null);
                        Alignment.Vertical centerVertically = alignment.getCenterVertically();
                        MeasurePolicy barPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, composer, 48);
                        int barHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
                        CompositionLocalMap barLocals = composer.getCurrentCompositionLocalMap();
                        Modifier barMaterialized = ComposedModifierKt.materializeModifier(composer, barPadded);
                        Function0 barFactory = node.getConstructor();
                        if (composer.getApplier() == null) {
                            androidx.compose.runtime.ComposablesKt.invalidApplier();
                        }
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(barFactory);
                        } else {
                            composer.useNode();
                        }
                        Composer barUpdater = NodeUpdater.of(composer);
                        NodeUpdater.set(barUpdater, barPolicy, node.getSetMeasurePolicy());
                        NodeUpdater.set(barUpdater, barLocals, node.getSetResolvedCompositionLocals());
                        Function2 barSetHash = node.getSetCompositeKeyHash();
                        if (barUpdater.getInserting() || !Intrinsics.areEqual(barUpdater.rememberedValue(), barHash)) {
                            barUpdater.updateRememberedValue(barHash);
                            barUpdater.apply(barHash, barSetHash);
                        }
                        NodeUpdater.set(barUpdater, barMaterialized, node.getSetModifier());
                        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                        Function2 closeContent = InAppBrowserLambdas.INSTANCE.getCloseLabelContent();
                        // The close button calls onBack directly, so it leaves the screen even
                        // when the page has history, unlike system back.
                        IconButtonKt.IconButton(backAction, null, false, null, null, closeContent, composer, 196608, 30);
                        // The title column takes all row width left between the close button and
                        // the menu button, with 4dp side padding.
                        Modifier titleModifier = Paddings.padding(Weights.weight(rowScope, modifierCompanion, 1.0F, false, 2, null),
                                DpKt.getDp(barPadding), 0.0F, 2, null);
                        Alignment.Horizontal centerHorizontally = alignment.getCenterHorizontally();
                        MeasurePolicy titlePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), centerHorizontally, composer, 48);
                        int titleHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
                        CompositionLocalMap titleLocals = composer.getCurrentCompositionLocalMap();
                        Modifier titleMaterialized = ComposedModifierKt.materializeModifier(composer, titleModifier);
                        Function0 titleFactory = node.getConstructor();
                        if (composer.getApplier() == null) {
                            androidx.compose.runtime.ComposablesKt.invalidApplier();
                        }
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(titleFactory);
                        } else {
                            composer.useNode();
                        }
                        Composer titleUpdater = NodeUpdater.of(composer);
                        NodeUpdater.set(titleUpdater, titlePolicy, node.getSetMeasurePolicy());
                        NodeUpdater.set(titleUpdater, titleLocals, node.getSetResolvedCompositionLocals());
                        Function2 titleSetHash = node.getSetCompositeKeyHash();
                        if (titleUpdater.getInserting() || !Intrinsics.areEqual(titleUpdater.rememberedValue(), titleHash)) {
                            titleUpdater.updateRememberedValue(titleHash);
                            titleUpdater.apply(titleHash, titleSetHash);
                        }
                        NodeUpdater.set(titleUpdater, titleMaterialized, node.getSetModifier());
                        String currentUrl = InAppBrowserKt.readString(urlHolder);
                        // The address is parsed again only when its text changes. A parse failure
                        // is cached as null, which gives an empty host and no lock icon.
                        composer.startReplaceGroup(877899362);
                        boolean urlChanged = composer.changed(currentUrl);
                        Object cachedUri = composer.rememberedValue();
                        if (urlChanged || cachedUri == Composer.Companion.getEmpty()) {
                            Object parsed;
                            try {
                                parsed = Uri.parse(InAppBrowserKt.readString(urlHolder));
                            } catch (Throwable th) {
                                parsed = ResultKt.createFailure(th);
                            }
                            cachedUri = (Uri) (Results.isFailure(parsed) ? null : parsed);
                            composer.updateRememberedValue(cachedUri);
                        }
                        Uri uri = (Uri) cachedUri;
                        composer.endReplaceGroup();
                        String host;
                        if (uri != null) {
                            host = uri.getHost();
                        } else {
                            host = null;
                        }
                        String hostText = host == null ? "" : host;
                        // This case-insensitive scheme check decides whether the lock icon is
                        // shown. A null uri or scheme counts as not https.
                        boolean isHttps = StringsKt.equals(uri != null ? uri.getScheme() : null, "https", true);
                        String title = InAppBrowserKt.readTitleState(titleHolder);
                        // A blank or missing title is treated as absent.
                        String subtitle = title != null && !StringsKt.isBlank(title) ? title : null;
                        MeasurePolicy hostPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignment.getCenterVertically(), composer, 48);
                        int hostHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
                        CompositionLocalMap hostLocals = composer.getCurrentCompositionLocalMap();
                        Modifier hostMaterialized = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
                        Function0 hostFactory = node.getConstructor();
                        if (composer.getApplier() == null) {
                            androidx.compose.runtime.ComposablesKt.invalidApplier();
                        }
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(hostFactory);
                        } else {
                            composer.useNode();
                        }
                        Composer hostUpdater = NodeUpdater.of(composer);
                        NodeUpdater.set(hostUpdater, hostPolicy, node.getSetMeasurePolicy());
                        NodeUpdater.set(hostUpdater, hostLocals, node.getSetResolvedCompositionLocals());
                        Function2 hostSetHash = node.getSetCompositeKeyHash();
                        if (hostUpdater.getInserting() || !Intrinsics.areEqual(hostUpdater.rememberedValue(), hostHash)) {
                            hostUpdater.updateRememberedValue(hostHash);
                            hostUpdater.apply(hostHash, hostSetHash);
                        }
                        NodeUpdater.set(hostUpdater, hostMaterialized, node.getSetModifier());
                        composer.startReplaceGroup(1799083244);
                        // A 12dp lock icon with a 3dp gap before the host, shown only on https
                        // pages.
                        if (isHttps) {
                            ImageVector lockIcon = LockKt.getLock(Icons.Filled.INSTANCE);
                            long lockTint = AppColors.INSTANCE.getTextSecondary();
                            IconViews.Icon(lockIcon, null, Sizes.size(modifierCompanion, DpKt.getDp(12)), lockTint, composer, 432,
                                    0);
                            SpacerKt.Spacer(Sizes.width(modifierCompanion, DpKt.getDp(3)), composer, 6);
                        }
                        composer.endReplaceGroup();
                        AppColors colors = AppColors.INSTANCE;
                        long hostColor = colors.getTextPrimary();
                        long hostSize = TextUnitKt.getSp(13);
                        FontWeight hostWeight = FontWeight.Companion.getMedium();
                        TextOverflow.Companion overflow = TextOverflow.Companion;
                        int ellipsis = TextOverflows.getEllipsis(overflow);
                        // The host is shown on one line at 13sp medium weight and cut with an
                        // ellipsis when too long.
                        Texts.Text(hostText, null, hostColor, hostSize, null, hostWeight, null, 0L, null, null, 0L, ellipsis, false, 1, 0, null, null, composer,
                                199680, 3120, 120786);
                        composer.endNode();
                        composer.startReplaceGroup(877940700);
                        // The second line shows the page title only when it adds something: a
                        // title equal to the host text is hidden.
                        if (subtitle != null && !Intrinsics.areEqual(subtitle, hostText)) {
                            Texts.Text(subtitle, null, colors.getTextSecondary(), TextUnitKt.getSp(11), null, null, null, 0L, null, null, 0L, TextOverflows.getEllipsis(overflow),
                                    false, 1, 0, null, null, composer, 3072, 3120, 120818);
                        }
                        composer.endReplaceGroup();
                        composer.endNode();
                        // A box that holds the menu button and the dropdown, so the dropdown opens
                        // from that button.
                        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
                        int boxHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
                        CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                        Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
                        Function0 boxFactory = node.getConstructor();
                        if (composer.getApplier() == null) {
                            androidx.compose.runtime.ComposablesKt.invalidApplier();
                        }
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(boxFactory);
                        } else {
                            composer.useNode();
                        }
                        Composer boxUpdater = NodeUpdater.of(composer);
                        NodeUpdater.set(boxUpdater, boxPolicy, node.getSetMeasurePolicy());
                        NodeUpdater.set(boxUpdater, boxLocals, node.getSetResolvedCompositionLocals());
                        Function2 boxSetHash = node.getSetCompositeKeyHash();
                        if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), boxHash)) {
                            boxUpdater.updateRememberedValue(boxHash);
                            boxUpdater.apply(boxHash, boxSetHash);
                        }
                        NodeUpdater.set(boxUpdater, boxMaterialized, node.getSetModifier());
                        composer.startReplaceGroup(877954783);
                        Object cachedOpen = composer.rememberedValue();
                        Composer.Companion empty = Composer.Companion;
                        // The open and dismiss handlers capture only the expanded state, so each
                        // is created once.
                        if (cachedOpen == empty.getEmpty()) {
                            cachedOpen = (Function0) () -> openMenu(expandedHolder);
                            composer.updateRememberedValue(cachedOpen);
                        }
                        Function0 onOpenMenu = (Function0) cachedOpen;
                        composer.endReplaceGroup();
                        IconButtonKt.IconButton(onOpenMenu, null, false, null, null, InAppBrowserLambdas.INSTANCE.getMoreLabelContent(), composer, 196614, 30);
                        boolean expanded = InAppBrowserKt.readBoolean(expandedHolder);
                        composer.startReplaceGroup(877967648);
                        Object cachedDismiss = composer.rememberedValue();
                        if (cachedDismiss == empty.getEmpty()) {
                            cachedDismiss = (Function0) () -> dismissMenu(expandedHolder);
                            composer.updateRememberedValue(cachedDismiss);
                        }
                        Function0 onDismissMenu = (Function0) cachedDismiss;
                        composer.endReplaceGroup();
                        // The menu body is a remembered composable wrapping BrowserMenu, which
                        // gets the Context and the expanded, WebView and address states.
                        androidx.compose.runtime.internal.ComposableLambda menuContent = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1044413124, true, new BrowserMenu(ctx, expandedHolder, webViewRef, urlHolder), composer, 54);
                        Menus.DropdownMenu(expanded, onDismissMenu, null, 0L, null, null, null, 0L, 0.0F, 0.0F, null, menuContent, composer, 48, 48, 2044);
                        // Closes the box, then the top bar row.
                        composer.endNode();
                        composer.endNode();
                        int progress = InAppBrowserKt.readProgress(progressHolder);
                        // The bar is shown only while a load is in progress, from 1 to 99. At 0 or
                        // 100 a half-dp divider takes its place, so the bar disappears when the
                        // page finishes.
                        if (1 <= progress && progress < 100) {
                            composer.startReplaceGroup(-1537018659);
                            composer.startReplaceGroup(88968129);
                            Object cachedFraction = composer.rememberedValue();
                            if (cachedFraction == empty.getEmpty()) {
                                cachedFraction = (Function0) () -> progressFraction(progressHolder);
                                composer.updateRememberedValue(cachedFraction);
                            }
                            Function0 fraction = (Function0) cachedFraction;
                            composer.endReplaceGroup();
                            // A 2dp high bar in the primary colour on a transparent track.
                            ProgressIndicators.LinearProgressIndicator(fraction,
                                    Sizes.height(Sizes.fillMaxWidth(modifierCompanion,
                                    0.0F, 1, null), DpKt.getDp(2)), colors.getPrimary(), graphics.Colors.getTransparent(), 0, 0.0F, null, composer, 3126, 112);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1536679984);
                            long dividerColor = colors.getDivider();
                            Dividers.HorizontalDivider(null, DpKt.getDp((float) 0.5), dividerColor, composer, 48, 1);
                            composer.endReplaceGroup();
                        }
                        // The WebView takes all column height left below the bar.
                        Modifier webModifier = Sizes.fillMaxWidth(Weights.weight(columnScope, modifierCompanion, 1.0F, false, 2, null),
                                0.0F, 1, null);
                        composer.startReplaceGroup(88990099);
                        // The factory is recreated when the starting address changes, because it
                        // captures initialUrl as the page to load.
                        boolean startUrlChanged = composer.changed(initialUrl);
                        Object cachedFactory = composer.rememberedValue();
                        if (startUrlChanged || cachedFactory == empty.getEmpty()) {
                            Function1 newFactory = factoryContext -> webViewFactory(progressHolder, titleHolder, urlHolder, initialUrl, webViewRef,
                                    (Context) factoryContext);
                            composer.updateRememberedValue(newFactory);
                            cachedFactory = newFactory;
                        }
                        Function1 factory = (Function1) cachedFactory;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(89011404);
                        Object cachedRelease = composer.rememberedValue();
                        // The release callback is remembered once. It destroys whichever WebView
                        // is passed to it and clears the holder.
                        if (cachedRelease == empty.getEmpty()) {
                            cachedRelease = (Function1) released -> releaseCallback(columnScope, webViewRef, (WebView) released);
                            composer.updateRememberedValue(cachedRelease);
                        }
                        Function1 onRelease = (Function1) cachedRelease;
                        composer.endReplaceGroup();
                        // AndroidView calls the factory with its own Context when it creates the
                        // view, and onRelease when the view leaves the composition.
                        AndroidView_androidKt.AndroidView(factory, webModifier, null, onRelease, null, composer, 0, 20);
                        // Closes the outer column.
                        composer.endNode();
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventEnd();
                        }
                    }
                }
            }, composer3, 54), composer3, 12582912, 122);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        } else {
            composer3.skipToGroupEnd();
        }
        // Registers a restart lambda, so Compose can rerun just this function with the same
        // arguments when state it read has changed.
        ScopeUpdateScope scope = composer3.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, force) -> restartBrowserScreen(url, onBack, i, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Unchecked cast: the state must hold a String or null.
     */
    public static final String urlOf(MutableState state) {
        return (String) state.getValue();
    }

    public static final boolean expandedOf(MutableState state) {
        // Unboxing null would throw, so the state must hold a Boolean; BrowserScreen seeds it with
        // false.
        return (Boolean) state.getValue();
    }

    public static final void setExpanded(MutableState state, boolean expanded) {
        state.setValue(expanded);
    }

    /**
     * Returns null before the factory runs and after release.
     */
    public static final WebView webViewOf(MutableState state) {
        return (WebView) state.getValue();
    }

    public static final void setWebView(MutableState state, WebView webView) {
        state.setValue(webView);
    }

    /**
     * System back: go back one entry in the page history if possible, otherwise leave through
     * onBack. With no WebView yet it calls onBack.
     */
    public static final Unit handleBack(Function0 onBack, MutableState webViewHolder) {
        WebView webView = webViewOf(webViewHolder);
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            onBack.invoke();
        }
        return Unit.INSTANCE;
    }

    public static final Unit recomposeBrowserScreen(String url, Function0 onBack, int changed, Composer composer, int force) {
        // Sets the lowest flag bit to force recomposition, converts the flags for the new call,
        // and reruns BrowserScreen with the same url and onBack.
        BrowserScreen(url, onBack, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    public static final void setUrl(MutableState state, String url) {
        state.setValue(url);
    }

    /**
     * May return null before the page reports a title.
     */
    public static final String titleOf(MutableState state) {
        return (String) state.getValue();
    }

    public static final void setTitle(MutableState state, String title) {
        state.setValue(title);
    }

    public static final int progressOf(MutableState state) {
        // Reads through Number, so any boxed numeric value is accepted.
        return ((Number) state.getValue()).intValue();
    }

    public static final void setProgress(MutableState state, int progress) {
        state.setValue(progress);
    }

    /**
     * Calls BrowserScreen with the same arguments and flags.
     */
    public static final void accessBrowserScreen(String url, Function0 onBack, Composer composer, int changed) {
        BrowserScreen(url, onBack, composer, changed);
    }

    /**
     * BrowserMenu and the top bar read the address through this.
     */
    public static final String readString(MutableState state) {
        return urlOf(state);
    }

    /**
     * Read of the menu's expanded flag, used to show or hide the dropdown.
     */
    public static final boolean readBoolean(MutableState state) {
        return expandedOf(state);
    }

    public static final void writeBoolean(MutableState state, boolean expanded) {
        setExpanded(state, expanded);
    }

    public static final WebView readWebView(MutableState state) {
        return webViewOf(state);
    }

    public static final void writeWebViewState(MutableState state, WebView webView) {
        setWebView(state, webView);
    }

    public static final void writeUrlState(MutableState state, String url) {
        setUrl(state, url);
    }

    public static final String readTitleState(MutableState state) {
        return titleOf(state);
    }

    public static final void writeTitleState(MutableState state, String title) {
        setTitle(state, title);
    }

    public static final int readProgress(MutableState state) {
        return progressOf(state);
    }

    public static final void writeProgress(MutableState state, int progress) {
        setProgress(state, progress);
    }
}
