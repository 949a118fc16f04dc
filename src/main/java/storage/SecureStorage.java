package storage;

import android.content.Context;

/** The secure key-value store under another name: getString is app.SecureStore.read. */
public final class SecureStorage {
    public static final SecureStorage INSTANCE = new SecureStorage();

    private SecureStorage() {
    }

    public String getString(Context context, String key) {
        return app.SecureStore.read(context, key);
    }
}
