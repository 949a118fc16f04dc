/*
 * A two-argument callback that sends a message. At construction it captures the repository,
 * context, session, composer state, coroutine scope, two mutable states, a read-only state and the
 * backend API. On each call it forwards all of them, plus the text and a clear flag, to
 * WebEmbedScreenKt.sendMessageWrapper and returns that result unchanged.
 */
package ui.web;

import android.content.Context;

import com.renvoro.niateams.data.AttachmentData;
import com.renvoro.niateams.data.BackendApi;
import com.renvoro.niateams.data.Session;
import com.renvoro.niateams.ui.web.WebEmbedScreenKt;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class WebEmbedInvoker implements Function2 {
    public final BackendApi $dataSource;
    public final ChatComposerState $navigator;
    public final Session $session;
    public final MutableState $sessionManager;
    public final State $tokenManager;
    public final AttachmentData $repository;
    public final MutableState $clock;
    public final CoroutineScope $scope;
    public final Context $appContext;

    /**
     * The parameter order differs from the field declaration order. invoke forwards the values in
     * this constructor order.
     */
    public WebEmbedInvoker(AttachmentData $repository, Context $appContext, Session $session, ChatComposerState $navigator, CoroutineScope $scope, MutableState $sessionManager, State $tokenManager, BackendApi $dataSource, MutableState $clock) {
        this.$repository = $repository;
        this.$appContext = $appContext;
        this.$session = $session;
        this.$navigator = $navigator;
        this.$scope = $scope;
        this.$sessionManager = $sessionManager;
        this.$tokenManager = $tokenManager;
        this.$dataSource = $dataSource;
        this.$clock = $clock;
    }

    @Override
    public final Object invoke(Object text, Object clear) {
        // The arguments are cast without checks, so a text that is not a String, or a clear that
        // is not a Boolean, throws ClassCastException. A null clear passes the cast.
        return WebEmbedScreenKt.sendMessageWrapper(this.$repository, this.$appContext, this.$session, this.$navigator, this.$scope, this.$sessionManager, this.$tokenManager, this.$dataSource, this.$clock, (String) text, (Boolean) clear);
    }
}
