/*
 * Adapts a one-argument callback that receives a Uri into a call to
 * ProfileScreenKt.onAvatarSelected. The call carries the coroutine scope, context, backend API,
 * user store and two state holders captured at construction. Each invoke passes these same
 * captured objects plus the new Uri and returns that call's result unchanged.
 */
package app.profile;

import android.content.Context;
import android.net.Uri;

import com.renvoro.niateams.data.BackendApi;
import com.renvoro.niateams.data.UserStore;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

public final class UriUploadAction implements Function1 {

    public final CoroutineScope scope;
    public final MutableState uploadError;
    public final Context context;
    public final BackendApi api;
    public final UserStore userStore;
    public final MutableState uploading;

    public UriUploadAction(CoroutineScope scope, MutableState uploadError, Context context, BackendApi api, UserStore userStore, MutableState uploading) {
        this.scope = scope;
        this.uploadError = uploadError;
        this.context = context;
        this.api = api;
        this.userStore = userStore;
        this.uploading = uploading;
    }

    @Override
    public final Object invoke(Object uri) {
        // The cast lets null through, so a null argument reaches onAvatarSelected as a null Uri;
        // any non-Uri object throws ClassCastException here.
        return ProfileScreenKt.onAvatarSelected(scope, uploadError, context, api, userStore, uploading, (Uri) uri);
    }
}
