package app.profile;

import android.content.Context;
import android.net.Uri;

import com.renvoro.niateams.data.BackendApi;
import com.renvoro.niateams.data.UserStore;

import kotlin.jvm.functions.Function1;

import i0.C0_2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Callback run when an image is picked; it captures screen state so the picker only has to pass
 * the chosen Uri.
 */
public final class UriUploadAction implements Function1 {

    public final CoroutineScope scope;
    public final C0_2 dispatcher;
    public final Context context;
    public final BackendApi repository;
    public final UserStore api;
    public final C0_2 cache;

    public UriUploadAction(CoroutineScope scope, C0_2 dispatcher, Context context, BackendApi backendApi, UserStore userStore, C0_2 cache) {
        this.scope = scope;
        this.dispatcher = dispatcher;
        this.context = context;
        this.repository = backendApi;
        this.api = userStore;
        this.cache = cache;
    }

    @Override
    public final Object invoke(Object androidutilUri) {
        return ProfileScreenKt.onAvatarSelected(scope, dispatcher, context, repository, api, cache, (Uri) androidutilUri);
    }
}
