/*
 * Shows a full-screen WebView for a given path beneath a top bar, and sends both the system back
 * event and the bar's button to one onBack callback. SubagentWebScreen remembers the back action,
 * installs a BackHandler, and gives Scaffold two composable lambdas: one draws the bar, and the
 * other receives padding and hosts an AndroidView inside a Box. createWebView builds the view from
 * the shared WebViewPool with a JS bridge, the stored auth token and a caching client.
 * releaseWebView tears the view down when it leaves. After each pass, the restart scope re-enters
 * SubagentWebScreen through restartSubagentWebScreen.
 */
package ui.web;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import foundation.Backgrounds;
import layout.Sizes;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import com.renvoro.niateams.ui.web.LinkHandler;

import androidx.compose.material3.TopAppBarDefaults;
import material.Scaffolds;

import runtime.NodeUpdater;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import app.SecureStore;

import theme.AppColors;

import app.webcache.CachingWebViewClient;
import app.webcache.NiaBridge;
import app.webcache.WebViewPool;
import material.AppBars;

public abstract class SubagentWebScreenKt {

    /**
     * Runs the caller's back callback and returns Unit. The remembered back action wraps this call
     * so that BackHandler receives a Function0.
     */
    public static final Unit invokeBackAction(Function0 function0) {
        function0.invoke();
        return Unit.INSTANCE;
    }

    /**
     * changed carries the caller's flag bits for path (values 2 and 4) and for onBack (values 16
     * and 32); both arguments must be non-null.
     */
    public static final void SubagentWebScreen(final String path, final Function0 onBack, Composer composer, final int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(onBack, "onBack");
        // Opens a restart group keyed 1858820739. endRestartGroup below closes it on both the
        // render branch and the skip branch.
        Composer startedComposer = composer.startRestartGroup(1858820739);
        // When the caller left path's bits at 0, path is compared with its stored slot value,
        // giving 4 if it differs and 2 if it is equal; for example, changed 0 with an unchanged
        // path gives dirty 2.
        if ((changed & 6) == 0) {
            dirty = (startedComposer.changed(path) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // onBack is checked the same way but by instance, giving 32 if it is a new instance and 16
        // if not; with both arguments unchanged, dirty is 2|16 = 18.
        if ((changed & 48) == 0) {
            dirty |= startedComposer.changedInstance(onBack) ? 32 : 16;
        }
        // 19 masks bit 0 plus the low bit of each argument's pair, and only the all-unchanged
        // value 18 lets a skipping composer bypass the body. A new path gives 4|16 = 20, and 20 &
        // 19 = 16, so the screen renders.
        if ((dirty & 19) != 18 || !startedComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1858820739, dirty, -1, "com.renvoro.niateams.ui.web.SubagentWebScreen (SubagentWebScreen.kt:40)");
            }
            // This same LocalContext is captured later to build and to release the WebView.
            final Context context = (Context) startedComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // The replace group and the rememberedValue/updateRememberedValue calls must run in
            // the same order on every pass, because the composer finds the stored action by its
            // position.
            startedComposer.startReplaceGroup(-1079955837);
            // 112 covers onBack's three flag bits, and only the value 32 counts as changed,
            // whether it was set above by changedInstance or passed in by the caller.
            boolean onBackChanged = (dirty & 112) == 32;
            Object backAction = startedComposer.rememberedValue();
            // Empty marks the first composition. The wrapper is rebuilt then, or when onBack has
            // changed; otherwise the stored wrapper is reused, so BackHandler sees a stable
            // instance.
            if (onBackChanged || backAction == Composer.Companion.getEmpty()) {
                backAction = (Function0) () -> invokeBackAction(onBack);
                startedComposer.updateRememberedValue(backAction);
            }
            Function0 backActionFunction = (Function0) backAction;
            startedComposer.endReplaceGroup();
            // Enabled is fixed at true, so while this screen is composed, system back is routed to
            // onBack.
            BackHandlerKt.BackHandler(true, backActionFunction, startedComposer, 6, 0);
            long backgroundColor = AppColors.INSTANCE.getBackground();
            // The top bar lambda is remembered with tracking on under key 1913737279 and captures
            // onBack from the enclosing call.
            Scaffolds.Scaffold(null, ComposableLambdaKt.rememberComposableLambda(1913737279, true, new Function2() {

                @Override
                public Object invoke(Object composer, Object changed) {
                    render((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                // Top app bar with the screen title and the back button
                public final void render(Composer composer2, int changedFlags) {
                    if ((changedFlags & 3) == 2 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1913737279, changedFlags, -1, "com.renvoro.niateams.ui.web.SubagentWebScreen.<anonymous> (SubagentWebScreen.kt:46)");
                    }
                    // The title content comes from SubagentWebScreenComposables.getLambda1. The
                    // third argument is a BackButtonContent around onBack, remembered under key
                    // 921976837, the key BackButtonContent traces with. That button calls onBack
                    // directly, not the remembered backActionFunction. The bar colors use the same
                    // background color as the Scaffold.
                    AppBars.TopAppBar(SubagentWebScreenComposables.INSTANCE.getLambda1(), null, ComposableLambdaKt.rememberComposableLambda(921976837, true, new BackButtonContent(onBack), composer2, 54), null, 0.0f, null, AppBars.topAppBarColors(TopAppBarDefaults.INSTANCE, AppColors.INSTANCE.getBackground(), 0L, 0L, 0L, 0L, composer2, TopAppBarDefaults.$stable << 15, 30), null, composer2, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }, startedComposer, 54), null, null, null, 0, backgroundColor, 0L, null, ComposableLambdaKt.rememberComposableLambda(323390548, true, new Function3() {

                // Creates the WebView, wires the JS bridge and auth token, then loads the page
                public static final WebView createWebView(String pagePath, Context context) {
                    // AndroidView calls this through the remembered factory with the view's
                    // context; pagePath is the path captured when that factory was remembered.
                    Intrinsics.checkNotNullParameter(context, "context");
                    WebViewPool manager = WebViewPool.INSTANCE;
                    // The pool creates the view from the application context, and an Activity,
                    // when there is one, is bound separately below.
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    WebView webView = manager.createWebView(applicationContext);
                    Activity activity;
                    // Any context that is not itself an Activity skips bindToActivity entirely; no
                    // unwrapping is attempted.
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    } else {
                        activity = null;
                    }
                    if (activity != null) {
                        manager.bindToActivity(webView, activity);
                    }
                    // The bridge's own callback does nothing; only its open-link hook has behavior
                    // wired to it.
                    Function0 bridgeCallback = () -> noOp();
                    NiaBridge bridge = new NiaBridge(bridgeCallback);
                    // Each open-link request carries two strings: the first is discarded, and the
                    // second goes to openPayloadLink together with the screen's context.
                    bridge.setOnOpenLink((first, second) -> openPayloadLink(context, (String) first, (String) second));
                    // The bridge is registered before loadUrl, so the object is already injected
                    // when the first page loads.
                    webView.addJavascriptInterface(bridge, "NiaAndroid");
                    // A missing token becomes an empty string, so setAuthToken never receives null
                    // from this call.
                    String token = SecureStore.read(context, "auth-token");
                    manager.setAuthToken(webView, token == null ? "" : token);
                    Context applicationContext2 = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext2, "getApplicationContext(...)");
                    webView.setWebViewClient(new CachingWebViewClient(applicationContext2));
                    // pagePath is appended verbatim with no separator added; for example,
                    // "/tasks/3" yields the fixed base followed by "/tasks/3".
                    webView.loadUrl("https://web.example" + pagePath);
                    return webView;
                }

                public static final Unit noOp() {
                    return Unit.INSTANCE;
                }

                // Open-link hook for the bridge; of the pair the page sends, only payloadUrl is
                // used.
                public static final Unit openPayloadLink(Context context, String ignored, String payloadUrl) {
                    Intrinsics.checkNotNullParameter(ignored, "<unused var>");
                    Intrinsics.checkNotNullParameter(payloadUrl, "payloadUrl");
                    // The payload is forwarded to LinkHandler only when StringsKt.isBlank returns false
                    // for it. Otherwise nothing happens.
                    if (!StringsKt.isBlank(payloadUrl)) {
                        // A payload made only of spaces, such as "   ", counts as blank and never
                        // reaches this line.
                        LinkHandler.INSTANCE.openLink(context, payloadUrl);
                    }
                    return Unit.INSTANCE;
                }

                // Detaches the bridge and destroys the WebView when it leaves composition
                public static final Unit releaseWebView(Context context, WebView wv) {
                    // AndroidView passes in the view it created; context is the one captured when
                    // this release lambda was remembered.
                    Intrinsics.checkNotNullParameter(wv, "wv");
                    // Loading is stopped first, so the page does not keep running while the bridge
                    // and client are swapped out.
                    wv.stopLoading();
                    wv.removeJavascriptInterface("NiaAndroid");
                    // A plain WebViewClient replaces the caching client, so the view no longer
                    // holds the caching client it was given.
                    wv.setWebViewClient(new WebViewClient());
                    WebViewPool manager = WebViewPool.INSTANCE;
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    // The view goes back to the pool along with the application context, and
                    // destroy comes after that as the last call on the view.
                    manager.releaseToApp(wv, applicationContext);
                    wv.destroy();
                    return Unit.INSTANCE;
                }

                // Scaffold body: it receives the inner padding, lays out a Box inside it and hosts
                // the WebView there.
                public final void render(PaddingValues padding, Composer composer2, int changedFlags) {
                    Intrinsics.checkNotNullParameter(padding, "padding");
                    // As in the outer function, padding's bits become 4 if it changed and 2 if
                    // not, but only when the caller left them at 0.
                    if ((changedFlags & 6) == 0) {
                        changedFlags |= composer2.changed(padding) ? 4 : 2;
                    }
                    // 18 means padding is unchanged and bit 0 is clear; only then can a skipping
                    // composer bypass the Box.
                    if ((changedFlags & 19) == 18 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(323390548, changedFlags, -1, "com.renvoro.niateams.ui.web.SubagentWebScreen.<anonymous> (SubagentWebScreen.kt:61)");
                    }
                    Modifier.Companion companion = Modifier.Companion;
                    // The modifier chain applies fill size, then the Scaffold padding, then the
                    // background color, in that order.
                    Modifier boxModifier = Backgrounds.background(PaddingKt.padding(Sizes.fillMaxSize(companion, 0.0f, 1, null), padding), AppColors.INSTANCE.getBackground(), null, 2, null);
                    // These locals are the values that the remembered factory and release lambdas
                    // below capture.
                    String currentPath = path;
                    Context currentContext = context;
                    // Box layout hosting the WebView
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    // The composite key hash identifies this node's place in the tree, and it is
                    // pushed to the node only when the node is new or the hash has changed.
                    int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer2, 0));
                    CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer2, boxModifier);
                    ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
                    Function0 nodeConstructor = nodeCompanion.getConstructor();
                    // invalidApplier is called when no applier is present, since a layout node
                    // cannot be emitted without one.
                    if (composer2.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    // startReusableNode must be balanced by the endNode below. createNode runs
                    // only while inserting; otherwise useNode reuses the existing node.
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(nodeConstructor);
                    } else {
                        composer2.useNode();
                    }
                    Composer updater = NodeUpdater.of(composer2);
                    NodeUpdater.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
                    NodeUpdater.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
                    Function2 setKeyHash = nodeCompanion.getSetCompositeKeyHash();
                    // The hash is stored and applied only when inserting or when it differs from
                    // the stored value; an unchanged hash during recomposition does nothing.
                    if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), Integer.valueOf(keyHash))) {
                        updater.updateRememberedValue(Integer.valueOf(keyHash));
                        updater.apply(Integer.valueOf(keyHash), setKeyHash);
                    }
                    NodeUpdater.set(updater, materializedModifier, nodeCompanion.getSetModifier());
                    BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                    Modifier webViewModifier = Sizes.fillMaxSize(companion, 0.0f, 1, null);
                    // The factory is remembered in its own replace group keyed on path: a new path
                    // yields a new factory lambda, and otherwise the stored one is reused.
                    // AndroidView invokes the factory when it creates its view.
                    composer2.startReplaceGroup(1959423281);
                    boolean pathChanged = composer2.changed(currentPath);
                    Object factory = composer2.rememberedValue();
                    if (pathChanged || factory == Composer.Companion.getEmpty()) {
                        factory = (Function1) factoryContext -> createWebView(currentPath, (Context) factoryContext);
                        composer2.updateRememberedValue(factory);
                    }
                    Function1 function1 = (Function1) factory;
                    composer2.endReplaceGroup();
                    // The release lambda is remembered by context instance in a second replace
                    // group, so teardown uses the context captured for that composition.
                    composer2.startReplaceGroup(1959466078);
                    boolean contextChanged = composer2.changedInstance(currentContext);
                    Object release = composer2.rememberedValue();
                    if (contextChanged || release == Composer.Companion.getEmpty()) {
                        release = (Function1) releasedView -> releaseWebView(currentContext, (WebView) releasedView);
                        composer2.updateRememberedValue(release);
                    }
                    Function1 onRelease = (Function1) release;
                    composer2.endReplaceGroup();
                    // AndroidView runs onRelease with the view it created once that view leaves,
                    // and that is where releaseWebView is reached.
                    AndroidView_androidKt.AndroidView(function1, webViewModifier, null, onRelease, null, composer2, 48, 20);
                    // Closes the Box node opened by startReusableNode, after the child AndroidView
                    // has been emitted.
                    composer2.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                @Override
                public Object invoke(Object padding, Object composer, Object changed) {
                    render((PaddingValues) padding, (Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }, startedComposer, 54), startedComposer, 805306416, 445);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When everything is unchanged, skipToGroupEnd keeps the content composed earlier for
            // this group.
            startedComposer.skipToGroupEnd();
        }
        // A non-null scope means this group can be recomposed on its own, and the registered
        // lambda re-runs the call with the same path, onBack and changed.
        ScopeUpdateScope scopeUpdateScope = startedComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((Function2) (composer2, force) -> {
                return restartSubagentWebScreen(path, onBack, changed, (Composer) composer2, (Integer) force);
            });
        }
    }

    /**
     * Re-entry point for recomposition: it calls SubagentWebScreen again with changed | 1, passed
     * through updateChangedFlags; for example, changed 0 becomes 1 before that call.
     */
    public static final Unit restartSubagentWebScreen(String path, Function0 onBack, int changed, Composer composer, int force) {
        SubagentWebScreen(path, onBack, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
