/*
 * Wraps the Sentry SDK for error reporting. start initialises it once per process with fixed
 * options and then sets the initialized flag. setUser and syncScopeTags do nothing until that flag
 * is set, so calls made before start are dropped, not queued. The options turn off performance
 * tracing and screen attachments, and filter out low-severity events before sending.
 */
package app;

import android.app.Application;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import io.sentry.Hint;
import io.sentry.IScope;
import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.protocol.User;

public final class SentryClient {
    public static boolean initialized;
    public static final SentryClient INSTANCE = new SentryClient();
    public static final int $stable;

    static {
        $stable = 8;
    }

    private SentryClient() {
    }

    /**
     * A null or empty value removes the tag, so a cleared session or team no longer labels later
     * events.
     */
    public static final void syncScopeTags$lambda$1(String sessionId, String teamId, IScope scope) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        if (sessionId != null && sessionId.length() != 0) {
            scope.setTag("sessionId", sessionId);
        } else {
            scope.removeTag("sessionId");
        }

        if (teamId != null && teamId.length() != 0) {
            scope.setTag("teamId", teamId);
        } else {
            scope.removeTag("teamId");
        }
    }

    public static final void configureOptions$lambda$0(SentryAndroidOptions options) {
        Intrinsics.checkNotNullParameter(options, "options");
        // The DSN is the manifest's io.sentry.dsn; without one Sentry stays off.
        if (options.getDsn() == null) options.setDsn("");
        options.setEnvironment("production");
        options.setRelease("com.example.workspace@0.1.0+9710");
        // A traces sample rate of 0.0 samples no performance transactions.
        options.setTracesSampleRate(0.0);
        options.setAttachScreenshot(false);
        options.setAttachViewHierarchy(false);
        options.setBeforeSend((event, hint) -> configureOptions$lambda$0$0(event, hint));
    }

    // Drops DEBUG and INFO events before they are sent
    public static final SentryEvent configureOptions$lambda$0$0(SentryEvent event, Hint hint) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(hint, "<unused var>");
        SentryLevel level = event.getLevel();
        // Returning null from beforeSend discards the event. WARNING, ERROR and FATAL events pass
        // through unchanged, and so do events with no level at all.
        return level != SentryLevel.DEBUG && level != SentryLevel.INFO ? event : null;
    }

    public static void syncScopeTags(String sessionId, String teamId) {
        if (initialized) {
            // configureScope applies the lambda to the current scope, so both tags are updated in
            // one call.
            Sentry.configureScope(scope -> syncScopeTags$lambda$1(sessionId, teamId, scope));
        }
    }

    public static void setUser(String userId) {
        if (initialized) {
            // A null or empty id clears the user instead of sending an empty id.
            if (userId != null && userId.length() != 0) {
                User user = new User();
                user.setId(userId);
                Sentry.setUser(user);
            } else {
                Sentry.setUser(null);
            }
        }
    }

    public static void start(Application app) {
        Intrinsics.checkNotNullParameter(app, "app");
        // Calls after the first are ignored once the flag is set.
        if (!initialized) {
            SentryAndroid.init(app, options -> configureOptions$lambda$0(options));
            initialized = true;
            Log.i("SentryClient", "sentry started · release=com.example.workspace@0.1.0+9710");
        }
    }
}
