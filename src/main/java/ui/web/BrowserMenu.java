/*
 * Supplies the three entries of the browser's overflow dropdown: reload the page, copy the current
 * address to the clipboard, and open it in an outside browser. An instance is the composable
 * content passed to the dropdown. invoke unpacks Compose's generic arguments and calls renderMenu,
 * which adds one DropdownMenuItem per action. Each item's click handler is remembered in the
 * composition and calls one of the static action methods. Every action first writes false to the
 * shared expanded state, so the menu closes before the action runs. The screen that builds this
 * object owns all three states.
 */
package ui.web;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.webkit.WebView;
import android.widget.Toast;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import androidx.compose.material3.AndroidMenu_androidKt;

import androidx.compose.runtime.MutableState;

/** BrowserScreen 的下拉菜单内容：刷新、复制链接、在系统浏览器中打开。 */
public final class BrowserMenu implements Function3 {
    public final Context context;
    /**
     * Shared with the screen; every action writes false here to close the menu.
     */
    public final MutableState menuExpanded;
    /**
     * Holds the live WebView, or null before it is created and after it is released.
     */
    public final MutableState webViewState;
    /**
     * Current page address, kept up to date by the WebView callbacks. Copy and open read it when
     * clicked, not when the menu was composed.
     */
    public final MutableState urlState;

    public BrowserMenu(Context context, MutableState menuExpanded, MutableState webViewState, MutableState urlState) {
        this.context = context;
        this.menuExpanded = menuExpanded;
        this.webViewState = webViewState;
        this.urlState = urlState;
    }

    /**
     * Closes the menu, then reloads whatever WebView the holder has at click time. With no WebView
     * the click only closes the menu.
     */
    public static final Unit reloadPage(MutableState menuExpanded, MutableState webViewState) {
        InAppBrowserKt.writeBoolean(menuExpanded, false);
        WebView webView = InAppBrowserKt.readWebView(webViewState);
        if (webView != null) {
            webView.reload();
        }
        return Unit.INSTANCE;
    }

    /**
     * Puts the current address on the clipboard under the label "url", then confirms with a short
     * toast.
     */
    public static final Unit copyUrl(Context context, MutableState menuExpanded, MutableState urlState) {
        InAppBrowserKt.writeBoolean(menuExpanded, false);
        ChatMoreMenuKt.copyToClipboard(context, "url", InAppBrowserKt.readString(urlState));
        Toast.makeText(context, "已复制", 0).show();
        return Unit.INSTANCE;
    }

    /**
     * Closes the menu, then passes the current address to openUrlExternally, which reports its own
     * failures.
     */
    public static final Unit openInBrowser(Context context, MutableState menuExpanded, MutableState urlState) {
        InAppBrowserKt.writeBoolean(menuExpanded, false);
        InAppBrowserKt.openUrlExternally(context, InAppBrowserKt.readString(urlState));
        return Unit.INSTANCE;
    }

    public final void renderMenu(ColumnScope DropdownMenu, Composer $composer, int i) {
        Intrinsics.checkNotNullParameter(DropdownMenu, "$this$DropdownMenu");
        // When the change flags show nothing new and the composer allows skipping, the whole body
        // is skipped. The items composed earlier stay in place.
        if ((i & 17) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(1044413124, i, -1, "com.renvoro.niateams.ui.web.BrowserScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (InAppBrowserActivity.kt:317)");
        }
        InAppBrowserLambdas lambdas = InAppBrowserLambdas.INSTANCE;
        Function2 refreshLabel = lambdas.getRefreshLabelContent();
        $composer.startReplaceGroup(1799143344);
        MutableState expandedState = this.menuExpanded;
        MutableState webViewHolder = this.webViewState;
        Object cachedRefresh = $composer.rememberedValue();
        Composer.Companion empty = Composer.Companion;
        // The reload handler captures only two states whose identities never change, so it is
        // created on first composition and reused afterwards.
        if (cachedRefresh == empty.getEmpty()) {
            cachedRefresh = (Function0) () -> reloadPage(expandedState, webViewHolder);
            $composer.updateRememberedValue(cachedRefresh);
        }
        Function0 onRefresh = (Function0) cachedRefresh;
        $composer.endReplaceGroup();
        AndroidMenu_androidKt.DropdownMenuItem(refreshLabel, onRefresh, null, lambdas.getOpenIconContent(), null, false, null, null, null, $composer, 3126, 500);
        Function2 copyLabel = lambdas.getCopyLinkLabelContent();
        $composer.startReplaceGroup(1799158017);
        // The copy handler captures the Context, so it is rebuilt when a different Context
        // instance arrives. Otherwise the remembered one is reused.
        boolean copyContextChanged = $composer.changedInstance(this.context);
        Context copyContext = this.context;
        MutableState copyExpanded = this.menuExpanded;
        MutableState copyUrlState = this.urlState;
        Object cachedCopy = $composer.rememberedValue();
        if (copyContextChanged || cachedCopy == empty.getEmpty()) {
            cachedCopy = (Function0) () -> copyUrl(copyContext, copyExpanded, copyUrlState);
            $composer.updateRememberedValue(cachedCopy);
        }
        Function0 onCopy = (Function0) cachedCopy;
        $composer.endReplaceGroup();
        AndroidMenu_androidKt.DropdownMenuItem(copyLabel, onCopy, null, null, null, false, null, null, null, $composer, 6, 508);
        Function2 openLabel = lambdas.getOpenInBrowserLabelContent();
        $composer.startReplaceGroup(1799171076);
        // Same rule as the copy item: a new Context instance rebuilds the open handler.
        boolean openContextChanged = $composer.changedInstance(this.context);
        Context openContext = this.context;
        MutableState openExpanded = this.menuExpanded;
        MutableState openUrlState = this.urlState;
        Object cachedOpen = $composer.rememberedValue();
        if (openContextChanged || cachedOpen == empty.getEmpty()) {
            cachedOpen = (Function0) () -> openInBrowser(openContext, openExpanded, openUrlState);
            $composer.updateRememberedValue(cachedOpen);
        }
        Function0 onOpen = (Function0) cachedOpen;
        $composer.endReplaceGroup();
        AndroidMenu_androidKt.DropdownMenuItem(openLabel, onOpen, null, null, null, false, null, null, null, $composer, 6, 508);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Compose calls this with untyped arguments. It casts them and passes the change flags on
        // as an int.
        renderMenu((ColumnScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
