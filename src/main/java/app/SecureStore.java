/*
 * Stores small string secrets in an encrypted SharedPreferences file created on first use. read,
 * save and delete all go through getPrefs, which builds the AES-256 master key and the encrypted
 * preferences once and caches them in a volatile static. Those three methods catch every failure,
 * log it with the key name, and return null, false or nothing. getPrefs itself lets failures
 * propagate to its caller.
 */
package app;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import kotlin.jvm.internal.Intrinsics;

public final class SecureStore {
    /**
     * Cached instance shared by all callers. It is volatile so that a thread reading it outside
     * the lock sees a fully built object.
     */
    public static volatile SharedPreferences prefs;
    public static final SecureStore INSTANCE = new SecureStore();
    public static final int $stable;

    static {
        $stable = 8;
    }

    private SecureStore() {
    }

    public static void delete(Context ctx, String key) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(key, "key");

        try {
            // commit writes synchronously, but its result is ignored here, so a failed removal
            // goes unreported.
            INSTANCE.getPrefs(ctx).edit().remove(key).commit();
        } catch (Throwable e) {
            Log.e("SecureStore", "delete failed: " + key, e);
        }
    }

    public final SharedPreferences getPrefs(Context context) {
        try {
            // Double-checked locking: the unlocked read serves the common case. The re-read inside
            // synchronized stops two threads that both saw null from building the preferences
            // twice.
            SharedPreferences cached = prefs;
            if (cached != null) {
                return cached;
            }
            SharedPreferences created;
            synchronized (this) {
                created = prefs;
                if (created == null) {
                    // The application context is used for both the key and the file, so the cached
                    // preferences never hold an activity or other short-lived context.
                    MasterKey masterKey = new MasterKey.Builder(context.getApplicationContext())
                            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                            .build();
                    Intrinsics.checkNotNullExpressionValue(masterKey, "build(...)");
                    // Key names use AES256_SIV, which is deterministic, so the same key name
                    // always maps to the same stored entry and lookups by name work. Values use
                    // AES256_GCM.
                    created = EncryptedSharedPreferences.create(context.getApplicationContext(), "com.renvoro.nia-teams.secure", masterKey,
                            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
                    prefs = created;
                    Intrinsics.checkNotNullExpressionValue(created, "also(...)");
                }
            }
            return created;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static String read(Context ctx, String key) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(key, "key");
        String value = null;

        try {
            // Null means either that no entry exists for the key or that a logged failure
            // occurred; callers cannot tell the two apart.
            value = INSTANCE.getPrefs(ctx).getString(key, null);
        } catch (Throwable e) {
            Log.e("SecureStore", "read failed: " + key, e);
        }

        return value;
    }

    public static boolean save(Context ctx, String key, String value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");

        boolean committed;
        try {
            // Returns commit's success flag, or false after a logged failure.
            committed = INSTANCE.getPrefs(ctx).edit().putString(key, value).commit();
        } catch (Throwable e) {
            Log.e("SecureStore", "save failed: " + key, e);
            committed = false;
        }

        return committed;
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
