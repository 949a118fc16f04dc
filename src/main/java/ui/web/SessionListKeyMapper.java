package ui.web;

import e5.l_2;

import java.util.List;

/**
 * Maps a list index to keyFn applied to the session at that index.
 */
public final class SessionListKeyMapper implements l_2 {
    public final l_2 keyFn;
    public final List items;

    public SessionListKeyMapper(l_2 keyFn, List items) {
        this.keyFn = keyFn;
        this.items = items;
    }

    /**
     * index must be within items. List.get throws IndexOutOfBoundsException otherwise.
     */
    public final Object keyOf(int index) {
        return this.keyFn.invoke(this.items.get(index));
    }

    @Override
    public Object invoke(Object index) {
        return keyOf(((Number) index).intValue());
    }
}
