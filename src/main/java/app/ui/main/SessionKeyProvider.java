/*
 * Maps a lazy list index to the key of the favorite at that position by applying sessionKey to
 * favorites.get(index).
 */
package app.ui.main;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class SessionKeyProvider implements Function1 {
    public final Function1 sessionKey;
    public final List favorites;

    public SessionKeyProvider(Function1 sessionKey, List favorites) {
        this.sessionKey = sessionKey;
        this.favorites = favorites;
    }

    /**
     * The index must lie within favorites; an out-of-range index throws from List.get.
     */
    public final Object keyAt(int index) {
        return sessionKey.invoke(favorites.get(index));
    }

    @Override
    public Object invoke(Object index) {
        return keyAt(((Number) index).intValue());
    }
}
